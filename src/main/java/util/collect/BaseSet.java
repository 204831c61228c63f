/*
 * Makes size() final, returning count(), which subclasses must implement.
 */
package util.collect;

import java.util.AbstractSet;
import java.util.Set;

public abstract class BaseSet extends AbstractSet implements Set {
   public final int size() {
      return count();
   }

   public abstract int count();
}
