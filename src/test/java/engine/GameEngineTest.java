/*
 * Drives GameEngine through whole hands and checks its rules: dealing, bidding order, the hook,
 * trump choice, legal play, trick winners, scoring, game end, claims, undo, reading moves and
 * settings back from text, and a full computer game with a replay. The tests feed the engine one
 * cycle at a time. A cycle writes one line into record.moveLog with one part per seat, either that
 * seat's move or "gm:" and the seat number for no move, and then calls advance. After each cycle
 * the tests read record entry 0, cast to PlayContext, as the state just reached. dealAndBid uses a
 * fixed seed, so each test sees the same deal each time it runs. The play and finishHand helpers
 * pick each seat's first legal card to move the game forward.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.ai.AiMovePlayer;
import app.ai.Availability;
import app.ai.BonusBase;
import app.ai.BonusFormula;
import app.ai.CppGameContext;
import app.ai.GameSettings;
import app.ai.GameType;
import app.ai.MaxRoundCards;
import app.ai.PlayContext;
import app.ai.RoundDirection;
import app.ai.RoundRecord;
import app.ai.RoundState;
import app.ai.ScoringMethod;
import app.ai.ScoringMethodAlt;
import app.ai.TrumpRule;
import app.model.ScoreUnit;

import bidding.Bid;
import bridge.game.Card;
import bridge.game.CardSelection;
import bridge.game.Rank;
import bridge.game.Suit;

import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.ClaimType;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PlayerMove;
import com.briteren.cards.game.move.UndoMove;
import com.briteren.cards.game.move.UndoType;

import game.BidPhase;
import game.GameState;
import game.MovePlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import runner.GameRunner;

/** The engine's rules, grouped by rule, driven one cycle of four moves at a time. */
public class GameEngineTest {

    /**
     * Changing the maximum or the direction does not by itself update cardCounts;
     * refreshCardCounts must run after both are set.
     */
    private static GameSettings rules(MaxRoundCards max, RoundDirection direction) {
        GameSettings settings = new GameSettings(GameType.OH_HELL);
        settings.maxRoundCards = max;
        settings.roundDirection = direction;
        settings.refreshCardCounts();
        return settings;
    }

    private static PlayContext state(GameEngine engine) {
        // Each test reads this entry again after every cycle instead of keeping it, because the
        // tests expect entry 0 to move on to the newest state.
        return (PlayContext) engine.record.getEntry(0);
    }

    /** One cycle: the given move for its seat, no move for the others. */
    private static void cycle(GameEngine engine, Move move) {
        // Parts are written in seat order 0 to 3. For example, a bid by seat 2 gives "gm:0|gm:1|"
        // followed by the bid's own text and "|gm:3".
        List<String> parts = new ArrayList<>();
        for (int seat = 0; seat < 4; seat++) {
            parts.add(move != null && move.playerIndex == seat ? move.toString() : "gm:" + seat);
        }
        // The line goes into the log before advance, so advance acts on the moves just written.
        engine.record.moveLog.write(String.join("|", parts));
        engine.advance();
    }

    private static void cycle(GameEngine engine, String line) {
        // Takes a line written by hand, for cycles in which several seats move at once, such as
        // the answers to a claim.
        engine.record.moveLog.write(line);
        engine.advance();
    }

    /** Deals the first hand and makes the given bids, in bidding order. */
    private static GameEngine dealAndBid(GameSettings settings, int... bids) {
        // Seed 42 fixes the deal, which lets the first test compare two separate engines card for
        // card.
        GameEngine engine = new GameEngine(settings, 42L, 2);
        // Two cycles with no moves bring the engine from the start of the game to the first bid,
        // in the bidBid phase that the first test checks.
        cycle(engine, (Move) null);
        cycle(engine, (Move) null);
        for (int bid : bids) {
            PlayContext s = state(engine);
            // Each bid goes to whichever seat the engine says is active, so the bids are given in
            // bidding order rather than by seat.
            cycle(engine, new BidMove(s.activePlayer, s.phase, Bid.fromInt(bid)));
        }
        return engine;
    }

    /** The active seat plays its first legal card, or the given card when it is legal. */
    private static void play(GameEngine engine) {
        PlayContext s = state(engine);
        // Always the first card that legalCards returns, so the order of that list decides which
        // card is played and which seat wins each trick.
        Card card = engine.legalCards(s, s.activePlayer).get(0);
        cycle(engine, new PlayerMove(s.activePlayer, s.phase, card));
    }

    @Test
    public void dealPassesLeftAndBiddingGoesClockwiseFromTheDealersLeft() {
        GameEngine engine = dealAndBid(rules(MaxRoundCards.THREE, RoundDirection.DOWN_ONLY));
        PlayContext s = state(engine);
        assertEquals(BidPhase.bidBid, s.phase);
        // Bidding starts one seat to the dealer's left; with dealer 3 that is seat 0.
        assertEquals((s.dealerIndex + 1) % 4, (int) s.activePlayer);
        for (int seat = 0; seat < 4; seat++) {
            assertEquals(3, s.hands.cardsInSlot(seat).count);
        }
        // knownHands holds only seat 2's three cards here; seat 0's slot is empty.
        assertEquals(3, s.knownHands.cardsInSlot(2).count);
        assertEquals(0, s.knownHands.cardsInSlot(0).count);
        int dealer = s.dealerIndex;
        // the same seed deals the same hands
        assertEquals(s.hands.cardsInSlot(0).toString(), state(dealAndBid(rules(MaxRoundCards.THREE, RoundDirection.DOWN_ONLY))).hands.cardsInSlot(0).toString());
        // Every seat bids 1, so the total of 4 never equals the 3-card hand and the hook cannot
        // block a bid.
        GameEngine next = dealAndBid(rules(MaxRoundCards.THREE, RoundDirection.DOWN_ONLY), 1, 1, 1, 1);
        finishHand(next);
        assertEquals(BidPhase.dealStart, state(next).phase);
        // After the hand the deal passes one seat on, and DOWN_ONLY from three brings the next
        // hand down to two cards.
        assertEquals((dealer + 1) % 4, state(next).dealerIndex);
        assertEquals(2, state(next).hands.cardsInSlot(0).count);
    }

    @Test
    public void hookForbidsTheDealersEvenBidWhenItApplies() {
        // The three bids add up to 2, so the dealer, bidding last with three cards, may not bid 3
        // - 2 = 1.
        GameEngine on = dealAndBid(rules(MaxRoundCards.THREE, RoundDirection.DOWN_ONLY), 1, 0, 1);
        assertFalse(state(on).legalBids.contains(Bid.ONE));
        // A forbidden bid makes the engine throw IllegalArgumentException instead of skipping it;
        // the empty catch is the test passing.
        try {
            cycle(on, new BidMove(state(on).activePlayer, BidPhase.bidBid, Bid.ONE));
            fail("the hook bid was taken");
        } catch (IllegalArgumentException expected) {
        }
        GameSettings off = rules(MaxRoundCards.THREE, RoundDirection.DOWN_ONLY);
        off.hookType = Availability.DISABLED;
        assertTrue(state(dealAndBid(off, 1, 0, 1)).legalBids.contains(Bid.ONE));
        GameSettings sixPlus = rules(MaxRoundCards.THREE, RoundDirection.DOWN_ONLY);
        sixPlus.hookType = Availability.ENABLED_WHEN_SIX_PLUS_CARDS_DEALT;
        // With three cards dealt, this setting leaves the hook off.
        assertTrue(state(dealAndBid(sixPlus, 1, 0, 1)).legalBids.contains(Bid.ONE));
        sixPlus.maxRoundCards = MaxRoundCards.SIX;
        // The count list must be rebuilt after the maximum changes, or the first hand would still
        // have three cards.
        sixPlus.refreshCardCounts();
        // With six cards the hook applies: 1 + 2 + 1 = 4, so the dealer may not bid 2.
        assertFalse(state(dealAndBid(sixPlus, 1, 2, 1)).legalBids.contains(Bid.TWO));
    }

    @Test
    public void trumpFollowsTheTrumpRule() {
        // Checks the first hand under every trump rule. That hand has three cards, which is also
        // the maximum here.
        for (TrumpRule rule : TrumpRule.values()) {
            GameSettings settings = rules(MaxRoundCards.THREE, RoundDirection.DOWN_ONLY);
            settings.trumpRule = rule;
            PlayContext s = state(dealAndBid(settings));
            switch (rule) {
                case NOTRUMP_ALWAYS:
                    assertEquals(Suit.NOTRUMP, s.trumpSuit);
                    assertNull(s.trumpCard);
                    break;
                case SPADES_ALWAYS_TRUMP:
                // Both fixed orders start with spades, so their first hand matches the spades-only
                // rule.
                case FIXED_ORDER_SDCH:
                case FIXED_ORDER_SDCHN:
                    assertEquals(Suit.SPADES, s.trumpSuit);
                    break;
                // The first DOWN_ONLY hand is the largest one, so this rule makes it notrump.
                case TURN_UP_CARD_MAX_CARDS_ALWAYS_NOTRUMP:
                    assertEquals(Suit.NOTRUMP, s.trumpSuit);
                    break;
                case TURN_UP_CARD_NOTRUMP_IF_TWO_TO_SIX_OR_NO_CARD:
                    // The turned card fixes trump only when its rank is above six; a two to six
                    // gives notrump.
                    assertEquals(s.trumpCard.getRank().isGreaterThan(Rank.SIX) ? Suit.fromSuit(s.trumpCard.getSuit()) : Suit.NOTRUMP, s.trumpSuit);
                    break;
                default:
                    assertEquals(Suit.fromSuit(s.trumpCard.getSuit()), s.trumpSuit);
                    break;
            }
        }
        // With UP_ONLY the game starts at one card. Bidding 0 four times makes a total of 0, which
        // never equals the hand size, so the hook cannot block it. The second hand then takes the
        // next suit in the order, diamonds.
        GameSettings fixed = rules(MaxRoundCards.THREE, RoundDirection.UP_ONLY);
        fixed.trumpRule = TrumpRule.FIXED_ORDER_SDCHN;
        GameEngine engine = dealAndBid(fixed, 0, 0, 0, 0);
        finishHand(engine);
        assertEquals(Suit.DIAMONDS, state(engine).trumpSuit);
        GameSettings thirteen = rules(MaxRoundCards.THIRTEEN, RoundDirection.MAXIMUM_ONLY);
        // Thirteen cards to each of four seats uses the whole deck of 52, so no card is left to
        // turn. The Oh Hell rule then leaves trumpCard null and makes the hand notrump.
        assertNull(state(dealAndBid(thirteen)).trumpCard);
        assertEquals(Suit.NOTRUMP, state(dealAndBid(thirteen)).trumpSuit);
    }

    @Test
    public void playFollowsSuitTrumpsWhenVoidAndLeadsTrumpOnlyOnceBroken() {
        // Ten-card hands make it likely that the leader holds trump and that later seats can
        // follow suit, so the checks below usually have cards to test.
        GameSettings settings = rules(MaxRoundCards.TEN, RoundDirection.DOWN_ONLY);
        settings.mustTrump = true;
        settings.trumpCanBeLedAnytime = false;
        // The bids add up to 9, not 10, so the hook does not block the dealer's bid.
        GameEngine engine = dealAndBid(settings, 2, 3, 2, 2);
        // One empty cycle after the last bid starts play.
        cycle(engine, (Move) null);
        PlayContext s = state(engine);
        assertEquals(BidPhase.playPlayTrick, s.phase);
        assertEquals((s.dealerIndex + 1) % 4, s.leadIndex);
        CardSelection leaderHand = s.hands.cardsInSlot(s.activePlayer);
        // Trump has not been played yet, so the leader may lead trump only when every card in the
        // hand is trump.
        boolean onlyTrumps = leaderHand.getCards().stream().allMatch(c -> s.trumpSuit.isTrump(c));
        for (Card card : engine.legalCards(s, s.activePlayer)) {
            assertTrue(onlyTrumps || !s.trumpSuit.isTrump(card));
        }
        play(engine);
        PlayContext t = state(engine);
        Card led = (Card) t.currentTrick.cards.get(0);
        List<Card> legal = engine.legalCards(t, t.activePlayer);
        CardSelection hand = t.hands.cardsInSlot(t.activePlayer);
        // The rule is tried against this hand: a seat with the suit led must follow it, and with
        // mustTrump a seat without it but with trump must play trump.
        boolean hasSuit = hand.getCards().stream().anyMatch(c -> c.getSuit() == led.getSuit());
        boolean hasTrump = hand.getCards().stream().anyMatch(c -> t.trumpSuit.isTrump(c));
        for (Card card : legal) {
            if (hasSuit) {
                assertEquals(led.getSuit(), card.getSuit());
            } else if (hasTrump) {
                assertTrue(t.trumpSuit.isTrump(card));
            }
        }
        // When every held card is legal there is nothing illegal to try, so the rejection check is
        // skipped.
        Card illegal = hand.getCards().stream().filter(c -> !legal.contains(c)).findFirst().orElse(null);
        if (illegal != null) {
            try {
                cycle(engine, new PlayerMove(t.activePlayer, t.phase, illegal));
                fail("an illegal card was taken");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void theTrickGoesToItsWinnerWhoLeadsNext() {
        // Bids of 1 each add up to 4, not 5, so the hook cannot block them.
        GameEngine engine = dealAndBid(rules(MaxRoundCards.FIVE, RoundDirection.DOWN_ONLY), 1, 1, 1, 1);
        cycle(engine, (Move) null);
        for (int i = 0; i < 4; i++) {
            play(engine);
        }
        PlayContext s = state(engine);
        assertEquals(BidPhase.playEndTrick, s.phase);
        // The engine's winner must agree with the wrapper's own winner rule for the same trick.
        int winner = s.currentTrick.getWinner();
        assertEquals(com.briteren.prinera.ai.PrineRaCppAiWrapper.trickWinner(s.currentTrick), winner);
        assertEquals(1, (int) s.tricksTaken.get(winner));
        // After the end-of-trick cycle the winner leads next, and the finished trick is kept in
        // tricks.
        cycle(engine, (Move) null);
        assertEquals(winner, (int) state(engine).activePlayer);
        assertEquals(1, state(engine).tricks.size());
    }

    @Test
    public void eachScoringRuleGivesItsPoints() {
        GameSettings s = new GameSettings(GameType.OH_HELL);
        // Both expected-value arrays are indexed by ordinal, so their order must follow each
        // enum's declaration order, and a new constant needs a new entry. Each case keeps the last
        // argument at 7.
        int[] made = {12, 7, 20, 14, 14, 9, 22};
        for (BonusFormula formula : BonusFormula.values()) {
            s.scoringSuccessBidPointsType = formula;
            // The constant's name is the assertion message, so a failure says which formula gave
            // the wrong points.
            assertEquals(formula.name(), made[formula.ordinal()], GameEngine.points(s, 2, 2, 7));
        }
        int[] zero = {10, 5, 12, 7};
        for (BonusBase base : BonusBase.values()) {
            s.scoringSuccessZeroBidPointsType = base;
            // Only the zero-bid setting changes here: a bid of zero made exactly gives each base's
            // points.
            assertEquals(base.name(), zero[base.ordinal()], GameEngine.points(s, 0, 0, 7));
        }
        // bid 3, took 1 (too few) and bid 1, took 3 (too many)
        int[] fewer = {0, 1, -3, -2, -4, -5, -20, -23};
        int[] more = {0, 3, -1, -2, -4, -5, -20, -21};
        for (ScoringMethod method : ScoringMethod.values()) {
            s.scoringFailureTooFewTricksPointsType = method;
            // The too-many setting is looked up by the same name, so every ScoringMethod name must
            // also exist in ScoringMethodAlt, or valueOf throws.
            s.scoringFailureTooManyTricksPointsType = ScoringMethodAlt.valueOf(method.name());
            assertEquals(method.name(), fewer[method.ordinal()], GameEngine.points(s, 3, 1, 7));
            assertEquals(method.name(), more[method.ordinal()], GameEngine.points(s, 1, 3, 7));
        }
    }

    @Test
    public void theGameEndsAfterItsHandsOrAtItsPoints() {
        GameSettings byHands = rules(MaxRoundCards.TWO, RoundDirection.DOWN_ONLY);
        // A maximum of two dealt DOWN_ONLY gives the hands 2 then 1.
        assertEquals(2, byHands.getRoundCount());
        // The bids add up to 1, not 2, so the hook cannot block them.
        GameEngine engine = dealAndBid(byHands, 0, 0, 0, 1);
        finishHand(engine);
        assertEquals(BidPhase.dealStart, state(engine).phase);
        cycle(engine, (Move) null);
        for (int i = 0; i < 4; i++) {
            PlayContext s = state(engine);
            // In the one-card hand, each seat bids zero unless the hook has removed zero, and then
            // bids one.
            cycle(engine, new BidMove(s.activePlayer, s.phase, s.legalBids.contains(Bid.ZERO) ? Bid.ZERO : Bid.ONE));
        }
        finishHand(engine);
        assertEquals(BidPhase.endGame, state(engine).phase);
        assertFalse(state(engine).winners.isEmpty());

        GameSettings byPoints = rules(MaxRoundCards.TWO, RoundDirection.DOWN_ONLY);
        byPoints.gameOverChoice = ScoreUnit.NUMBER_OF_POINTS;
        // A target of one point ends the game after the first hand, before the second is dealt.
        byPoints.pointsToGameOver = 1;
        GameEngine early = dealAndBid(byPoints, 0, 0, 0, 1);
        finishHand(early);
        assertEquals(BidPhase.endGame, state(early).phase);
        int best = java.util.Collections.max(state(early).scoreSummary.totals);
        // Every seat named as a winner must share the highest total; a tie can give more than one
        // winner.
        for (int seat : state(early).winners) {
            assertEquals(best, (int) state(early).scoreSummary.totals.get(seat));
        }
    }

    @Test
    public void aClaimIsAwardedWhenAllAcceptAndPlayGoesOnWhenOneRejects() {
        // Runs the same claim twice: once with every seat accepting, once with one seat rejecting.
        for (boolean accept : new boolean[] {true, false}) {
            GameEngine engine = dealAndBid(rules(MaxRoundCards.THREE, RoundDirection.DOWN_ONLY), 1, 1, 1, 1);
            cycle(engine, (Move) null);
            int claimer = state(engine).activePlayer;
            // The leader claims all three tricks before playing a card.
            cycle(engine, new PlayerMove(claimer, BidPhase.playPlayTrick, ClaimType.claim, 3));
            assertEquals(BidPhase.playClaimChoice, state(engine).phase);
            List<String> answers = new ArrayList<>();
            for (int seat = 0; seat < 4; seat++) {
                // The claimer sends no answer. The others answer "ca", except that in the
                // rejecting run the seat after the claimer answers "cr".
                answers.add(seat == claimer ? "gm:" + seat : "pm:" + seat + ":" + (accept || seat != (claimer + 1) % 4 ? "ca" : "cr"));
            }
            cycle(engine, String.join("|", answers));
            assertEquals(accept ? BidPhase.playClaimAccepted : BidPhase.playClaimRejected, state(engine).phase);
            // One more empty cycle applies the result of the claim.
            cycle(engine, (Move) null);
            if (accept) {
                assertEquals(BidPhase.playEndPlay, state(engine).phase);
                // An accepted claim ends play and gives the claimer all three tricks.
                assertEquals(3, (int) state(engine).tricksTaken.get(claimer));
            } else {
                assertEquals(BidPhase.playPlayTrick, state(engine).phase);
                assertEquals(claimer, (int) state(engine).activePlayer);
                // A rejected claim changes nothing: the claimer still leads and still holds all
                // three cards.
                assertEquals(3, state(engine).hands.cardsInSlot(claimer).count);
            }
        }
    }

    @Test
    public void undoGoesBackToThePersonsLastDecisionOrTheStartOfTheHand() {
        GameEngine engine = dealAndBid(rules(MaxRoundCards.THREE, RoundDirection.DOWN_ONLY));
        // Bids zero for each seat until seat 2 is to bid.
        while (state(engine).activePlayer != 2) {
            PlayContext s = state(engine);
            cycle(engine, new BidMove(s.activePlayer, s.phase, Bid.ZERO));
        }
        // The log text is saved so the test can check that the undo removes the bid from the log
        // as well as from the state.
        String before = engine.record.moveLog.lines.toString();
        PlayContext s = state(engine);
        cycle(engine, new BidMove(2, s.phase, Bid.ONE));
        // Undoing the last move returns the turn to seat 2 with no bid. The log then matches the
        // saved text, so neither the bid nor the undo stays in it.
        cycle(engine, new UndoMove(2, state(engine).phase, UndoType.lastMove));
        assertEquals(2, (int) state(engine).activePlayer);
        assertNull(state(engine).bids.get(2));
        assertEquals(before, engine.record.moveLog.lines.toString());
        // startHand goes back to before the deal, in the dealStart phase.
        cycle(engine, new UndoMove(2, state(engine).phase, UndoType.startHand));
        assertEquals(BidPhase.dealStart, state(engine).phase);
        // skipHand followed by an empty cycle moves on to hand 2.
        cycle(engine, new UndoMove(2, state(engine).phase, UndoType.skipHand));
        cycle(engine, (Move) null);
        assertEquals(2, state(engine).roundNumber);
    }

    @Test
    public void movesRulesAndRoundStatesReadBackFromTheirText() {
        // One of each kind of move, including every claim type, so each one's text form is read
        // back.
        List<Move> moves = Arrays.asList(new com.briteren.cards.game.move.GameStartMove(1, null),
                new BidMove(2, null, Bid.SEVEN), new PlayerMove(3, null, Card.get("TD")),
                new PlayerMove(0, null, ClaimType.claim, 4), new PlayerMove(1, null, ClaimType.claimAccept),
                new PlayerMove(1, null, ClaimType.claimReject), new PlayerMove(1, null, ClaimType.revealTrump),
                new PlayerMove(1, null, ClaimType.finishHandEarly), new UndoMove(2, null, UndoType.skipHand),
                new com.briteren.cards.game.move.YesNoMove(0, null, true),
                new com.briteren.cards.game.move.DealMove(0, null, new CardSelection("[AS, 2C]")),
                new com.briteren.cards.game.move.KittyMove(0, null, new CardSelection("[KH]")),
                new com.briteren.cards.game.move.PassMove(0, null, new CardSelection("[3D]")),
                new com.briteren.cards.game.move.BidChoiceMove(3, null));
        for (Move move : moves) {
            // Each move is written, read back with bidBid as the phase, and written again; the two
            // texts must match.
            assertEquals(move.toString(), Move.fromString(move.toString(), BidPhase.bidBid).toString());
        }
        // a round state before any bid, and rules whose label holds the field separator
        RoundState start = new RoundState("3 " + Suit.SPADES + ":");
        // Compares the objects, so this relies on RoundState equality matching state read back
        // from its own text.
        assertEquals(start, new RoundState(start.toString()));
        GameSettings rules = new GameSettings(GameType.OH_HELL);
        rules.label = "Home: 100% rules";
        GameSettings read = new GameSettings(rules.toConfigString());
        assertEquals(rules.label, read.label);
        // The label must survive the round trip, and the whole settings text must come out the
        // same.
        assertEquals(rules.toConfigString(), read.toConfigString());
    }

    /** Four computer seats play a whole game; each total is the sum of that seat's hand points. */
    @Test
    public void fourComputersPlayAWholeGame() {
        GameSettings settings = new GameSettings(GameType.OH_HELL);
        // Seed 7 is used again for the replay below, so both engines deal the same cards.
        GameEngine engine = new GameEngine(settings, 7L, -1);
        List<MovePlayer> players = new ArrayList<>();
        for (int seat = 0; seat < 4; seat++) {
            // Each seat gets its own AiMovePlayer with its own CppGameContext, all built from the
            // same settings.
            players.add(new AiMovePlayer(new CppGameContext(), settings, seat, "3"));
        }
        // The runner gathers the players' moves until the game ends.
        new GameRunner(engine, players).run();
        GameState end = engine.record.getEntry(0);
        assertEquals(BidPhase.endGame, end.phase);
        // One RoundRecord for each hand in the preset's sequence.
        assertEquals(settings.getRoundCount(), end.getRounds().size());
        for (int seat = 0; seat < 4; seat++) {
            int sum = 0;
            for (RoundRecord round : end.getRounds()) {
                // Each seat's points from every hand add up to its final total.
                sum += (Integer) round.points.get(seat);
            }
            assertEquals(sum, (int) end.scoreSummary.totals.get(seat));
        }
        GameEngine replayed = new GameEngine(new GameSettings(settings.toConfigString()), 7L, -1);
        // Replays the first game's move log on a new engine built from the settings text and the
        // same seed. Matching totals show that the log and the settings text are enough to rebuild
        // the game.
        replayed.replay(engine.record.moveLog.lines);
        assertEquals(end.scoreSummary.totals, state(replayed).scoreSummary.totals);
    }

    /** Plays the current hand out with legal cards, through the score, to the next hand or the end. */
    private static void finishHand(GameEngine engine) {
        // Stops when the next hand is about to be dealt or the game has ended. Only the
        // playPlayTrick phase needs a move here; every other phase must move on after an empty
        // cycle, or this loop would never end.
        while (state(engine).phase != BidPhase.dealStart && state(engine).phase != BidPhase.endGame) {
            PlayContext s = state(engine);
            if (s.phase == BidPhase.playPlayTrick) {
                play(engine);
            } else {
                cycle(engine, (Move) null);
            }
        }
    }
}
