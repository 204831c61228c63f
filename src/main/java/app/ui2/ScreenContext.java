package app.ui2;

import android.app.Activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.android.gms.games.GamesClient;
import com.briteren.android.cards.PlayActivity;

/**
 * Bundles the activity with the achievements and analytics helpers; all three are set once here.
 */
public final class ScreenContext
{
	public static final Logger log = LoggerFactory.getLogger(ScreenContext.class);

	public final Activity activity;
	public final GamesClient achievements;
	public final GamesClient analytics;

	public ScreenContext(PlayActivity _activity, GamesClient _achievements, GamesClient _analytics)
	{
		activity = _activity;
		achievements = _achievements;
		analytics = _analytics;
	}
}
