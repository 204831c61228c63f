/*
 * Card play input modes; ActionClickListener submits a tapped card only under TAP_TRICK.
 */
package app.ui2;

public enum PlayInputMode {
	DRAG_FINGER, 
	TAP_TRICK
}
