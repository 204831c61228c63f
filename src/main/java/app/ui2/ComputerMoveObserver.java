/*
 * Holds state for waiting on one computer player's move: a player index and play activity set by
 * the constructor, unset wait times and latch, and a shared 50 ms poll interval.
 */
package app.ui2;

import com.briteren.android.cards.PlayActivity;

import game.PlayerObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.concurrent.CountDownLatch;

public final class ComputerMoveObserver implements PlayerObserver {
	public static final Logger LOG = LoggerFactory.getLogger(ComputerMoveObserver.class);
	public static long POLL_INTERVAL_MS = 50;

	public final PlayActivity activity;
	public final int playerIndex;
	public long waitStart;
	public long waitEnd;

	public CountDownLatch latch;

	public ComputerMoveObserver(
			int playerIndex,
			PlayActivity activity
	) {
		this.playerIndex = playerIndex;
		this.activity = activity;
	}
}
