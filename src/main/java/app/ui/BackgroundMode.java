package app.ui;

public enum BackgroundMode {
	USE_THEME_BACKGROUND_COLOR, 
	USE_CUSTOM_IMAGE
}
