/*
 * Finishes the win animation in two steps: mode 0 posts a mode 1 copy to the animation container's
 * queue, and mode 1 does the finishing.
 */
package app.ui2;

public final class DelayedRunnable implements Runnable
{
	public final int mode;
	public final WinAnimationFragment fragment;
	public final Runnable onEnd;

	public DelayedRunnable(WinAnimationFragment _fragment, Runnable _onEnd, int _mode)
	{
		mode = _mode;
		fragment = _fragment;
		onEnd = _onEnd;
	}

	@Override
	public void run()
	{
		switch(mode)
		{
			case 0:
			{
				fragment.animationContainer.post(new DelayedRunnable(fragment,onEnd,1));
				break;
			}
			default:
			{
				// A pause sets CANCELLED first, so onEnd is then skipped and the views are not
				// cleared twice.
				if(fragment.state==AnimationState.ANIMATING)
				{
					fragment.state = AnimationState.FINISHED;
					fragment.clearAnimations();

					if(onEnd != null)
						onEnd.run();
				}

				break;
			}
		}
	}
}
