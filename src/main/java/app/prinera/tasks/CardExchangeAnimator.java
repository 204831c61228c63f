/*
 * Animates cards passing between hand layouts. Layouts, initial hands, final hands, sent cards and
 * targets are parallel lists indexed by player, and player i sends its cards to player targets[i].
 * The constructor wraps and sorts every before and after hand with that layout's sorter, then
 * matches each player's sent cards in its own before hand and in its target's after hand. animate
 * gives the target layouts their final cards, flies sent cards from their old spots and slides the
 * cards that stay, counting finished animations through BatchCallbacks before onDone.
 * animateExchange builds these lists for two hands.
 */
package app.prinera.tasks;

import sorting.HandSorter;

import com.briteren.android.cards.layout.HandLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.ui2.ModeRunnable;
import bridge.game.Card;
import cardindex.CardIndexes;
import cardindex.IndexedCard;
import display.TableDisplay;
import geometry.CardBounds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import positions.CardPositions;
import sorting.CardSorter;
import sorting.ComparatorWrapper;
import sorting.SortKeyComparator;

/**
 * Coordinates HandLayout animations
 */
public final class CardExchangeAnimator {

    public static final Logger LOG = LoggerFactory.getLogger(CardExchangeAnimator.class);

    public final List layouts;
    public final List targets;

    /**
     * Each player's hand before the exchange, as IndexedCards of type 1 in its layout's sort
     * order.
     */
    public final ArrayList sendingHands;
    /**
     * Each player's hand after the exchange, as IndexedCards of type 2, sorted the same way.
     */
    public final ArrayList receivingHands;
    /**
     * Per sender, the entries of its sorted before hand that match the cards it sends.
     */
    public final ArrayList sendingCards;
    /**
     * Per receiving player, the matching entries of its sorted after hand, gathered from every
     * sender that targets it.
     */
    public final ArrayList receivingCards;

    public CardExchangeAnimator(List layouts, List initialHands, List finalHands, List sendingCards, List targets) {
        // layouts must be assigned before buildSortedHands runs, because that method reads
        // this.layouts to get each hand's sorter.
        this.layouts = layouts;
        this.targets = targets;

        this.sendingHands = buildSortedHands(1, initialHands);
        this.receivingHands = buildSortedHands(2, finalHands);

        this.sendingCards = new ArrayList();
        this.receivingCards = new ArrayList();
        // One empty list per player is created before matching, so addAll below also works when a
        // sender targets a higher index. Every target value must therefore be below
        // sendingCards.size().
        for (int i = 0; i < sendingCards.size(); i++) {
            this.receivingCards.add(new ArrayList());
        }
        for (int i = 0; i < sendingCards.size(); i++) {
            int target = (int) targets.get(i);
            List sendingHand = (List) sendingHands.get(i);
            List receivingHand = (List) receivingHands.get(target);
            List sentCards = (List) sendingCards.get(i);
            ArrayList sendingCardsIndexes = CardIndexes.findMatching(sendingHand, sentCards);
            ArrayList receivingCardsIndexes = CardIndexes.findMatching(receivingHand, sentCards);
            ((List) this.receivingCards.get(target)).addAll(receivingCardsIndexes);
            this.sendingCards.add(sendingCardsIndexes);
        }
    }

    /**
     * Animates cards moving from the second hand layout into the first one.
     *
     * @param gainingHand  first hand layout, which gains the added cards
     * @param losingHand   second hand layout, which loses the removed cards
     * @param addedCards   cards added to the first hand
     * @param removedCards cards taken from the second hand
     * @param duration     the duration of each card animation in milliseconds
     * @param onDone       runnable that runs when all animation is finished
     */
    public static void animateExchange(HandLayout gainingHand,
                                       HandLayout losingHand,
                                       List addedCards,
                                       List removedCards,
                                       int duration,
                                       Runnable onDone) {
        // Layout 0 is gainingHand and layout 1 is losingHand. Player 0 sends nothing, and player 1 sends
        // removedCards to layout 0 (targets 1, 0).
        List layouts = Arrays.asList(gainingHand, losingHand);

        ArrayList gainingCards = new ArrayList(gainingHand.getCards());
        ArrayList gainingFinal = new ArrayList(gainingCards);
        // The order of the added cards does not matter, because buildSortedHands re-sorts every
        // hand.
        gainingFinal.addAll(addedCards);

        ArrayList losingCards = new ArrayList(losingHand.getCards());
        ArrayList losingFinal = new ArrayList(losingCards);

        // Each removed card is taken out of the final losing hand: the card itself if it is shown,
        // otherwise a cardBack, otherwise the first card. For example, a hand of three card backs
        // that loses one card keeps two backs. removedCards must not outnumber the losing hand, or
        // remove(0) on an empty list throws.
        for (Object card : removedCards) {
            int index = losingFinal.indexOf(card);
            if (index != -1) {
                losingFinal.remove(card);
            } else {
                index = losingFinal.indexOf(Card.cardBack);
                if (index == -1) {
                    index = 0;
                }
                losingFinal.remove(index);
            }
        }

        List initialHands = Arrays.asList(gainingCards, losingCards);
        List finalHands = Arrays.asList(gainingFinal, losingFinal);
        List sendingCards = Arrays.asList(new ArrayList(), removedCards);
        List targets = Arrays.asList(1, 0);

        CardExchangeAnimator animator = new CardExchangeAnimator(layouts, initialHands, finalHands, sendingCards, targets);
        animator.animate(duration, onDone);
    }

    public final void animate(int duration, Runnable onDone) {

        List layouts = this.layouts;
        int layoutCount = layouts.size();

        // handsToUpdate collects every player whose hand sends or receives, plus each target that
        // does, and targetsToUpdate collects the targets that receive. In animateExchange, with
        // targets 1 and 0 and the cards found, i = 0 adds hand 1, which sends, and hand 0, which
        // receives. i = 1 adds both hands again plus target 0, so pending is 2 + 1 = 3.
        HashSet<Integer> handsToUpdate = new HashSet<>();
        HashSet targetsToUpdate = new HashSet();
        for (int i = 0; i < layoutCount; i++) {
            int target = (int) targets.get(i);
            List sendingCards = (List) this.sendingCards.get(i);
            List targetReceivingCards = (List) receivingCards.get(target);
            List targetSendingCards = (List) this.sendingCards.get(target);
            List receivingCards = (List) this.receivingCards.get(i);
            if (targetReceivingCards.size() > 0 || targetSendingCards.size() > 0) {
                handsToUpdate.add(target);
            }
            if (receivingCards.size() > 0 || sendingCards.size() > 0) {
                handsToUpdate.add(i);
            }
            if (targetReceivingCards.size() > 0) {
                targetsToUpdate.add(target);
            }
        }

        // The loops below run moveBatch once per changed hand and once per sender that flies cards
        // to another player. Each run comes either from a finished batch of card animations or
        // directly when nothing moves.
        int pending = handsToUpdate.size() + targetsToUpdate.size();
        BatchCallback moveBatch = new BatchCallback(pending, new ModeRunnable(4, onDone));
        // With nothing to animate, no callback would ever fire, so onDone runs at once.
        if (pending == 0) {
            onDone.run();
        }

        List sendingHands = this.sendingHands;
        List receivingHands = this.receivingHands;

        // update layouts
        for (int i = 0; i < layoutCount; i++) {
            int target = (int) targets.get(i);
            HandLayout layout = (HandLayout) layouts.get(target);
            List sendingCards = (List) this.sendingCards.get(i);
            List targetReceivingCards = (List) receivingCards.get(target);
            List sendingHand_i = (List) sendingHands.get(i);
            List receivingHand_to = (List) receivingHands.get(target);
            LOG.debug("fromPlayer: {} sendingCards: {} receivingCards: {} beforeMoveSendingHand: {} afterMoveReceivingHand: {}",
                    new Object[]{
                            i,
                            sendingCards,
                            targetReceivingCards,
                            sendingHand_i,
                            receivingHand_to});
            // Layouts get their final cards before anything moves, so each animated view already
            // sits at its end place and the animation only plays the way there. A layout that is
            // no player's target keeps its cards.
            layout.setCards(IndexedCard.toCards(receivingHand_to));
        }

        // animate cards moving from one hand to another
        for (int i = 0; i < layoutCount; i++) {
            int target = (int) targets.get(i);
            if (targetsToUpdate.contains(target)) {
                // A player that sends to itself has no flight; the stay-in-hand loop below moves
                // its cards.
                if (i != target) {
                    HandLayout fromLayout = (HandLayout) layouts.get(i);
                    HandLayout toLayout = (HandLayout) layouts.get(target);


                    List sendingCards = (List) this.sendingCards.get(i);
                    List targetReceivingCards = (List) receivingCards.get(target);
                    List sendingHand_i = (List) sendingHands.get(i);
                    List receivingHand_to = (List) receivingHands.get(target);

                    if (targetReceivingCards.size() == 0) {
                        continue;
                    }

                    // The two index lists pair up by position: the j-th sent card leaves
                    // sIndexes[j] of the sorted before hand and lands at rIndexes[j] of the
                    // target's sorted after hand.
                    ArrayList sIndexes = CardIndexes.indexesOf(sendingHand_i, sendingCards);
                    ArrayList rIndexes = CardIndexes.indexesOf(receivingHand_to, targetReceivingCards);

                    int fromRotation = TableDisplay.rotations[fromLayout.getDirection()];
                    int toRotation = TableDisplay.rotations[toLayout.getDirection()];
                    // Source bounds come from laying out the sender's old hand, and target bounds
                    // from the target's new hand. The turn between them comes from the two
                    // layouts' directions.
                    CardPositions fromPositions = fromLayout.createAnimation(IndexedCard.toCards(sendingHand_i));
                    CardPositions toPositions = toLayout.createAnimation(IndexedCard.toCards(receivingHand_to));

                    BatchCallback callback = new BatchCallback(sendingCards.size(), new ModeRunnable(6, moveBatch));
                    for (int j = 0; j < sendingCards.size(); j++) {

                        int iFrom = (int) sIndexes.get(j);
                        int iTo = (int) rIndexes.get(j);

                        CardBounds source = fromPositions.getBounds(iFrom);
                        CardBounds finalRect = toPositions.getBounds(iTo);

                        LOG.debug("animateCardsFromHandToHand: i: {} source: {} finalRect: {} iFrom: {} iTo: {}",
                                new Object[]{j, source, finalRect, iFrom, iTo});

                        CardMoveAnimation cardMoveAnimation = new CardMoveAnimation();
                        cardMoveAnimation.duration = duration;
                        cardMoveAnimation.startRotation = fromRotation;
                        cardMoveAnimation.endRotation = toRotation;
                        cardMoveAnimation.src = source;
                        cardMoveAnimation.dest = finalRect;
                        cardMoveAnimation.original = finalRect;
                        cardMoveAnimation.originalRotation = toRotation;

                        // The view animated is the target layout's child, which already shows the
                        // card after setCards above.
                        cardMoveAnimation.start(toLayout.getChildAt(iTo), callback);
                    }
                    // A BatchCallback with a count of zero gets no animation to finish it, so
                    // moveBatch runs here instead; the loop below does the same.
                    if (sendingCards.size() == 0) {
                        moveBatch.run();
                    }
                }
            }
        }

        // animate the cards that stay in each changed hand into their new places
        for (int fromPlayer : handsToUpdate) {

            HandLayout layout = (HandLayout) layouts.get(fromPlayer);
            List receivedCards = (List) receivingCards.get(fromPlayer);
            List sendingCards = (List) this.sendingCards.get(fromPlayer);
            List sendingHand_fromPlayer = (List) sendingHands.get(fromPlayer);
            List receivingHand_fromPlayer = (List) receivingHands.get(fromPlayer);

            CardPositions toPositions = layout.createAnimation(IndexedCard.toCards(receivingHand_fromPlayer));
            CardPositions fromPositions = layout.createAnimation(IndexedCard.toCards(sendingHand_fromPlayer));

            ArrayList movingCards = new ArrayList(sendingHand_fromPlayer);
            ArrayList movingCardsAfter = new ArrayList(receivingHand_fromPlayer);

            // Only cards that stay in the hand slide: the before hand minus the sent cards and the
            // after hand minus the received ones, paired in sorted order. For example, before A B
            // C sending B and after A C D receiving D, A and C move from indexes 0 and 2 to 0 and
            // 1.
            movingCards.removeAll(sendingCards);
            movingCardsAfter.removeAll(receivedCards);

            ArrayList fromIndexes = CardIndexes.indexesOf(sendingHand_fromPlayer, movingCards);
            ArrayList toIndexes = CardIndexes.indexesOf(receivingHand_fromPlayer, movingCardsAfter);

            // Both ends use the same layout, so the rotation stays fixed and only position and
            // size change.
            int rotation = TableDisplay.rotations[layout.getDirection()];

            LOG.debug("beforeHand: {} afterHand: {} beforeIndexes: {} afterIndexes: {} movingCards: after {} before {}",
                    new Object[]{sendingHand_fromPlayer, receivingHand_fromPlayer, fromIndexes, toIndexes,
                            movingCards, movingCardsAfter});

            int count = fromIndexes.size();
            BatchCallback callback = new BatchCallback(fromIndexes.size(), new ModeRunnable(5, moveBatch));
            for (int i = 0; i < count; i++) {

                int iFrom = (int) fromIndexes.get(i);
                int iTo = (int) toIndexes.get(i);

                CardBounds source = fromPositions.getBounds(iFrom);
                CardBounds finalRect = toPositions.getBounds(iTo);

                LOG.debug("i: {} source: {} finalRect: {} indexFrom: {} indexTo: {}",
                        new Object[]{i, source, finalRect, iFrom, iTo});

                CardMoveAnimation cardMoveAnimation = new CardMoveAnimation();
                cardMoveAnimation.duration = duration;
                cardMoveAnimation.startRotation = rotation;
                cardMoveAnimation.endRotation = rotation;
                cardMoveAnimation.src = source;
                cardMoveAnimation.dest = finalRect;
                cardMoveAnimation.original = finalRect;
                cardMoveAnimation.originalRotation = rotation;

                cardMoveAnimation.start(layout.getChildAt(iTo), callback);
            }
            if (count == 0) {
                moveBatch.run();
            }
        }
    }

    /**
     * Wraps each card of hand i as IndexedCard(card, i, position, type) and sorts the wrappers
     * with layout i's hand sorter, keyed on the hand's card list, so indexes into a result follow
     * that sorter's order. hands must not have more entries than layouts.
     */
    public final ArrayList buildSortedHands(int type, List hands) {
        ArrayList sortedHands = new ArrayList();
        for (int i = 0; i < hands.size(); i++) {
            List hand = (List) hands.get(i);
            HandLayout layout = (HandLayout) layouts.get(i);
            CardSorter sorter = layout.getHandSorter();
            ArrayList indexedHand = new ArrayList();
            for (int j = 0; j < hand.size(); j++) {
                indexedHand.add(new IndexedCard((Card) hand.get(j), i, j, type));
            }
            ArrayList cards = new ArrayList();
            int size = indexedHand.size();
            int index = 0;
            while (true) {
                if (index >= size) {
                    break;
                }
                IndexedCard indexedCard = (IndexedCard) indexedHand.get(index);
                cards.add(indexedCard.card);
                index++;
            }
            SortKeyComparator keyComparator = new SortKeyComparator((HandSorter) sorter, cards);
            ComparatorWrapper comparator = new ComparatorWrapper(0, keyComparator);
            Collections.sort(indexedHand, new ComparatorWrapper(1, comparator));
            sortedHands.add(indexedHand);
        }
        return sortedHands;
    }
}
