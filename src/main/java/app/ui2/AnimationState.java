/*
 * States of the win animation: ANIMATING on start, then FINISHED or CANCELLED.
 */
package app.ui2;

public enum AnimationState
{
	INIT,
	ANIMATING,
	CANCELLED,
	FINISHED
}
