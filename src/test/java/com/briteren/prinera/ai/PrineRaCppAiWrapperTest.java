/*
 * Tests the rules that PrineRaCppAiWrapper and GameSettings compute without a running game:
 * hand-size sequences from deal settings, game-type presets, trick winners, the hook on bids and
 * which cards may be played. Each test builds its inputs directly and calls one static helper or
 * one text query, so the tests share no state and can run in any order. The hand-size test goes
 * through the counts helper, which builds Oh Hell settings and overrides only the four fields that
 * shape the sequence.
 */
package com.briteren.prinera.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ai.Availability;
import app.ai.GameSettings;
import app.ai.GameType;
import app.ai.MaxRoundCards;
import app.ai.RoundDirection;
import app.ai.RoundSelection;
import app.ai.TrumpRule;

import bidding.Bid;
import bridge.game.Card;
import bridge.game.CardSelection;
import bridge.game.Suit;
import bridge.game.Trick;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PrineRaCppAiWrapperTest {

    /**
     * Starts from the Oh Hell preset and replaces the maximum, minimum, direction and repeat
     * choice. The settings are built from enum constant names, so a name that does not exist
     * throws IllegalArgumentException.
     */
    private static List<Integer> counts(String max, String min, RoundDirection direction, RoundSelection repeat) {
        GameSettings settings = new GameSettings(GameType.OH_HELL);
        settings.maxRoundCards = MaxRoundCards.valueOf(max);
        settings.minRoundCards = app.ai.HandSize.valueOf(min);
        settings.roundDirection = direction;
        settings.repeatRoundsType = repeat;
        // cardCounts is read only after this call, so the list returned is the one derived from
        // the four fields just set.
        settings.refreshCardCounts();
        return settings.cardCounts;
    }

    /** "ncar|": the hand sizes for each deal pattern, repeated hands, and the 13-card cap. */
    @Test
    public void handSizesFollowThePatternAndRepeats() {
        // From three down to one and back up, the minimum hand is dealt once and is not repeated
        // at the turn: 3, 2, 1, 2, 3.
        assertEquals(Arrays.asList(3, 2, 1, 2, 3), counts("THREE", "ONE", RoundDirection.DOWN_UP, RoundSelection.NONE));
        assertEquals(Arrays.asList(3, 2, 1), counts("THREE", "ONE", RoundDirection.DOWN_ONLY, RoundSelection.NONE));
        assertEquals(Arrays.asList(1, 2, 3, 2, 1), counts("THREE", "ONE", RoundDirection.UP_DOWN, RoundSelection.NONE));
        assertEquals(Arrays.asList(1, 2, 3), counts("THREE", "ONE", RoundDirection.UP_ONLY, RoundSelection.NONE));
        assertEquals(Arrays.asList(3), counts("THREE", "ONE", RoundDirection.MAXIMUM_ONLY, RoundSelection.NONE));
        // MIN_CARDS_ROUND deals the smallest hand four times at each end, so the five-hand up-down
        // run grows from 5 to 11 hands.
        assertEquals(Arrays.asList(1, 1, 1, 1, 2, 3, 2, 1, 1, 1, 1),
                counts("THREE", "ONE", RoundDirection.UP_DOWN, RoundSelection.MIN_CARDS_ROUND));
        // MAX_CARDS_ROUND does the same for the largest hand, in the middle: the single 3 becomes
        // four.
        assertEquals(Arrays.asList(1, 2, 3, 3, 3, 3, 2, 1),
                counts("THREE", "ONE", RoundDirection.UP_DOWN, RoundSelection.MAX_CARDS_ROUND));
        // ALL_ROUNDS deals every size four times, so two sizes give eight hands.
        assertEquals(Arrays.asList(2, 2, 2, 2, 3, 3, 3, 3),
                counts("THREE", "TWO", RoundDirection.UP_ONLY, RoundSelection.ALL_ROUNDS));
        assertEquals(13, (int) counts("THIRTEEN", "THIRTEEN", RoundDirection.MAXIMUM_ONLY, RoundSelection.NONE).get(0));
        // MIN_MAX_CARDS_ROUND repeats both extremes. With DOWN_UP from four to three, each end of
        // four and the middle three are dealt four times each.
        assertEquals(Arrays.asList(4, 4, 4, 4, 3, 3, 3, 3, 4, 4, 4, 4),
                counts("FOUR", "THREE", RoundDirection.DOWN_UP, RoundSelection.MIN_MAX_CARDS_ROUND));
    }

    /** "opt|": each built-in game type's preset parses back to its usual rules. */
    @Test
    public void presetsCarryEachGamesRules() {
        GameSettings ohHell = new GameSettings(GameType.OH_HELL);
        // 19 is the number of hands in the Oh Hell preset's own sequence.
        assertEquals(19, ohHell.getRoundCount());
        assertEquals(Availability.ENABLED, ohHell.hookType);
        assertEquals(TrumpRule.TURN_UP_CARD_NOTRUMP_IF_NO_CARD, ohHell.trumpRule);
        GameSettings romanian = new GameSettings(GameType.ROMANIAN_WHIST);
        // Romanian whist: four one-card hands, up to eight, four eight-card hands, then down to
        // four one-card hands, 24 hands in all.
        assertEquals(Arrays.asList(1, 1, 1, 1, 2, 3, 4, 5, 6, 7, 8, 8, 8, 8, 7, 6, 5, 4, 3, 2, 1, 1, 1, 1), romanian.cardCounts);
        GameSettings podrida = new GameSettings(GameType.LA_PODRIDA);
        // La Podrida climbs to the full 13-card hand, deals it four times, then climbs back down
        // to one.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 13, 13, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1),
                podrida.cardCounts);
        assertEquals(GameType.CUSTOM, new GameSettings(GameType.CUSTOM).variant);
        // Compares the strings rather than the objects, so writing the settings, reading them back
        // and writing them again must give the same text.
        assertEquals(ohHell.toConfigString(), new GameSettings(ohHell.toConfigString()).toConfigString());
    }

    /** "cw|": the highest trump wins, else the highest card of the suit led. */
    @Test
    public void trickWinnerIsHighestTrumpElseHighestOfSuitLed() {
        // The query reply repeats the request and adds the winning seat. The cards are played from
        // seat 3 round to seat 1, so the 2S is seat 1's and the reply ends in ":1".
        PrineRaCppAiWrapper ai = new PrineRaCppAiWrapper();
        // leader West (3); hearts led, a low spade trumps it
        assertEquals("S:3:AH KH 2S:1", ai.query("cw|S:3:AH KH 2S"));
        // no trump: the ace of the suit led wins over a higher card of another suit
        Trick notrump = new Trick(0, Suit.NOTRUMP, false);
        for (String card : Arrays.asList("5D", "AS", "9D", "KD")) {
            notrump.addCard(Card.get(card));
        }
        // The leader is seat 0, so the winning card's place in the trick and its seat are both 3.
        // KD is the highest diamond, and AS does not count because it is off suit.
        assertEquals(3, PrineRaCppAiWrapper.trickWinner(notrump));
    }

    /** The hook: the last bidder may not make the bids add up to the hand size. */
    @Test
    public void hookRemovesTheLastBiddersEvenBid() {
        // The null marks the seat still to bid. The other bids add up to 1 + 2 + 0 = 3, so with
        // five cards the last bidder may not bid 5 - 3 = 2.
        List<Bid> bids = Arrays.asList(Bid.ONE, Bid.TWO, null, Bid.ZERO);
        assertFalse(PrineRaCppAiWrapper.legalBids(5, bids, Availability.ENABLED).contains(Bid.TWO));
        // Bids 0 to 5 give six choices, and the hook removes one of them.
        assertEquals(5, PrineRaCppAiWrapper.legalBids(5, bids, Availability.ENABLED).size());
        assertEquals(6, PrineRaCppAiWrapper.legalBids(5, bids, Availability.DISABLED).size());
        // With only five cards dealt this setting leaves the hook off, so all six bids stay legal.
        assertEquals(6, PrineRaCppAiWrapper.legalBids(5, bids, Availability.ENABLED_WHEN_SIX_PLUS_CARDS_DEALT).size());
        List<Bid> six = Arrays.asList(Bid.ONE, Bid.TWO, null, Bid.ZERO);
        // With six cards the hook applies: the others' bids add up to 3, so 6 - 3 = 3 is removed.
        assertFalse(PrineRaCppAiWrapper.legalBids(6, six, Availability.ENABLED_WHEN_SIX_PLUS_CARDS_DEALT).contains(Bid.THREE));
        // not the last bidder: every bid is legal
        assertEquals(6, PrineRaCppAiWrapper.legalBids(5, Arrays.asList(Bid.ONE, null, null, null), Availability.ENABLED).size());
    }

    /** Follow suit; a void hand must trump under mustTrump; trump is led only once broken unless allowed. */
    @Test
    public void legalCardsFollowSuitTrumpAndLeadRules() {
        CardSelection hand = new CardSelection("[2H, KH, 3S, 9C]");
        Trick heartsLed = new Trick(0, Suit.SPADES, false);
        heartsLed.addCard(Card.get("AH"));
        // The hand holds hearts and hearts were led, so only the two hearts may be played.
        assertEquals(Arrays.asList(Card.get("2H"), Card.get("KH")),
                PrineRaCppAiWrapper.legalCards(hand, heartsLed, false, true, false));
        CardSelection voidInHearts = new CardSelection("[3S, 9C]");
        // With no heart and the third flag true, the spade is the only legal card, because spades
        // are trump.
        assertEquals(Arrays.asList(Card.get("3S")), PrineRaCppAiWrapper.legalCards(voidInHearts, heartsLed, true, true, false));
        // With the third flag false, any card may be played when the hand is void in the suit led.
        assertEquals(2, PrineRaCppAiWrapper.legalCards(voidInHearts, heartsLed, false, true, false).size());
        Trick lead = new Trick(1, Suit.SPADES, false);
        // An empty trick is a lead. With both trailing flags false, the trump 3S may not be led
        // while the hand has other suits.
        assertFalse(PrineRaCppAiWrapper.legalCards(hand, lead, false, false, false).contains(Card.get("3S")));
        // Setting the last flag allows trump to be led at any time.
        assertTrue(PrineRaCppAiWrapper.legalCards(hand, lead, false, false, true).contains(Card.get("3S")));
        // A hand holding only trump must still be able to lead, so the 3S is legal here.
        assertTrue(PrineRaCppAiWrapper.legalCards(new CardSelection("[3S]"), lead, false, false, false).contains(Card.get("3S")));
    }
}
