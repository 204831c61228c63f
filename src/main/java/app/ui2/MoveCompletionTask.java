package app.ui2;

import app.achievements.UnlockQueue;

public final class MoveCompletionTask implements Runnable {
	public final UnlockQueue tracker;
	public final long moveId;

	public MoveCompletionTask(
			UnlockQueue tracker,
			long moveId) {
		this.tracker = tracker;
		this.moveId = moveId;
	}

	@Override
	public final void run() {
		// Runs only while the id is still pending, so a repeat or stale run does nothing and skips
		// save(). moveId is boxed to Long, so the sets must hold Long values for it to match.
		final UnlockQueue tracker = this.tracker;
		// move the id from the pending set to the completed set
		if (tracker.pendingIds.contains(moveId)) {
			tracker.pendingIds.remove(moveId);
			tracker.queuedIds.add(moveId);
			tracker.save();
		}
	}
}
