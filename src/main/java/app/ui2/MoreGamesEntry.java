package app.ui2;

/**
 * The constructor takes the package name first, then the title and icon ids.
 */
public final class MoreGamesEntry {
   public final int titleId;
   public final int iconId;
   public final String packageName;

   public MoreGamesEntry(String packageName, int titleId, int iconId) {
      this.titleId = titleId;
      this.iconId = iconId;
      this.packageName = packageName;
   }
}
