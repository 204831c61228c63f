package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.logging.Log2;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.briteren.android.prinera.R;

import java.util.ArrayList;
import java.util.Iterator;

public class WinAnimationFragment extends androidx.fragment.app.Fragment
{
	public static final Logger log = LoggerFactory.getLogger(WinAnimationFragment.class);
	public ViewGroup animationContainer;
	public ViewGroup deckView;
	public ArrayList pendingViews;
	public ArrayList animatingViews;
	public AnimationState state;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Every new fragment starts in INIT with no tracked views.
		state = AnimationState.INIT;
		animatingViews = new ArrayList();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.win_animation_fragment,container,false);
		animationContainer = view.findViewById(R.id.win_animation_container);
		deckView = view.findViewById(R.id.win_animation_deck);
		return view;
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		Log2.log("WinAnimationFragment","onPause");
		Log2.log("WinAnimationFragment","cancelAnimation, state:  "+state);

		// Pause cancels only a running animation; CANCELLED then stops a queued DelayedRunnable
		// from calling onEnd.
		if(state==AnimationState.ANIMATING)
		{
			clearAnimations();
			state = AnimationState.CANCELLED;
		}
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		Log2.log("WinAnimationFragment","onResume");
	}

	/**
	 * Clears and removes every tracked view, then empties the list; a second call does nothing.
	 */
	public final void clearAnimations()
	{
		Iterator<View> it = animatingViews.iterator();

		while(it.hasNext())
		{
			View v = it.next();
			v.clearAnimation();
			animationContainer.removeView(v);
		}

		animatingViews.clear();
	}
}
