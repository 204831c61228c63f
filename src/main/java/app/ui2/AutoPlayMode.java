/*
 * Auto-play settings, parsed from their names by EnumParser kind 7.
 */
package app.ui2;

public enum AutoPlayMode
{
	AUTO_PLAY_DISABLED,
	AUTO_PLAY_SINGLE_CARD,
	AUTO_PLAY_LAST_CARD_OF_HAND
}
