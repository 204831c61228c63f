package app.ui;

public enum ScreenOrientation {
	UNSPECIFIED, 
	PORTRAIT, 
	LANDSCAPE
}
