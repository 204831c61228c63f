/*
 * Seven card colour options, from BLUE to GRAY.
 */
package app.ui2;

public enum CardColor {
	BLUE, 
	RED, 
	GREEN, 
	PURPLE, 
	BROWN, 
	TEAL, 
	GRAY
}
