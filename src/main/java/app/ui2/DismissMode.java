/*
 * Trick dismissal choices, parsed from their names by EnumParser kind 16.
 */
package app.ui2;

public enum DismissMode
{
	TAP_TO_DISMISS_TRICK,
	AUTO_DISMISS_TRICK
}
