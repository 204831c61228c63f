/*
 * Maps each enum constant's ordinal to a fixed case number so a switch can branch on a constant's
 * position at runtime. Every table starts as zeros, and the static block fills in the constants it
 * names. Each assignment sits in its own try block, so a constant missing at runtime is skipped
 * and its entry stays 0. The other entries are still set.
 */
package app.ui2;

// Ordinal lookup tables for switches over AdType and ColorTheme.
public abstract class EnumSwitchMaps {
  /**
   * Sized to the number of AdType constants; constants not listed below keep case number 0.
   */
  public static final int[] AD_TYPE = new int[AdType.values().length];
  public static final int[] COLOR_THEME;

  static {
    // Catching NoSuchFieldError lets the remaining assignments run if this constant is missing.
    try {
      AD_TYPE[AdType.REMOVE_ADS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }

    try {
      AD_TYPE[AdType.BANNER.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }

    try {
      AD_TYPE[AdType.REWARDED_VIDEO.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }

    try {
      AD_TYPE[AdType.REWARDED_VIDEO_ALWAYS_SHOW.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }

    try {
      AD_TYPE[AdType.INTERSTITIAL_WITH_AUDIO.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }

    try {
      AD_TYPE[AdType.INTERSTITIAL.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }

    // Numbers follow the order listed here, not the declaration order: GREEN_THEME has ordinal 0
    // and gets 1, and BLACK_THEME has ordinal 10 and gets 2.
    COLOR_THEME = new int[ColorTheme.values().length];

    try {
      COLOR_THEME[ColorTheme.GREEN_THEME.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }

    try {
      // BLACK_THEME is the eleventh ColorTheme constant, so COLOR_THEME[10] becomes 2.
      COLOR_THEME[ColorTheme.BLACK_THEME.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.DARK_BROWN_THEME.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.TEAL_THEME.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.INDIGO_THEME.ordinal()] = 5;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.BROWN_GREEN_THEME.ordinal()] = 6;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.BROWN_THEME.ordinal()] = 7;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.BROWN_RED_THEME.ordinal()] = 8;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.PURPLE_RED_THEME.ordinal()] = 9;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.PURPLE_THEME.ordinal()] = 10;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.BLUE_PURPLE_THEME.ordinal()] = 11;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.PURPLE_BLUE_THEME.ordinal()] = 12;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.BLUE_THEME.ordinal()] = 13;
    } catch (NoSuchFieldError e) {
    }

    try {
      COLOR_THEME[ColorTheme.BLUE_GREEN_THEME.ordinal()] = 14;
    } catch (NoSuchFieldError e) {
    }
  }
}
