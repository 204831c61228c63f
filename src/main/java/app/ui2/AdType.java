/*
 * Ad display choices; EnumParser kind 5 parses their names back.
 */
package app.ui2;

public enum AdType
{
	BANNER,
	INTERSTITIAL,
	INTERSTITIAL_WITH_AUDIO,
	REWARDED_VIDEO,
	REWARDED_VIDEO_ALWAYS_SHOW,
	REMOVE_ADS
}
