/*
 * Lays out a hand of cards as a row or rows of card views whose positions come from a CardLayout
 * built by a HandLayoutModel. Cards are sorted with a sorter built from the app preferences.
 * setCards either drops the views of removed cards or rebuilds every view. onLayout rebuilds the
 * model when the size changes, and onMeasure and onLayout read bounds by child index, so child i
 * must show position i of the layout. Three card lists decide each view's look and whether it can
 * be tapped. Every touch is caught here and hit-tested by hand, and a tap on a selectable card
 * performs that card's click.
 */
package com.briteren.android.cards.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import sorting.HandSorter;

import app.ui2.ClickDispatcher;
import com.briteren.android.prinera.PrineRaApplication;

import animation.HandAnimationHelper;

import handlayout.CardLayout;
import handlayout.HandLayoutModel;
import handlayout.HandLayoutParams;
import handlayout.RowMode;

import geometry.CardBounds;
import geometry.CardSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui2.AppPreferences;

import com.briteren.android.prinera.R;
import app.prinera.tasks.CardDrawables;
import app.prinera.tasks.GameController;
import app.prinera.tasks.HandDisplayType;
import app.ui2.HighlightPlayableCardsType;
import app.prinera.tasks.HighlightStyle;

import positions.CardPositions;

import display.TableDisplay;


import sorting.CardSorter;
import sorting.ComparatorWrapper;
import sorting.HandSortType;
import sorting.RankSortType;
import sorting.SortKeyComparator;
import sorting.SuitSortType;
import sorting.TrumpLocationType;

import bridge.game.Card;
import bridge.game.CardSelection;
import bridge.game.Seat;
import bridge.game.Suit;

public class HandLayout extends RelativeLayout {

    public int maxSelectedCards;
    /**
     * The current hand in sorted order; setCards and rebuildCardViews keep child view i showing
     * the card at position i of this list.
     */
    public ArrayList<Card> cards;
    /**
     * Only cards in this list are made selectable by updateCardStates, so only they react to
     * touches.
     */
    public List<Card> playableCards;
    public HighlightPlayableCardsType highlightMode;
    /**
     * Cards shown dimmed; updateCardStates gives them DIM or DIM_ANIMATE unless they are also
     * unplayable.
     */
    public List<Card> dimmedCards;
    /**
     * Cards shown with EXTRA_DIM, which takes precedence over dimming and is kept by
     * resetCardStates.
     */
    public List<Card> unplayableCards;
    /**
     * Bounds per card for the current cards and container size; it must be rebuilt whenever either
     * changes or the display type changes.
     */
    public CardLayout layout;
    public HandLayoutModel layoutModel;

    public float minSpacing;
    public float textScale;
    public CardSize containerSize;
    public HandSortType handSortType;
    public HandDisplayType displayType;
    public HandSorter sorter;
    /**
     * Seat index from the direction attribute; it is passed to Seat.get for the model and to every
     * CardView.
     */
    public int direction;

    /**
     * When set, onTouchEvent first re-applies all card states, which clears an earlier hover.
     */
    public GameController selectionListener;

    public HandLayout(Context context, AttributeSet attrs) {
        
        super(context, attrs);

        highlightMode = HighlightPlayableCardsType.DISABLED;
        playableCards = new ArrayList<>();
        dimmedCards = new ArrayList<>();
        unplayableCards = new ArrayList<>();

        textScale = CardDrawables.getInstance().getTextScale();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HandLayout);

        List<Card> cards = new ArrayList<>();
        // Cards come from the cards attribute only in the layout editor preview; at run time the
        // hand starts empty until setCards is called.
        if (isInEditMode()) {
            String cardString = a.getString(R.styleable.HandLayout_cards);
            CardSelection s = new CardSelection(cardString == null ? "" : cardString);
            cards = s.toList();
        }

        String directionName = a.getString(R.styleable.HandLayout_direction);
        // A missing direction attribute means direction 0.
        int direction = directionName == null ? 0 : TableDisplay.directionsByName.get(directionName);
        float minSpacing = a.getFloat(R.styleable.HandLayout_minSpacing, 0.10f);

        String displayTypeName = a.getString(R.styleable.HandLayout_displayType);
        if (displayTypeName == null) {
            displayTypeName = "single_row_half_card_max_spacing";
        }
        HandDisplayType displayType;
        // An unrecognised name throws, and SINGLE_ROW_FULL_CARD_MAX_SPACING cannot be picked from
        // XML; it can only be set through setHandDisplayType.
        if (displayTypeName.equals("two_rows_when_needed_standard_packing")) {
            displayType = HandDisplayType.TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING;
        } else if (displayTypeName.equals("two_rows_when_needed_close_packing")) {
            displayType = HandDisplayType.TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING;
        } else {
            if (!displayTypeName.equals("single_row_half_card_max_spacing")) {
                throw new IllegalArgumentException();
            }
            displayType = HandDisplayType.SINGLE_ROW_HALF_CARD_MAX_SPACING;
        }

        // Recycled only after every attribute has been read, since TypedArray must not be used
        // afterwards.
        a.recycle();

        this.direction = direction;
        this.minSpacing = minSpacing;

        AppPreferences prefs = PrineRaApplication.appPreferences;

        RankSortType rankSort = prefs.getRankSortType();
        SuitSortType suitSort = prefs.getSuitSortType();
        TrumpLocationType trumpLocation = prefs.getTrumpLocationType();
        // The sort type always starts with no trump suit, whatever the preferences say.
        Suit trump = Suit.NOTRUMP;
        boolean alternateRedBlack = prefs.prefs.getBoolean("handSortingAlternateRedAndBlackSuits", false);
        handSortType = new HandSortType(rankSort, suitSort, trumpLocation, trump, alternateRedBlack);

        sorter = new HandSorter(handSortType);

        this.displayType = displayType;
        // The model needs a size before the first layout pass; onLayout replaces this size with
        // the real bounds and rebuilds the model whenever those bounds change.
        containerSize = new CardSize(100, 100);
        layoutModel = createLayoutModel();
        // cards is still null here, so setCards builds the views from scratch.
        setCards(cards);
    }

    /**
     * Clears the selection listener, the selection limit and every card list, then redraws all
     * views in their plain state.
     */
    public final void reset() {
        maxSelectedCards = 0;
        selectionListener = null;
        playableCards = new ArrayList<>();
        dimmedCards = new ArrayList<>();
        unplayableCards = new ArrayList<>();
        updateCardStates(false);
    }

    /**
     * Sorts a copy of the new cards and updates the views with as little work as possible: an
     * empty hand clears all views, the first call builds them, an equal list changes nothing, and
     * otherwise the views are reused when possible.
     */
    public void setCards(List<Card> newCards) {
        SortKeyComparator comparator = new SortKeyComparator(sorter, newCards);

        ArrayList<Card> newCardList = new ArrayList<>(newCards);
        Collections.sort(newCardList, new ComparatorWrapper(0, comparator));

        if (newCardList.size() == 0) {
            removeAllViews();
            cards = newCardList;
            rebuildCardViews();
            return;
        }

        // Only true on the call made by the constructor.
        if (cards == null) {
            cards = newCardList;
            rebuildCardViews();
            return;
        }

        // List equality uses Card.equals, so an unchanged hand keeps its views and their states.
        if (newCardList.equals(cards))
            return;

        // Test to see if this is theoretically possible: the remaining cards must keep their order
        ArrayList<CardView> viewsToRemove = new ArrayList<>();
        // Walks the old list with a pointer into the new one, using reference identity. Example:
        // old [A,B,C,D] and new [A,C] match A and C and remove B and D, so the views are reused;
        // new [C,A] matches only C, so matched is 1, not 2, and every view is rebuilt. A card
        // missing from the old list also forces a rebuild.
        int matched = 0;
        for (int i = 0; i < cards.size(); ++i) {
            if (matched != newCardList.size() && cards.get(i) == newCardList.get(matched)) {
                matched++;
            } else {
                // Relies on child i showing cards.get(i).
                viewsToRemove.add((CardView) getChildAt(i));
            }
        }
        boolean canReuseCardViews = matched == newCardList.size();
        if (canReuseCardViews) {
            for (CardView delView : viewsToRemove) {
                removeView(delView);
            }
            cards = newCardList;
            // The views that remain keep their current states; only their bounds change at the
            // next layout.
            layout = layoutModel.createLayout(newCardList);
            requestLayout();
        }
        else {
            cards = newCardList;
            rebuildCardViews();
        }
    }

    /**
     * Chooses the row mode and spacings for the display type, fills in the seat, size, text scale
     * and minimum spacing, checks them, and builds the model. The two-row types differ only in
     * twoRowStep (0.16 versus 0.30). The single-row types never set twoRowStep.
     */
    public final HandLayoutModel createLayoutModel() {
        HandLayoutParams builder = null;
        switch (displayType) {
            case TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING:
                builder = new HandLayoutParams(11);
                builder.rowMode = RowMode.TWO_ROWS_WHEN_NEEDED;
                builder.maxSpacing = 1.10f;
                builder.twoRowStep = 0.16f;
                break;
            
            case TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING:
                builder = new HandLayoutParams(11);
                builder.rowMode = RowMode.TWO_ROWS_WHEN_NEEDED;
                builder.maxSpacing = 1.10f;
                builder.twoRowStep = 0.30f;
                break;
            
            case SINGLE_ROW_HALF_CARD_MAX_SPACING:
                builder = new HandLayoutParams(11);
                builder.rowMode = RowMode.ONE_ROW_ALWAYS;
                builder.maxSpacing = 0.50f;
                break;
            
            case SINGLE_ROW_FULL_CARD_MAX_SPACING:
                builder = new HandLayoutParams(11);
                builder.rowMode = RowMode.ONE_ROW_ALWAYS;
                builder.maxSpacing = 1.10f;
                break;
        }
        if (builder == null) throw new IllegalStateException();
        builder.seat = Seat.get(direction);
        builder.containerSize = containerSize;
        builder.aspect = textScale;
        builder.minSpacing = minSpacing;

        // The aspect comes from the text scale, and a value of zero or less cannot be used.
        if ((Float) builder.aspect <= 0.0f) {
            throw new IllegalArgumentException();
        }
        // A negative minimum spacing falls back to 0.10, the same value as the attribute default.
        if ((Float) builder.minSpacing < 0.0f) {
            builder.minSpacing = 0.10f;
        }
        switch ((RowMode) builder.rowMode) {
            case ONE_ROW_ALWAYS:
                // A single row has no spacing between rows
                if ((Float) builder.twoRowStep != null) {
                    throw new IllegalArgumentException();
                }
                // A one-row model is still given a fixed row step of 0.001.
                return new HandLayoutModel((Seat) builder.seat, (CardSize) builder.containerSize, (Float) builder.aspect,
                        (Float) builder.minSpacing, (Float) builder.maxSpacing, 0.001f);
            case TWO_ROWS_WHEN_NEEDED:
                return new HandLayoutModel((Seat) builder.seat, (CardSize) builder.containerSize, (Float) builder.aspect,
                        (Float) builder.minSpacing, (Float) builder.maxSpacing, (Float) builder.twoRowStep);
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Builds a layout for another card list without touching this view's own layout, so the
     * positions of a future hand can be computed while the current one is shown.
     */
    public final CardPositions createAnimation(List<Card> cardList) {
        CardLayout newLayout = layoutModel.createLayout(cardList);
        return new CardPositions(this, newLayout, 0);
    }

    /**
     * Keeps the order of cards and matches with contains, so with cards [SA, HK, D2] and excluded
     * [HK] the result is [SA, D2].
     */
    public final ArrayList<Card> subtractCards(List<Card> excluded) {
        ArrayList<Card> cardList = new ArrayList<>();
        for (Card card : cards) {
            if (!excluded.contains(card))
                cardList.add(card);
        }
        return cardList;
    }

    /**
     * Creates one CardView per card in layout order, all sharing a single click dispatcher, and
     * then applies the card states without animation.
     */
    public final void rebuildCardViews() {
        this.removeAllViews();
        layout = layoutModel.createLayout(cards);
        ClickDispatcher onCardClicked = new ClickDispatcher(7, this);
        for (int i = 0; i < cards.size(); ++i) {
            // The card comes from the new layout, so view order follows the layout's order.
            Card card = layout.getCard(i);

            CardView cv = new CardView(getContext());
            cv.setCardDirection(direction, card);
            cv.setOnClickListener(onCardClicked);
            addView(cv);
        }
        updateCardStates(false);
    }

    /**
     * Makes every card unselectable and returns it to NORMAL, except cards in unplayableCards,
     * which keep their look. Afterwards the selection limit and playableCards are cleared.
     * dimmedCards is left as it is, so a later updateCardStates dims those cards again.
     */
    public final void resetCardStates(boolean animate) {
        selectionListener = null;

        for (int i = 0; i < getChildCount(); ++i) {
            // Unplayable cards keep their state.
            final CardView cv = (CardView) getChildAt(i);
            Card card = cv.getCard();
            boolean isPlayable = !(unplayableCards.contains(card));
            if (!isPlayable)
                continue;

            // shouldDim only decides whether the return to NORMAL is animated. In a dimming mode
            // with animate set, a card outside playableCards (that is, a dimmed card) fades back
            // instead of jumping.
            boolean shouldDim = !(playableCards.contains(card));
            if (highlightMode != HighlightPlayableCardsType.DIM_UNPLAYABLE_CARDS &&
                    highlightMode != HighlightPlayableCardsType.ANIMATE_DIM_UNPLAYABLE_CARDS) {
                shouldDim = false;
            }
            HighlightStyle state =
                    shouldDim && animate ? HighlightStyle.NORMAL_ANIMATE : HighlightStyle.NORMAL;
            cv.setState(state);
            cv.setCardSelectable(false);
        }

        maxSelectedCards = 0;
        playableCards = new ArrayList<>();
    }

    /**
     * Selectability follows playableCards. The look follows unplayableCards first (EXTRA_DIM),
     * then dimmedCards (DIM, or NORMAL otherwise), with the animated variants when animate is set.
     */
    public final void updateCardStates(boolean animate) {
        for (int i = 0; i < getChildCount(); ++i) {
            final CardView cv = (CardView) getChildAt(i);
            boolean isPlayable = playableCards.contains(cv.getCard());
            cv.setCardSelectable(isPlayable);
            boolean isUnplayable =  unplayableCards.contains(cv.getCard());
            if (isUnplayable) {
                cv.setState(HighlightStyle.EXTRA_DIM);
            } else {
                boolean shouldDim = dimmedCards.contains(cv.getCard());
                HighlightStyle state = animate ?
                        (shouldDim ? HighlightStyle.DIM_ANIMATE : HighlightStyle.NORMAL_ANIMATE) :
                        (shouldDim ? HighlightStyle.DIM : HighlightStyle.NORMAL);
                cv.setState(state);
            }
        }
    }

    /**
     * Outside the dimming modes the dimmed list becomes empty, which undims every card. The dimming
     * animates only when the list actually changes.
     */
    public final void updateDimmedCards() {
        List<Card> cardsToDim = new ArrayList<>();
        if (highlightMode == HighlightPlayableCardsType.DIM_UNPLAYABLE_CARDS ||
                highlightMode == HighlightPlayableCardsType.ANIMATE_DIM_UNPLAYABLE_CARDS) {
            // Every held card not in playableCards is dimmed; for example, hand [SA, HK, D2] with
            // playable [HK] dims SA and D2.
            cardsToDim = subtractCards(playableCards);
        }
        boolean animate = highlightMode == HighlightPlayableCardsType.ANIMATE_DIM_UNPLAYABLE_CARDS;
        if (!dimmedCards.equals(cardsToDim)) {
            dimmedCards = cardsToDim;
            updateCardStates(animate);
        } else {
            // The dimming stays, but playableCards may have changed which cards can be tapped.
            updateCardStates(false);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        // Re-applying states here clears a HOVER left from the previous event before a new one is
        // set.
        if (selectionListener != null) {
            updateCardStates(false);
        }

        final int action = e.getAction();
        boolean shouldReDraw = false;
        // Goes from the last child to the first, because later children are drawn on top, so the
        // topmost overlapping card is hit.
        for (int i = getChildCount() - 1; i >= 0; --i) {
            final CardView cv = (CardView) getChildAt(i);
            float x = e.getX();
            float y = e.getY();
            int left = cv.getLeft();
            int top = cv.getTop();
            // A half-open hit test in this layout's coordinates against the child's current
            // bounds.
            boolean isInside = x >= left && x < cv.getWidth() + left
                    && y >= top && y < cv.getHeight() + top;
            if (!isInside)
                continue;

            // A card that cannot be selected still ends the loop, so a touch on it never reaches
            // the cards underneath.
            if (cv.isSelectable) {
                // update the pressed card
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    cv.setState(HighlightStyle.HOVER);
                    shouldReDraw = true;
                }
                if (action == MotionEvent.ACTION_UP) {
                    cv.performClick();
                    shouldReDraw = true;
                }
            }
            // Handle only one card pressed at a time
            break;
        }

        // A hovered card gets other bounds (see onMeasure), so a new layout pass is needed.
        // Returning false, for example for ACTION_DOWN on no selectable card, makes Android stop
        // delivering the rest of that gesture to this view.
        if (shouldReDraw)
            requestLayout();
        return shouldReDraw;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int cvCount = getChildCount();
        for (int i = 0; i < cvCount; ++i) {
            final CardView cv = (CardView) getChildAt(i);
            if (cv.getVisibility() == GONE)
                continue;

            CardBounds bounds;
            boolean isSelected = cv.isSelected;
            if (cv.getState() == HighlightStyle.HOVER) {
                isSelected = !isSelected;
            }
            bounds = layout.getBounds(i, isSelected);

            cv.measure(
                    MeasureSpec.makeMeasureSpec(bounds.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bounds.height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // A size change replaces containerSize and rebuilds both the model and the layout before
        // any bounds are read.
        if (changed) {
            containerSize = new CardSize(r - l, b - t);
            layoutModel = createLayoutModel();
            layout = layoutModel.createLayout(cards);
        }

        int cvCount = getChildCount();
        for (int i = 0; i < cvCount; ++i) {
            final CardView cv = (CardView) getChildAt(i);
            if (cv.getVisibility() == GONE)
                continue;

            CardBounds bounds;
            boolean isSelected = cv.isSelected;
            if (cv.getState() == HighlightStyle.HOVER) {
                isSelected = !isSelected;
            }
            bounds = layout.getBounds(i, isSelected);

            // Shifts by the difference of the paddings; for example, paddingLeft 10 and
            // paddingRight 4 move every card 6 pixels right.
            int offsetX = getPaddingLeft() - getPaddingRight();
            int offsetY = getPaddingTop() - getPaddingBottom();
            cv.layout(
                    bounds.left + offsetX,
                    bounds.top + offsetY,
                    bounds.right + offsetX,
                    bounds.bottom + offsetY
            );
        }
    }

    /**
     * The model and the layout of the current cards are replaced here, so the new type shows at
     * the next layout even when the size stays the same.
     */
    public void setHandDisplayType(HandDisplayType display) {
        if (this.displayType != display) {
            displayType = display;
            layoutModel = createLayoutModel();
            layout = layoutModel.createLayout(cards);
            requestLayout();
        }
    }

    /**
     * A new sorter re-sorts the same cards. setCards sees a different order, fails the reuse check
     * and rebuilds the views; when the order stays the same, the equality check leaves everything
     * as it is.
     */
    public void setHandSortType(HandSortType type) {
        if (!this.handSortType.equals(type)) {
            this.handSortType = type;
            sorter = new HandSorter(type);
            setCards(getCards());
        }
    }

    public HandAnimationHelper getAnimationHelper() {
        return new HandAnimationHelper(6, this);
    }
    
    /**
     * The dimmed list is recomputed only when the mode really changes.
     */
    public void setHighlightPlayableCardsType(HighlightPlayableCardsType type) {
        if (highlightMode != type) {
            highlightMode = type;
            updateDimmedCards();
        }
    }

    public CardSorter getHandSorter() {
        return sorter;
    }

    public CardSize getCardSize() {
        return layout.getCardSize();
    }

    /**
     * Matches by contains and then requests a layout, because selected cards get other bounds.
     */
    public void setSelectedCards(List<Card> selected) {
        for (int i = 0; i < getChildCount(); ++i) {
            final CardView cv = (CardView) getChildAt(i);
            boolean shouldSelect = selected.contains(cv.getCard());
            cv.setCardSelected(shouldSelect);
        }
        requestLayout();
    }

    /**
     * Collected in child order, which is the sorted hand order.
     */
    public CardSelection getSelectedCards() {
        CardSelection cards = new CardSelection();
        for (int i = 0; i < getChildCount(); ++i) {
            final CardView cv = (CardView) getChildAt(i);
            if (cv.isSelected)
                cards.addCard(cv.getCard());
        }
        return cards;
    }

    public List<Card> getCards() {
        return cards;
    }

    public int getDirection() {
        return direction;
    }

    /**
     * Counts views, which equals the number of cards while views and cards are in step.
     */
    public int getNumCards() {
        return getChildCount();
    }

    /**
     * Stores the given list itself and redraws only when its contents differ from the current
     * list.
     */
    public void setUnplayableCards(List<Card> unplayableCards) {
        if (!this.unplayableCards.equals(unplayableCards)) {
            this.unplayableCards = unplayableCards;
            updateCardStates(false);
        }
    }
    
    public void setDimmedCards(List<Card> dimmedCards) {
        if (!this.dimmedCards.equals(dimmedCards)) {
            this.dimmedCards = dimmedCards;
            updateCardStates(false);
        }
    }

}
