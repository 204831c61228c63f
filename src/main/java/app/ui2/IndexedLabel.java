package app.ui2;

/**
 * The constructor takes the label first, then index and count.
 */
public final class IndexedLabel {
   public final int index;
   public final int count;
   public final String label;

   public IndexedLabel(String label, int index, int count) {
      this.index = index;
      this.count = count;
      this.label = label;
   }
}
