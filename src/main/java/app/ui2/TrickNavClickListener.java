/*
 * Steps the last-trick fragment one trick back (mode 0) or forward (any other mode) and redraws
 * it; clicks at either end of the range do nothing.
 */
package app.ui2;

import android.view.View;

public final class TrickNavClickListener implements View.OnClickListener
{
	public final int mode;
	public final LastTrickPromptFragment fragment;
	public final View view;

	public TrickNavClickListener(LastTrickPromptFragment _fragment, View _view, int _mode)
	{
		mode = _mode;
		fragment = _fragment;
		view = _view;
	}

	@Override
	public void onClick(View view)
	{
		switch(mode)
		{
			case 0:
			{
				boolean haveTrick = fragment.currentIndex>0;

				if(haveTrick)
				{
					fragment.currentIndex = fragment.currentIndex-1;
					// The stored view, not the clicked button, is passed, since showTrick finds
					// the trick layout and buttons in it.
					fragment.showTrick(this.view);
				}

				break;
			}
			default:
			{
				boolean haveNextTrick = fragment.currentIndex<fragment.lastIndex;

				if(haveNextTrick)
				{
					fragment.currentIndex = fragment.currentIndex+1;
					fragment.showTrick(this.view);
				}

				break;
			}
		}
	}
}
