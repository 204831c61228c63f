package app.ui2;

import android.view.View;

/**
 * A listener on the trick consumes the tap so it never reaches the parent's dismiss listener.
 */
public final class LastTrickNoOpClickListener implements View.OnClickListener
{
	// swallows clicks on the trick view
	@Override
	public void onClick(View view)
	{
	}
}
