package app.ui2;

import com.briteren.android.cards.PlayActivity;

import diagnostics.LogChannel;
import diagnostics.LogChannels;
import model.GameListener;

import java.util.concurrent.CountDownLatch;

/**
 * Only playerIndex and activity are set by the constructor. latch starts null and the wait times
 * start at 0.
 */
public final class ComputerMoveObserver implements GameListener {
	public static final LogChannel LOG = LogChannels.forClass(ComputerMoveObserver.class);
	public static long POLL_INTERVAL_MS = 50;

	public final PlayActivity activity;
	public final int playerIndex;
	public long waitStart;
	public long waitEnd;

	public CountDownLatch latch;

	public ComputerMoveObserver(
			int playerIndex,
			PlayActivity context
	) {
		this.playerIndex = playerIndex;
		this.activity = context;
	}
}
