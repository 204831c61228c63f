/*
 * Runs a card-dealing animation over its own layout and tracks it through AnimationState.
 * startAnimation adds a CardView per card to animationContainer and records it in animatingViews,
 * with a BatchCallback given the card count listening to every move. clearAnimations stops and
 * removes those views. onPause calls it and marks the animation CANCELLED, which keeps a pending
 * DelayedRunnable from running onEnd.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import app.prinera.tasks.BatchCallback;
import bridge.game.Card;
import com.briteren.android.cards.layout.CardView;

import app.logging.BreadcrumbLog;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.briteren.android.prinera.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WinAnimationFragment extends androidx.fragment.app.Fragment
{
	public static final Logger log = LoggerFactory.getLogger(WinAnimationFragment.class);
	public ViewGroup animationContainer;
	public ViewGroup deckView;
	public ArrayList pendingViews;
	/**
	 * Views added by startAnimation; clearAnimations empties it.
	 */
	public ArrayList animatingViews;
	public AnimationState state;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		state = AnimationState.INIT;
		// Made here so clearAnimations works before any start; animationContainer is only set in
		// onCreateView.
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
		BreadcrumbLog.log("WinAnimationFragment","onPause");
		BreadcrumbLog.log("WinAnimationFragment","cancelAnimation, state:  "+state);

		// Only a running animation is cancelled; INIT and FINISHED are left as they are.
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
		BreadcrumbLog.log("WinAnimationFragment","onResume");
	}

	/**
	 * Deals cards out of the deck to their places across the container, arriving one after
	 * another; when all have arrived a DelayedRunnable finishes the animation and runs onEnd.
	 */
	public final void startAnimation(Runnable onEnd)
	{
		state = AnimationState.ANIMATING;
		// The first 13 cards of the list Card.deck returns are dealt.
		List<Card> cards = Card.deck().subList(0, 13);
		BatchCallback arrived = new BatchCallback(cards.size(), new DelayedRunnable(this, onEnd, 0));
		int width = getResources().getDisplayMetrics().widthPixels;
		for(int i = 0; i < cards.size(); i++)
		{
			CardView view = new CardView(getContext());
			view.setCardDirection(2, cards.get(i));
			// Each card gets a copy of the deck view's layout params, so it starts where the deck
			// is.
			animationContainer.addView(view, new FrameLayout.LayoutParams((FrameLayout.LayoutParams)deckView.getLayoutParams()));
			animatingViews.add(view);
			// from the deck to a place on a line across the screen, -0.4 to 0.4 of its width
			float place = 0.8f * i / (cards.size() - 1) - 0.4f;
			// With 13 cards, card 0 moves to -0.4 of the width, card 6 to 0 and card 12 to 0.4, in
			// steps of 0.8/12.
			TranslateAnimation move = new TranslateAnimation(0, place * width, 0, 0);
			// 300 ms for the first card up to 1500 ms for the 13th, so they arrive in order.
			move.setDuration(300 + 100 * i);
			// Each card stays at its end place after its move.
			move.setFillAfter(true);
			move.setAnimationListener(arrived);
			view.startAnimation(move);
		}
	}

	public final void clearAnimations()
	{
		Iterator<View> it = animatingViews.iterator();

		while(it.hasNext())
		{
			View v = it.next();
			v.clearAnimation();
			// Removing the views from the container too means a later start begins on an empty
			// container.
			animationContainer.removeView(v);
		}

		animatingViews.clear();
	}
}
