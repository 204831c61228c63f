/*
 * Shows a bid and a tricks-taken value, each in its own container. The taken container's
 * background comes from the deck-back color preference. The XML bid and taken attributes go
 * through the same public setters used later, where null hides a container.
 */
package com.briteren.android.cards.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui2.CardColor;


import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

public class BidTakenView extends FrameLayout {
    public BidTakenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String bid, taken;
        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BidTakenView);
        try {
            taken = a.getString(R.styleable.BidTakenView_taken);
            bid = a.getString(R.styleable.BidTakenView_bid);
        } finally {
            a.recycle();
        }
        // The layout must be inflated before the findViewById calls, or they would return null and
        // the setters below would throw.
        inflate(getContext(), R.layout.bid_taken_view, this);
        bidText = findViewById(R.id.bid_taken_view_bid);
        takenText = findViewById(R.id.bid_taken_view_taken);
        takenContainer = findViewById(R.id.bid_taken_view_taken_container);
        bidContainer = findViewById(R.id.bid_taken_view_bid_container);
        int drawable;
        CardColor cardColor = PrineRaApplication.appPreferences.getDeckBackType();
        // BLUE and default share one case, so any color without its own case also gets the blue
        // back.
        switch (cardColor) {
            case RED:
                drawable = R.drawable.bid_taken_card_back_red;
                break;
            case BLUE:
            default:
                drawable = R.drawable.bid_taken_card_back_blue;
                break;
            case BROWN:
                drawable = R.drawable.bid_taken_card_back_brown;
                break;
            case GREEN:
                drawable = R.drawable.bid_taken_card_back_green;
                break;
            case GRAY:
                drawable = R.drawable.bid_taken_card_back_gray;
                break;
            case TEAL:
                drawable = R.drawable.bid_taken_card_back_teal;
                break;
            case PURPLE:
                drawable = R.drawable.bid_taken_card_back_purple;
                break;
        }
        // The background is chosen once here, so a later change to the deck-back preference does
        // not reach views that already exist.
        takenContainer.setBackgroundResource(drawable);
        setTricksTaken(taken);
        setBid(bid);
    }

    /**
     * Null hides the bid container and leaves its old text in place. Any non-null string, even an
     * empty one, shows it.
     */
    public void setBid(String bid) {
        if (bid != null) {
            setBidVisible(true);
            bidText.setText(bid);
        } else {
            setBidVisible(false);
        }
    }
    public void setTricksTaken(String taken) {
        if (taken != null) {
            setTricksTakenVisible(true);
            takenText.setText(taken);
        } else {
            setTricksTakenVisible(false);
        }
    }

    public void setTricksTakenVisible(boolean visible) {
        // INVISIBLE keeps the container's space, so toggling it does not shift the rest of the
        // layout.
        takenContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private void setBidVisible(boolean visible) {
        bidContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public View takenContainer;
    public View bidContainer;
    public TextView bidText;

    public TextView takenText;
}
