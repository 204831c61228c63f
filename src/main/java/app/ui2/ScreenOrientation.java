/*
 * Screen orientation choices: UNSPECIFIED, PORTRAIT and LANDSCAPE.
 */
package app.ui2;

public enum ScreenOrientation {
	UNSPECIFIED, 
	PORTRAIT, 
	LANDSCAPE
}
