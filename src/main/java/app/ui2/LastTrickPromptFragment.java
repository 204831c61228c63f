/*
 * Shows one trick at a time from a list passed in the arguments, starting at the last, with
 * backward and forward buttons to step through them. onCreate reads the arguments and sets the
 * index range; onCreateView wires the listeners and draws the current trick with showTrick. The
 * TrickNavClickListeners call showTrick again after moving currentIndex. Clicks on the whole view
 * and the done button share one ClickDispatcher, while clicks on the trick itself are swallowed.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bridge.game.CardHolder;

import com.briteren.android.cards.layout.TrickLayout;
import com.briteren.android.prinera.R;

import java.util.List;

public class LastTrickPromptFragment extends androidx.fragment.app.Fragment
{
	public static final int placeholderIndex = 0;
	/**
	 * Each element is cast to CardHolder in showTrick.
	 */
	public List tricks;
	public int currentIndex;
	public int lastIndex;
	/**
	 * When true the trick is drawn with seat offset 2 instead of 0.
	 */
	public boolean swapWithPartner;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		tricks = (List)arguments.getSerializable("ARG_TRICKS");
		swapWithPartner = arguments.getBoolean("ARG_SWAP_POSITION_WITH_PARTNER");
		// An empty list gives lastIndex -1, and showTrick's get(-1) then throws.
		lastIndex = tricks.size()-1;
		currentIndex = lastIndex;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.last_trick_prompt,container,false);
		ClickDispatcher dismissListener = new ClickDispatcher(4,this);
		view.setOnClickListener(dismissListener);
		view.findViewById(R.id.last_trick_prompt_done_button).setOnClickListener(dismissListener);
		// The trick has its own listener, so a tap on it does not reach the view's dismiss
		// listener.
		view.findViewById(R.id.last_trick_prompt_trick).setOnClickListener(new LastTrickNoOpClickListener());
		TrickNavClickListener backwardListener = new TrickNavClickListener(this,view,0);
		view.findViewById(R.id.last_trick_prompt_backward_button).setOnClickListener(backwardListener);
		TrickNavClickListener forwardListener = new TrickNavClickListener(this,view,1);
		view.findViewById(R.id.last_trick_prompt_forward_button).setOnClickListener(forwardListener);
		showTrick(view);
		return view;
	}

	public final void showTrick(View view)
	{
		TrickLayout trickLayout = view.findViewById(R.id.last_trick_prompt_trick);
		CardHolder trick = (CardHolder)tricks.get(currentIndex);
		int seatOffset = swapWithPartner ? 2 : 0;

		trickLayout.showToPlay = false;
		trickLayout.trick = trick;
		trickLayout.seatOffset = seatOffset;
		trickLayout.updateCards(false);
		// Example with three tricks (lastIndex 2): at index 2 only backward shows, at 0 only
		// forward, at 1 both.
		View backwardBtn = view.findViewById(R.id.last_trick_prompt_backward_button);
		// INVISIBLE keeps the button's space so the layout doesn't shift.
		int backwardVisibility = (currentIndex>0)?View.VISIBLE:View.INVISIBLE;
		backwardBtn.setVisibility(backwardVisibility);
		View forwardBtn = view.findViewById(R.id.last_trick_prompt_forward_button);
		int forwardVisibility = (currentIndex<lastIndex)?View.VISIBLE:View.INVISIBLE;
		forwardBtn.setVisibility(forwardVisibility);
	}
}
