/*
 * Three options: YES, NO, and YES_ANIMATE.
 */
package app.ui2;

public enum AnimationChoice {
	YES, 
	NO, 
	YES_ANIMATE
}
