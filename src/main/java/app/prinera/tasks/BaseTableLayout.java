/*
 * Renders a four-handed card table inside a ConstraintLayout: four hand layouts, a trick layout in
 * the middle, an optional kitty, and one trump card view per direction. onFinishInflate must run
 * first, because it looks up those views and fills handLayouts in north, east, south, west order.
 * Other methods then index handLayouts by Seat ordinal and map player indices onto it, so that the
 * local player's hand sits in the south slot. setTableState stores a GameState, resets and
 * re-sorts the hands, and picks the cards to show from the phase; it then shows the current or an
 * empty trick and hands off to the subclass's score and info methods. animateDeal moves the dealt
 * cards from a pile beside the dealer into their hand slots.
 */
package app.prinera.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import bridge.game.Card;
import bridge.game.CardCollection;
import bridge.game.CardHolder;
import bridge.game.CardSelection;
import bridge.game.Seat;
import bridge.game.Suit;
import bridge.game.Trick;

import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.cards.layout.TrickLayout;
import com.briteren.android.prinera.R;

import app.ui2.AppPreferences;
import app.ui2.HighlightPlayableCardsType;
import app.ui2.ModeRunnable;

import display.TableDisplay;

import game.BidPhase;
import game.GameState;
import game.MainPhase;

import geometry.CardBounds;
import geometry.CardSize;

import app.ai.PlayContext;

import sorting.HandSortType;
import sorting.RankSortType;
import sorting.SuitSortType;
import sorting.TrumpLocationType;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Subclasses supply the preferences that set the player position, sorting, highlighting and
 * timing, and they fill in the scores and game info for each state.
 */
public abstract class BaseTableLayout extends ConstraintLayout {

    /**
     * Trump card view ids in north, east, south, west order; getTrumpCardLayout picks one by a
     * rotation from 0 to 3.
     */
    public static final ImmutableList<Integer> trumpCardIds =
            ImmutableList.of(
                    R.id.trump_card_north, R.id.trump_card_east, R.id.trump_card_south, R.id.trump_card_west);
    public final int[] bidViewIds = {
        R.id.north_bid_view, R.id.east_bid_view, R.id.south_bid_view, R.id.west_bid_view
    };
    /**
     * Filled by onFinishInflate with the north, east, south and west layouts. Other methods index
     * it by Seat ordinal, so this order must match Seat's order.
     */
    public ArrayList<HandLayout> handLayouts;
    public TrickLayout trickLayout;
    /**
     * The middle of the table, where the trick is shown; set to the trick layout.
     */
    public View centerView;
    public final HashSet pendingTasks = new HashSet<>();
    /**
     * Set by setTableState and read by getGamePlayState and getHandOverDisplayHands; it is null
     * until the first setTableState.
     */
    public GameState gameState;

    public BaseTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setTotalScores(GameState gameState);

    public abstract void setGameInfo(GameState gameState);

    public abstract AppPreferences getAppPreferences();

    public GameState getGamePlayState() {
        return gameState;
    }

    /**
     * Returns the hand layouts ordered by player index, rotated so that the local player's own
     * index lands on layout 2, the south hand. Example with getMyPlayerIndex() 0: player 0 gives
     * (2 + 0 - 0 + 4) % 4 = 2, and player 1 gives 3. When playing as 2 the order is unchanged. The
     * added 4 keeps the sum non-negative before the modulo.
     */
    public List<HandLayout> getHandLayoutsPlayerIndexOrdered() {
        List<HandLayout> layouts = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            int layoutIndex = (2 + i - getMyPlayerIndex() + 4) % 4;
            layouts.add(handLayouts.get(layoutIndex));
        }
        return layouts;
    }

    /**
     * The full deal is passed both as hands and as known hands, with show-all set, so every dealt
     * card is displayed. This needs gameState to be set and its deal to be non-null.
     */
    public List<List<Card>> getHandOverDisplayHands() {
        CardCollection hands = this.gameState.deal;
        return GameState.toDisplayHands(hands, hands, true);
    }

    public HandLayout getKittyHandLayout() {
        return findViewById(R.id.kitty);
    }

    public final int getMyPlayerIndex() {
        // The layout editor has no preferences, so the player is fixed at 2, which maps each
        // player index to the layout of the same index.
        if (isInEditMode()) {
            return 2;
        }
        return getAppPreferences().getPlayAsDirection();
    }

    public final int getPartnerPlayerIndex() {
        // The seat across the table; for example, 3 gives (3 + 2) % 4 = 1.
        return (getMyPlayerIndex() + 2) % 4;
    }

    /**
     * Moves each dealt card from a pile just outside the dealer's hand to its slot in its hand,
     * one after another, then runs onEnd. handLayouts, allHandsDisplayCards and dealtCards are
     * indexed alike. Every dealt card must be among that hand's display cards, or
     * IllegalStateException is thrown.
     */
    public final void animateDeal(
            int dealerDirection,
            List<HandLayout> handLayouts,
            List<List<Card>> allHandsDisplayCards,
            List<List<Card>> dealtCards,
            Runnable onEnd) {
        // Each hand is hidden and given its final display cards first; the slot search below
        // matches the dealt cards against these lists.
        for (int i = 0; i < handLayouts.size(); i++) {
            HandLayout handLayout = handLayouts.get(i);
            handLayout.setVisibility(View.INVISIBLE);
            handLayout.setCards(allHandsDisplayCards.get(i));
        }

        // Screen position of the dealer as north, east, south, west. Example playing as north (0)
        // with dealerDirection 0 gives (4 + 2 - 0 + 0) % 4 = 2, the bottom of the screen. For
        // dealerDirection 0 to 3 the result is 0 to 3, so one case below always sets pileBounds.
        final int dealerPosition = (4 + 2 - getMyPlayerIndex() + dealerDirection) % 4;
        // This index reduces to dealerDirection mod 4, the dealer's seat in handLayouts.
        HandLayout dealerHand = handLayouts.get((4 + getMyPlayerIndex() + (dealerPosition - 2)) % 4);

        // place the pile just outside the dealer's hand
        CardSize cardSize = dealerHand.getCardSize();
        // Edges of the dealer's hand in this layout's coordinates. Each case below puts the pile
        // half a card beyond the edge that faces away from the table.
        int left = dealerHand.getLeft();
        int top = dealerHand.getTop();
        int right = dealerHand.getRight();
        int bottom = dealerHand.getBottom();
        int width = right - left;
        int height = bottom - top;
        CardBounds pileBounds = null;
        switch (dealerPosition) {
            case 0: // north
                // Centred on the hand, a card and a half above its top. With 100 by 140 cards and
                // a hand spanning x 300 to 700 with top 200, the pile starts at (300 + 200 - 50,
                // 200 - 140 - 70) = (450, -10).
                pileBounds =
                        new CardBounds(
                                left + width / 2 - cardSize.width / 2, top - cardSize.height - cardSize.height / 2, cardSize);
                break;
            case 1: // east
                // Half a card width to the right of the hand, centred vertically on it.
                pileBounds =
                        new CardBounds(
                                right + cardSize.width / 2, top + height / 2 - cardSize.height / 2, cardSize);
                break;
            case 2: // south
                // Half a card height below the hand, centred horizontally on it.
                pileBounds =
                        new CardBounds(
                                left + width / 2 - cardSize.width / 2, bottom + cardSize.height / 2, cardSize);
                break;
            case 3: // west
                // The pile's left edge is a card and a half left of the hand, which leaves the
                // same half-card gap as the other sides.
                pileBounds =
                        new CardBounds(
                                left - cardSize.width - cardSize.width / 2, top + height / 2 - cardSize.height / 2, cardSize);
                break;
        }

        for (HandLayout hl : handLayouts) {
            hl.setVisibility(View.VISIBLE);
        }

        // Start rotation is that of the dealer's hand at its screen position.
        final int startRotation = TableDisplay.rotations[dealerPosition];

        // Time budget for the whole deal, as scaled by the preferences; the timing below fits
        // every card move inside it.
        final int duration = getAppPreferences().scaleDelay(800, 200);

        // The total dealt card count sets the number of moves and the size of the end callback's
        // batch.
        int numCardsToAnimate = 0;
        int maxCardsInHand = 0;
        for (int i = 0; i < handLayouts.size(); i++) {
            List<Card> dealtHandCards = dealtCards.get(i);
            numCardsToAnimate += dealtHandCards.size();
            if (dealtHandCards.size() > maxCardsInHand) {
                maxCardsInHand = dealtHandCards.size();
            }
        }

        // find the position of each dealt card in its hand, each hand slot used once
        ArrayList<HandCardIndex> cardsToAnimate = new ArrayList<>();
        for (int i = 0; i < handLayouts.size(); i++) {
            HandLayout handLayout = handLayouts.get(i);
            // A fresh set per hand, so two equal dealt cards in one hand claim two different
            // slots.
            Set<Integer> animatedCards = new HashSet<>();
            for (Card dealtCard : dealtCards.get(i)) {
                List<Card> cardList = handLayout.getCards();
                boolean found = false;
                for (int j = 0; j < cardList.size(); j++) {
                    Card handCard = cardList.get(j);
                    if (!animatedCards.contains(j) && handCard.equals(dealtCard)) {
                        animatedCards.add(j);
                        // Records slot j, which later selects both the card view that moves and
                        // its final bounds.
                        cardsToAnimate.add(new HandCardIndex(i, j, handLayout.getNumCards()));
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    throw new IllegalStateException();
                }
            }
        }

        // Orders the moves by slot index across all hands. The sort is stable, so cards that share
        // a slot index keep hand order, and the deal goes round the hands one slot at a time.
        Collections.sort(
                cardsToAnimate, (first, second) -> Integer.compare(first.cardIndex, second.cardIndex));

        // each further card starts a little later, so shorten the single move to keep the total time
        final double total = numCardsToAnimate - 1;
        // Example with 52 cards and a duration of 800: fraction is 51 * 0.05 = 2.55,
        // scaledDuration is 800 / 3.55 ≈ 225, timeOffset is 11, and each move takes 225 ms. The
        // last card starts at 51 * 11 = 561 ms and lands at about 786 ms. A single card gets
        // fraction 0 and the full duration.
        final double fraction = total * 0.05;
        double scaledDuration = duration / (1.0 + fraction);
        final int timeOffset = (int) (0.05 * scaledDuration);
        final int cardMoveDuration = (int) scaledDuration;

        // Every move below is started with this one callback, which is sized to numCardsToAnimate;
        // onEnd is reached only through the ModeRunnable wrapper.
        BatchCallback cardsMovedBatchCallback =
                new BatchCallback(numCardsToAnimate, new ModeRunnable(3, onEnd));

        for (int i = 0; i < numCardsToAnimate; i++) {

            int handIndex = cardsToAnimate.get(i).handIndex;
            int cardIndex = cardsToAnimate.get(i).cardIndex;
            HandLayout handLayout = handLayouts.get(handIndex);

            // The target hand's own direction picks its rotation, which is used as the end
            // rotation and passed again as originalRotation.
            final int originalRotation = handLayout.getDirection();
            int angle = TableDisplay.rotations[originalRotation];

            // find bounds of the card
            CardBounds original = handLayout.createAnimation(handLayout.getCards()).getBounds(cardIndex);
            // The card view at the same slot index is the one that moves; dest and original are
            // both the slot's final bounds.
            View cardView = handLayout.getAnimationHelper().getCardView(cardIndex);
            CardMoveAnimation cardMoveAnimation = new CardMoveAnimation();
            cardMoveAnimation.duration = cardMoveDuration;
            cardMoveAnimation.startRotation = startRotation;
            // Cards turn from the dealer's rotation to their own hand's rotation.
            cardMoveAnimation.endRotation = angle;
            cardMoveAnimation.src = pileBounds;
            cardMoveAnimation.dest = original;
            // Staggers the starts, so that move i waits i * timeOffset ms.
            cardMoveAnimation.timeOffset = timeOffset * i;
            cardMoveAnimation.original = original;
            cardMoveAnimation.originalRotation = angle;
            cardMoveAnimation.start(cardView, cardsMovedBatchCallback);
        }
        // Sound 0 plays as soon as the moves start, not when they end.
        playSound(0);
    }

    /**
     * playerIndex runs from 0 to 3 and is a player index, not a seat; see
     * getHandLayoutsPlayerIndexOrdered.
     */
    public final HandLayout getHandLayoutAt(int playerIndex) {
        return getHandLayoutsPlayerIndexOrdered().get(playerIndex);
    }

    public final Seat getSeatForRelativeIndex(int index) {
        // Compares layouts by reference to find the seat slot in handLayouts that holds this
        // player's layout. The ordered list reuses the same layout objects, so indices 0 to 3 find
        // a match.
        HandLayout target = getHandLayoutAt(index);
        for (Seat s : Seat.values()) {
            HandLayout handLayout = handLayouts.get(s.ordinal());
            if (handLayout == target) {
                return s;
            }
        }
        throw new RuntimeException("bad playerIndex: " + index);
    }

    @Override
    public final void onFinishInflate() {
        // Looks up the fixed child views once. The rest of the class relies on trickLayout and
        // handLayouts, so no other method should run before inflation finishes.
        super.onFinishInflate();
        trickLayout = findViewById(R.id.trick);
        centerView = trickLayout;

        handLayouts = new ArrayList<>();
        int[] handLayoutIds = {R.id.north_hand, R.id.east_hand, R.id.south_hand, R.id.west_hand};
        for (int i = 0; i < 4; i++) {
            handLayouts.add(findViewById(handLayoutIds[i]));
        }

        setClipChildren(false);

        // In the layout editor the hands and trick keep their preview state; at run time they
        // start empty, with no trick to play.
        if (!isInEditMode()) {
            for (HandLayout hl : handLayouts) {
                hl.reset();
                hl.setCards(Collections.emptyList());
            }
            Trick emptyTrick = new Trick(0, Suit.NOTRUMP, false);
            trickLayout.showToPlay = false;
            trickLayout.trick = emptyTrick;
            trickLayout.seatOffset = 0;
            trickLayout.updateCards(false);
        }

        // Trick slot i takes the direction of hand layout i, so each trick slot shares a direction
        // with its hand.
        trickLayout.setPositionDirection(0, handLayouts.get(0).getDirection());
        trickLayout.setPositionDirection(1, handLayouts.get(1).getDirection());
        trickLayout.setPositionDirection(3, handLayouts.get(3).getDirection());
        trickLayout.setPositionDirection(2, handLayouts.get(2).getDirection());
    }

    /**
     * Returns a trick slot's bounds for a player index, in this layout's coordinates. For example,
     * a 100 by 140 slot view offset by (500, 300) gives (500, 300, 600, 440).
     */
    public final CardBounds getTrickSlotBounds(int relativeIndex) {
        // translate from relative direction to seat (N/E/S/W)
        Seat seat = getSeatForRelativeIndex(relativeIndex);
        int seatIndex = seat.ordinal();

        View trickCardView = trickLayout.cardViews.get(seatIndex);
        Rect offsetViewBounds = new Rect(0, 0, trickCardView.getWidth(), trickCardView.getHeight());
        offsetDescendantRectToMyCoords(trickCardView, offsetViewBounds);
        return new CardBounds(
                        offsetViewBounds.left,
                        offsetViewBounds.top,
                        offsetViewBounds.right,
                        offsetViewBounds.bottom);
    }

    public void setHands(List<List<Card>> hands) {
        // Entry i goes to player index i. A null or empty list becomes four empty hands; any other
        // list needs at least four entries.
        if (hands == null || hands.size() == 0) {
            hands = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                hands.add(new ArrayList<>());
            }
        }

        for (int i = 0; i < 4; i++) {
            getHandLayoutAt(i).setCards(hands.get(i));
        }
    }

    public void setKitty(List<Card> cards) {
        getKittyHandLayout().setCards(cards);
    }

    public void setTrickOnClickListener(OnClickListener listener) {
        trickLayout.setOnClickListener(listener);
    }

    public void setTableState(GameState gameState) {
        // Order matters here: gameState is stored before anything reads it, hands are reset before
        // preferences and cards are applied, and the subclass hooks run last with the new state.
        this.gameState = gameState;

        BidPhase bidPhase = this.gameState.phase;

        for (HandLayout hl : handLayouts) {
            hl.reset();
        }

        HandLayout kittyHandLayout = getKittyHandLayout();
        if (kittyHandLayout != null) {
            kittyHandLayout.reset();
        }

        // This also sets the sort order, which casts gameState to PlayContext, so the state passed
        // in must be one.
        applyHandPreferences(this.gameState);

        // no cards are shown before the deal or at the end of a hand
        boolean showCards = this.gameState.deal != null;
        if (bidPhase == BidPhase.endHandAd || bidPhase == BidPhase.endHandEnd) {
            showCards = false;
        }

        BidPhase currentPhase = this.gameState.phase;
        // && binds tighter than ||, so this is true in playEndPlay or in any score phase other
        // than scoreScore. In those phases setHands and setKitty are skipped, which leaves the
        // hands as they were reset above.
        boolean takenTricks =
                currentPhase == BidPhase.playEndPlay
                        || currentPhase.main == MainPhase.score
                                && currentPhase != BidPhase.scoreScore;
        if (!takenTricks) {
            final boolean showAllUserHands = getAppPreferences().shouldShowAllHands();
            boolean isEndHand = bidPhase == BidPhase.endHandStart;

            List<List<Card>> hands;
            if (showCards) {
                // endHandStart shows the whole original deal. Other phases show the current hands
                // combined with knownHands under the show-all preference.
                if (isEndHand) {
                    hands = getHandOverDisplayHands();
                } else {
                    hands = GameState.toDisplayHands(
                                    gameState.hands, gameState.knownHands, showAllUserHands);
                }
            } else {
                // Four empty slots, so every hand is cleared.
                CardCollection empty = new CardCollection(4);
                hands = GameState.toDisplayHands(empty, empty, true);
            }

            setHands(hands);

            // The kitty is emptied whenever the hands are redrawn; layouts without a kitty view
            // skip this step.
            if (getKittyHandLayout() != null) {
                setKitty(Collections.emptyList());
            }
        }
        // Only these play phases show the trick in progress with showToPlay on; every other phase
        // gets an empty no-trump trick.
        if (bidPhase == BidPhase.playPlayTrick
                || bidPhase == BidPhase.playEndTrick
                || bidPhase == BidPhase.playClaimChoice
                || bidPhase == BidPhase.playClaimAccepted
                || bidPhase == BidPhase.playClaimRejected) {
            CardHolder trickCards = gameState.getCurrentTrick();
            trickLayout.showToPlay = true;
            trickLayout.trick = trickCards;
            trickLayout.seatOffset = 0;
            trickLayout.updateCards(false);
        } else {
            Trick emptyTrick = new Trick(0, Suit.NOTRUMP, false);
            trickLayout.showToPlay = false;
            trickLayout.trick = emptyTrick;
            trickLayout.seatOffset = 0;
            trickLayout.updateCards(false);
        }

        setGameInfo(gameState);

        setTotalScores(gameState);

    }

    /**
     * Activity is itself a ContextWrapper, so the loop unwraps base contexts until it reaches one.
     * A context that is not a wrapper ends the walk, and a null activity is passed on.
     */
    public final void playSound(int soundIndex) {
        Context context = getContext();
        Activity activity;
        // walk up the context wrappers to the hosting activity, if any
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                activity = null;
                break;
            }
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        TableDisplay.playSound(activity, soundIndex);
    }

    /**
     * A rotation of 0 to 3 picks the north, east, south or west view from trumpCardIds; other
     * values throw from the list lookup.
     */
    public final HandLayout getTrumpCardLayout(int rotation) {
        return findViewById(trumpCardIds.get(rotation));
    }

    /**
     * A null card yields an empty selection, which clears the trump view; otherwise the view shows
     * just that one card.
     */
    public final void setTrumpCard(int rotation, Card trumpCard) {
        CardSelection trumpSelection;
        if (trumpCard == null) {
            trumpSelection = new CardSelection();
        } else {
            trumpSelection = new CardSelection();
            trumpSelection.addAll(Arrays.asList(new Card[]{trumpCard}));
        }
        HandLayout trumpCardView = getTrumpCardLayout(rotation);
        trumpCardView.setCards(trumpSelection.toList());
    }

    public final void applyHandPreferences(GameState gameState) {
        // Hand display type goes only to the south layout, which holds the local player's hand.
        // Highlighting goes to all four layouts, and a preference value other than the three
        // listed leaves a layout's type unchanged.
        HandLayout southHandLayout = handLayouts.get(Seat.SOUTH.ordinal());
        southHandLayout.setHandDisplayType(getAppPreferences().getHandDisplay());

        for (HandLayout hl : handLayouts) {
            switch (getAppPreferences().getHighlightPlayableCards()) {
                case YES:
                    hl.setHighlightPlayableCardsType(HighlightPlayableCardsType.DIM_UNPLAYABLE_CARDS);
                    break;
                case NO:
                    hl.setHighlightPlayableCardsType(HighlightPlayableCardsType.DISABLED);
                    break;
                case YES_ANIMATE:
                    hl.setHighlightPlayableCardsType(HighlightPlayableCardsType.ANIMATE_DIM_UNPLAYABLE_CARDS);
                    break;
            }
        }
        setupSortOrderOfHands(gameState);
    }

    /**
     * Reads the trump suit through a cast to PlayContext; a null trump is treated as no trump.
     */
    public void setupSortOrderOfHands(GameState gameState) {
        Suit trump = ((PlayContext) gameState).trumpSuit;
        if (trump == null) {
            trump = Suit.NOTRUMP;
        }
        setupSortOrderOfHands(trump);
    }

    /**
     * One HandSortType built from the preferences and the trump suit is shared by all four hands
     * and the kitty, so they all sort alike. The red and black alternation flag is read straight
     * from prefs and defaults to false.
     */
    public final void setupSortOrderOfHands(Suit trump) {
        if (trump == null) {
            trump = Suit.NOTRUMP;
        }
        RankSortType rankSortType = getAppPreferences().getRankSortType();
        SuitSortType suitSortType = getAppPreferences().getSuitSortType();
        TrumpLocationType trumpLocationType = getAppPreferences().getTrumpLocationType();
        boolean alternateRedAndBlackSuits =
                getAppPreferences().prefs.getBoolean("handSortingAlternateRedAndBlackSuits", false);
        HandSortType handSortType = new HandSortType(rankSortType, suitSortType, trumpLocationType, trump, alternateRedAndBlackSuits);

        for (HandLayout handLayout : handLayouts) {
            handLayout.setHandSortType(handSortType);
        }

        if (getKittyHandLayout() != null) {
            getKittyHandLayout().setHandSortType(handSortType);
        }
    }


    /**
     * Builds a collection with as many slots as collection, copying in only the slots where info
     * holds at least one card. For example, info counts of 0, 13, 0 and 2 take slots 1 and 3 from
     * collection and leave slots 0 and 2 as the new collection created them. info needs a slot for
     * each index of collection.
     */
    public static CardCollection copyNonEmptySlots(CardCollection collection, CardCollection info) {
        CardCollection newCollection = new CardCollection(collection.slots.size());

        for (int i = 0; i < collection.slots.size(); i++) {
            CardSelection slotCards = info.cardsInSlot(i);
            if (slotCards.count <= 0) {
                continue;
            }
            slotCards = collection.cardsInSlot(i);
            newCollection.slots.set(i, slotCards);
        }

        return newCollection;
    }
}
