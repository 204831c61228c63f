package app.ui;

import android.app.Activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.briteren.android.cards.PlayActivity;

/**
 * Bundles the activity with the achievements and leaderboards clients; all three are set once here.
 */
public final class GameServices
{
	public static final Logger log = LoggerFactory.getLogger(GameServices.class);

	public final Activity activity;
	public final t4.b_2 achievements;
	public final t4.b_2 leaderboards;

	public GameServices(PlayActivity _activity, t4.b_2 _achievements, t4.b_2 _leaderboards)
	{
		activity = _activity;
		achievements = _achievements;
		leaderboards = _leaderboards;
	}
}
