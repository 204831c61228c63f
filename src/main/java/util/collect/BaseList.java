/*
 * Makes size() and remove(int) final, delegating to the abstract count() and removeAt(int), so
 * subclasses implement those instead.
 */
package util.collect;

import java.util.AbstractList;
import java.util.List;

public abstract class BaseList extends AbstractList implements List {
   public abstract Object removeAt(int index);

   public final Object remove(int index) {
      return removeAt(index);
   }

   public final int size() {
      return count();
   }

   public abstract int count();
}
