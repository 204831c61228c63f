/*
 * Chooses between the theme's background colour and a custom image.
 */
package app.ui2;

public enum BackgroundMode {
	USE_THEME_BACKGROUND_COLOR, 
	USE_CUSTOM_IMAGE
}
