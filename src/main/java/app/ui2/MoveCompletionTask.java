package app.ui2;

import java.util.Set;

import v4.MoveTracker;

public final class MoveCompletionTask implements Runnable {
	public final MoveTracker tracker;
	public final long moveId;

	public MoveCompletionTask(
			MoveTracker tracker,
			long moveId) {
		this.tracker = tracker;
		this.moveId = moveId;
	}

	@Override
	public final void run() {
		// Runs only while the id is still pending, so a repeat or stale run does nothing and skips
		// update(). moveId is boxed to Long, so the sets must hold Long values for it to match.
		final MoveTracker tracker = this.tracker;
		// move the id from the pending set to the completed set
		if (((Set) tracker.pending).contains(moveId)) {
			((Set) tracker.pending).remove(moveId);
			((Set) tracker.completed).add(moveId);
			tracker.update();
		}
	}
}
