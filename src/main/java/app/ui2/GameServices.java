package app.ui2;

import android.app.Activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.android.gms.games.GamesClient;
import com.briteren.android.cards.PlayActivity;

/**
 * Bundles the activity with the achievements and leaderboards clients; all three are set once here.
 */
public final class GameServices
{
	public static final Logger log = LoggerFactory.getLogger(GameServices.class);

	public final Activity activity;
	public final GamesClient achievements;
	public final GamesClient leaderboards;

	public GameServices(PlayActivity _activity, GamesClient _achievements, GamesClient _leaderboards)
	{
		activity = _activity;
		achievements = _achievements;
		leaderboards = _leaderboards;
	}
}
