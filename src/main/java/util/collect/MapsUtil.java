/*
 * Builds a map from a list of Pair objects, using each pair's first as key and second as value. An
 * empty list gives an EmptyMap instance, one pair gives an immutable singleton map, and more pairs
 * give a LinkedHashMap in list order.
 */
package util.collect;

import p9.MapsBase;
import y8.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapsUtil extends MapsBase {
   public static final Map toMap(ArrayList arrayList) {
      Map result = EmptyMap.INSTANCE;
      switch(arrayList.size()) {
      case 0:
         break;
      case 1:
         Pair pair = (Pair) arrayList.get(0);
         Checks.checkNotNullParameter(pair, "pair");
         result = (Map)Collections.singletonMap(pair.first, pair.second);
         Checks.checkNotNullExpressionValue(result, "singletonMap(pair.first, pair.second)");
         break;
      default:
         LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity(arrayList.size()));
         result = (Map)linkedHashMap;
         putAllPairs(arrayList, linkedHashMap);
      }
      return result;
   }
   public static final void putAllPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
      Iterator iterator = arrayList.iterator();

      while(iterator.hasNext()) {
         Pair pair = (Pair)iterator.next();
         // A repeated key overwrites the earlier value but keeps its first position in iteration
         // order.
         linkedHashMap.put(pair.first, pair.second);
      }

   }
}
