/*
 * Copies iterables into lists. addAllTo appends each element of an iterable to a collection, and
 * toList picks its result by element count: an EmptyList instance for none, an immutable singleton
 * list for one, and an ArrayList for more.
 */
package util.collect;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionsUtil extends CollectionsBase {
   public static final void addAllTo(Iterable iterable, AbstractCollection destination) {
      Checks.checkNotNullParameter(iterable, "<this>");
      Iterator iterator = iterable.iterator();
      while(iterator.hasNext()) {
         Object item = iterator.next();
         destination.add(item);
      }
   }
   public static final List toList(Iterable iterable) {
      Checks.checkNotNullParameter(iterable, "<this>");
      // A collection's size is known up front; any other iterable must first be walked into a list
      // to learn how many elements it holds.
      boolean isCollection = iterable instanceof Collection;
      Object result = EmptyList.INSTANCE;
      if (!isCollection) {
         ArrayList list;
         if (isCollection) {
            Collection thisCollection = (Collection)iterable;
            list = new ArrayList(thisCollection);
         } else {
            list = new ArrayList();
            addAllTo(iterable, (AbstractCollection) list);
         }

         switch(list.size()) {
         case 0:
            break;
         case 1:
            List single = Collections.singletonList(list.get(0));
            Checks.checkNotNullExpressionValue(single, "singletonList(element)");
            result = single;
            break;
         default:
            // The list built from the iterable is returned directly, with no second copy.
            result = list;
         }

         return (List)result;
      } else {
         Collection thisCollection = (Collection)iterable;
         switch(thisCollection.size()) {
         case 0:
            break;
         case 1:
            Object element;
            if (iterable instanceof List) {
               List thisList = (List)iterable;
               element = thisList.get(0);
            } else {
               // Sets and other non-list collections reach their only element through an iterator.
               element = iterable.iterator().next();
            }

            List single = Collections.singletonList(element);
            Checks.checkNotNullExpressionValue(single, "singletonList(element)");
            result = single;
            break;
         default:
            // Copies the elements, so later changes to the source do not show in the result; for
            // example a three-element set becomes a new ArrayList of those three.
            result = new ArrayList((Collection)iterable);
         }
         return (List)result;
      }
   }
}
