/*
 * Keeps a history of game states in record and moves it forward one phase per cycle. advance reads
 * the newest move-log line, parses it against the current phase and, unless it holds an undo,
 * deep-copies the newest state, lets apply run that phase's step and pushes the copy. Each step
 * sets the next phase, so successive cycles go through the deal, bidding, tricks, claims, scoring
 * and the end of the hand. An undo trims the history back to an earlier state instead. A line must
 * be in the move log before advance runs, which is the order replay keeps.
 */
package engine;

import app.ai.GameSettings;
import app.ai.PlayContext;
import app.ai.RoundRecord;
import app.ai.RoundState;
import app.ai.TrumpRule;
import app.callbacks.CallbackDispatcher;
import app.config.ConfigCodec;
import app.model.FinishRule;
import app.model.ScoreUnit;

import bidding.Bid;
import bridge.game.Card;
import bridge.game.CardCollection;
import bridge.game.Rank;
import bridge.game.Suit;
import bridge.game.Trick;

import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.ClaimType;
import com.briteren.cards.game.move.GameStartMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PlayerMove;
import com.briteren.cards.game.move.UndoMove;
import com.briteren.cards.game.move.UndoType;
import com.briteren.prinera.ai.PrineRaCppAiWrapper;

import game.BidPhase;
import game.GameRecord;
import game.GameState;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Applies the moves of each cycle to the newest state, phase by phase. The moves arrive as
 * MoveEvents on the event bus; after every fourth move the move log holds the cycle's line, and
 * the CycleEndEvent makes advance() apply it.
 */
public final class GameEngine {

    /**
     * Holds the state history and the move log. advance reads entry 0 as the newest state and
     * pushes each new one.
     */
    public final GameRecord record = new GameRecord();
    public final ArrayList<Move> cycleMoves = new ArrayList<>();
    public int moveCount;
    /**
     * toSerialized lets several threads emit without interleaving. The constructor subscribes a
     * CallbackDispatcher to it.
     */
    public final Subject<Object> events = PublishSubject.create().toSerialized();
    /** The seed of the deals: hand n is shuffled with seed * 31 + n. */
    public final long seed;
    /** The seat whose cards the person sees, or -1 when no person plays. */
    public final int localPlayer;
    /**
     * Passed on to every copied state by copy, so all states share this one settings object.
     */
    private final GameSettings settings;

    public GameEngine(GameSettings settings, long seed, int localPlayer) {
        this.settings = settings;
        this.seed = seed;
        this.localPlayer = localPlayer;
        PlayContext state = new PlayContext();
        state.settings = settings;
        // The first dealer comes from the same seed, so one seed always gives the same first
        // dealer and the same deals.
        state.dealerIndex = new Random(seed).nextInt(4);
        state.players.addAll(Arrays.asList(0, 1, 2, 3));
        state.scoreSummary = new ScoreSummary();
        // Totals start at four zeros so score can add to each seat without null checks.
        state.scoreSummary.totals.addAll(Collections.nCopies(4, 0));
        record.push(state);
        events.subscribe(new CallbackDispatcher(16, this));
    }

    /** Applies the last line of the move log to the newest state. */
    public void advance() {
        String line;
        synchronized (record.moveLog) {
            // Reads the last line under the move log's lock. An empty log would throw here.
            line = record.moveLog.lines.get(record.moveLog.lines.size() - 1);
        }
        PlayContext state = (PlayContext) record.getEntry(0);
        List<Move> moves = new ArrayList<>();
        // The line holds one cycle's moves separated by '|'. Each is parsed for the phase of the
        // current state.
        for (String move : line.split("\\|")) {
            moves.add(Move.fromString(move, state.phase));
        }
        // An undo anywhere in the line takes over the whole cycle, and no new state is pushed.
        for (Move move : moves) {
            if (move instanceof UndoMove) {
                undo((UndoMove) move);
                return;
            }
        }
        for (Move move : moves) {
            if (!(move instanceof GameStartMove)) {
                record.activeMove = move;
                break;
            }
        }
        // Works on a copy so that the earlier entries stay unchanged, which undo relies on when it
        // goes back to them.
        PlayContext next = copy(state);
        apply(next, moves);
        record.push(next);
    }

    /** Replays a saved move log, one cycle per line. */
    public void replay(List<String> lines) {
        for (String line : lines) {
            record.moveLog.write(line);
            advance();
        }
    }

    // ---- the phases ------------------------------------------------------------------------

    private void apply(PlayContext s, List<Move> moves) {
        switch (s.phase) {
            case startHand:
                startHand(s);
                break;
            case dealStart:
                s.phase = BidPhase.bidBid;
                // Bidding opens left of the dealer: with dealer 3 the first bidder is seat 0.
                s.activePlayer = (s.dealerIndex + 1) % 4;
                s.legalBids = PrineRaCppAiWrapper.legalBids(handSize(s), s.bids, settings.hookType);
                break;
            case bidBid: {
                Move bid = activeMove(s, moves);
                // With no move from the seat to act, the phase is kept and a later cycle tries
                // again.
                if (bid != null) {
                    bid(s, (BidMove) bid);
                }
                break;
            }
            case bidEnd:
                s.leadIndex = PrineRaCppAiWrapper.firstLeader(settings.initialLeadType, s.dealerIndex, s.bids);
                startTrick(s, s.leadIndex);
                break;
            case playPlayTrick: {
                Move play = activeMove(s, moves);
                if (play != null) {
                    play(s, (PlayerMove) play);
                }
                break;
            }
            case playEndTrick:
                s.tricks.add(s.currentTrick);
                // Seat 0's card count stands for the cards left. When it is zero, or decided finds
                // nothing left to play for, the hand ends; otherwise the trick winner leads next.
                if (s.hands.cardsInSlot(0).count == 0 || decided(s)) {
                    s.phase = BidPhase.playEndPlay;
                } else {
                    startTrick(s, s.currentTrick.getWinner());
                }
                break;
            // The claim stands only if every other seat answered claimAccept. The claimer's own
            // move is skipped, and with no other moves it counts as accepted.
            case playClaimChoice:
                boolean accepted = true;
                for (Move move : moves) {
                    if (move.playerIndex != s.claimer) {
                        accepted &= ((PlayerMove) move).type == ClaimType.claimAccept;
                    }
                }
                s.phase = accepted ? BidPhase.playClaimAccepted : BidPhase.playClaimRejected;
                break;
            case playClaimAccepted:
                // The claimer is credited with all its remaining cards as tricks: 2 taken plus 3
                // held gives 5. The hands are then emptied.
                s.tricksTaken.set(s.claimer, s.tricksTaken.get(s.claimer) + s.hands.cardsInSlot(s.claimer).count);
                s.hands = new CardCollection(4);
                s.knownHands = new CardCollection(4);
                s.phase = BidPhase.playEndPlay;
                break;
            case playClaimRejected:
                s.phase = BidPhase.playPlayTrick;
                // After a rejection the claimer plays on at its turn.
                s.activePlayer = s.claimer;
                break;
            case playEndPlay:
                score(s);
                s.phase = BidPhase.scoreScore;
                break;
            // Scoring and the end-of-hand phases only pass on to the next phase here.
            case scoreScore:
                s.phase = BidPhase.endHandStart;
                break;
            case endHandStart:
                s.phase = BidPhase.endHandAd;
                break;
            case endHandAd:
                s.phase = BidPhase.endHandEnd;
                break;
            case endHandEnd:
                if (gameOver(s)) {
                    s.phase = BidPhase.endGame;
                    // Every seat tied at the best total wins: totals 30, 42, 42, 10 give winners 1
                    // and 2.
                    int best = Collections.max(s.scoreSummary.totals);
                    for (int seat = 0; seat < 4; seat++) {
                        if (s.scoreSummary.totals.get(seat) == best) s.winners.add(seat);
                    }
                } else {
                    s.phase = BidPhase.startHand;
                }
                break;
            default:
                break;
        }
    }

    /** The move of the seat to act, or null when it has not moved, as when its wait was cut short. */
    private static Move activeMove(GameState s, List<Move> moves) {
        for (Move move : moves) {
            if (move.playerIndex == s.activePlayer && !(move instanceof GameStartMove)) {
                return move;
            }
        }
        return null;
    }

    private int handSize(PlayContext s) {
        return s.getHandSize();
    }

    /**
     * The next hand: the deal passes to the left, the deck is shuffled with the hand's seed and
     * each seat gets the hand size; trump follows the trump rule.
     */
    private void startHand(PlayContext s) {
        // The first hand keeps the seeded dealer. Each later hand passes the deal one seat to the
        // left.
        if (s.position == null) {
            s.position = 0;
        } else {
            s.position = s.position + 1;
            s.dealerIndex = (s.dealerIndex + 1) % 4;
        }
        s.roundNumber++;
        int n = handSize(s);
        List<Card> deck = new ArrayList<>(Card.deck());
        // roundNumber is raised first, so hand 1 shuffles with seed * 31 + 1 and a replay
        // reproduces every deal.
        Collections.shuffle(deck, new Random(seed * 31 + s.roundNumber));
        s.hands = new CardCollection(4);
        s.knownHands = new CardCollection(4);
        s.deal = new CardCollection(4);
        for (int i = 0; i < 4 * n; i++) {
            // Cards go round from the seat left of the dealer. With dealer 2 and n = 3, cards 0 to
            // 11 go to seats 3, 0, 1, 2, 3 and so on, three to each seat. Only the local seat's
            // cards become known.
            int seat = (s.dealerIndex + 1 + i) % 4;
            s.hands.cardsInSlot(seat).addCard(deck.get(i));
            s.deal.cardsInSlot(seat).addCard(deck.get(i));
            if (seat == localPlayer) s.knownHands.cardsInSlot(seat).addCard(deck.get(i));
        }
        // The turn-up is the first undealt card, or null when the deal uses the whole deck.
        Card turnUp = 4 * n < deck.size() ? deck.get(4 * n) : null;
        s.trumpCard = null;
        s.trumpSuit = Suit.NOTRUMP;
        TrumpRule rule = settings.trumpRule;
        switch (rule) {
            case SPADES_ALWAYS_TRUMP:
                s.trumpSuit = Suit.SPADES;
                break;
            case FIXED_ORDER_SDCHN:
            case FIXED_ORDER_SDCH:
                List<Suit> order = Arrays.asList(Suit.SPADES, Suit.DIAMONDS, Suit.CLUBS, Suit.HEARTS, Suit.NOTRUMP);
                // Hand 1 is spades and hand 4 hearts. Hand 5 is no trump with the five-suit order
                // but spades again with the four-suit order, since (5 - 1) % 4 = 0.
                s.trumpSuit = order.get((s.roundNumber - 1) % (rule == TrumpRule.FIXED_ORDER_SDCHN ? 5 : 4));
                break;
            case NOTRUMP_ALWAYS:
                break;
            default:
                // Under this rule, the hand that deals the largest of cardCounts stays no trump
                // and gets no turn-up card.
                if (rule == TrumpRule.TURN_UP_CARD_MAX_CARDS_ALWAYS_NOTRUMP && n == Collections.max((List<Integer>) settings.cardCounts)) {
                    break;
                }
                s.trumpCard = turnUp;
                // Under the two-to-six rule, a turn-up of rank six or below is still shown as
                // trumpCard but leaves the hand at no trump.
                if (turnUp != null && !(rule == TrumpRule.TURN_UP_CARD_NOTRUMP_IF_TWO_TO_SIX_OR_NO_CARD
                        && !turnUp.getRank().isGreaterThan(Rank.SIX))) {
                    s.trumpSuit = Suit.fromSuit(turnUp.getSuit());
                }
                break;
        }
        // Clears all per-hand play state. The bids start as four nulls so that bid can set each
        // seat in place.
        s.bids = new ArrayList<>(Collections.nCopies(4, (Bid) null));
        s.tricksTaken = new ArrayList<>(Collections.nCopies(4, 0));
        s.tricks = new ArrayList<>();
        s.trickWinners = new ArrayList<>();
        s.currentTrick = null;
        s.claimer = null;
        s.activePlayer = null;
        s.legalBids = null;
        s.roundRecord = null;
        updateRoundState(s);
        s.phase = BidPhase.dealStart;
    }

    private void updateRoundState(PlayContext s) {
        // The text is the hand size, the trump suit, the turn-up card if there is one, then a
        // colon and the bids so far.
        s.roundState = new RoundState(handSize(s) + " " + s.trumpSuit + (s.trumpCard == null ? "" : " " + s.trumpCard)
                + ":" + Bid.toStringList(s.bids));
    }

    private void bid(PlayContext s, BidMove move) {
        // Only bids in the list computed for the current turn are accepted; any other bid throws
        // and the cycle's state is not pushed.
        if (!s.legalBids.contains(move.bid)) {
            throw new IllegalArgumentException("illegal bid " + move);
        }
        s.bids.set(move.playerIndex, (Bid) move.bid);
        updateRoundState(s);
        // Once all four bids are complete, bidding ends. Otherwise the seat to the left bids next,
        // against a new list that takes the bids so far into account.
        if (Bid.getNumCompleteBids(s.bids) == 4) {
            s.phase = BidPhase.bidEnd;
            s.activePlayer = null;
            s.legalBids = null;
        } else {
            s.activePlayer = (move.playerIndex + 1) % 4;
            s.legalBids = PrineRaCppAiWrapper.legalBids(handSize(s), s.bids, settings.hookType);
        }
    }

    private void startTrick(PlayContext s, int leader) {
        s.currentTrick = new Trick(leader, s.trumpSuit, false);
        s.activePlayer = leader;
        s.phase = BidPhase.playPlayTrick;
    }

    private void play(PlayContext s, PlayerMove move) {
        int seat = move.playerIndex;
        // A claim is only taken before the first card of a trick. Any other move that is not
        // playCard, or plays a card outside legalCards, throws.
        if (move.type == ClaimType.claim && s.currentTrick.getCardCount() == 0) {
            s.claimer = seat;
            s.activePlayer = null;
            s.phase = BidPhase.playClaimChoice;
            return;
        }
        if (move.type != ClaimType.playCard
                || !legalCards(s, seat).contains(move.card)) {
            throw new IllegalArgumentException("illegal play " + move);
        }
        s.hands.cardsInSlot(seat).remove(move.card);
        s.knownHands.cardsInSlot(seat).remove(move.card);
        s.currentTrick.addCard(move.card);
        // When the trick is full, its winner gets a trick and play pauses in playEndTrick until
        // the next cycle.
        if (s.currentTrick.getCardCount() == Trick.MAX_CARDS) {
            int winner = PrineRaCppAiWrapper.trickWinner(s.currentTrick);
            s.currentTrick.winner = winner;
            s.tricksTaken.set(winner, s.tricksTaken.get(winner) + 1);
            s.trickWinners.add(winner);
            s.activePlayer = null;
            s.phase = BidPhase.playEndTrick;
        } else {
            s.activePlayer = (seat + 1) % 4;
        }
    }

    /** The cards the seat may play now. */
    public List<Card> legalCards(GameState s, int seat) {
        // The current trick is added so that a trump played in it also counts towards trump being
        // broken.
        List<Trick> tricks = new ArrayList<>(s.tricks);
        tricks.add(s.currentTrick);
        return PrineRaCppAiWrapper.legalCards(s.hands.cardsInSlot(seat), s.currentTrick,
                settings.mustTrump, settings.trumpCanBeLedAnytime, PrineRaCppAiWrapper.trumpBroken(tricks));
    }

    /**
     * With the finish-early rule, a hand ends when no trick left can change any seat's points: each
     * seat has taken too many, or can no longer reach its bid, under a score that does not count
     * tricks.
     */
    private boolean decided(PlayContext s) {
        if (settings.finishRule != FinishRule.FINISH_EARLY_WHEN_DECIDED) {
            return false;
        }
        // Any seat's remaining cards give the number of tricks left; seat 0 is used.
        int left = s.hands.cardsInSlot(0).count;
        List<String> flat = Arrays.asList("ZERO_POINTS", "PENALTY_BID", "FIVE_POINTS");
        for (int seat = 0; seat < 4; seat++) {
            int bid = s.bids.get(seat).toInt();
            int taken = s.tricksTaken.get(seat);
            // Too many tricks only settles a seat when that failure scores a flat amount. Too few
            // settles it when the shortfall is beyond reach: bid 4, taken 1 and 2 left gives 3 >
            // 2.
            boolean over = taken > bid && flat.contains(settings.scoringFailureTooManyTricksPointsType.name());
            boolean under = bid - taken > left && flat.contains(settings.scoringFailureTooFewTricksPointsType.name());
            // One seat whose outcome is still open keeps the hand going.
            if (!over && !under) {
                return false;
            }
        }
        return true;
    }

    /** Scores the hand, adds it to the totals and records it. */
    private void score(PlayContext s) {
        int n = handSize(s);
        List<Integer> points = new ArrayList<>();
        List<String> hands = new ArrayList<>();
        for (int seat = 0; seat < 4; seat++) {
            // Points come from each seat's bid, tricks taken and the hand size, and are added to
            // that seat's running total.
            int p = points(settings, s.bids.get(seat).toInt(), s.tricksTaken.get(seat), n);
            points.add(p);
            s.scoreSummary.totals.set(seat, s.scoreSummary.totals.get(seat) + p);
            hands.add(s.deal.cardsInSlot(seat).toString());
        }
        // The record joins its fields with ';'. A hand without tricks, as after an accepted claim
        // at the first trick, leaves the tricks field empty.
        s.roundRecord = new RoundRecord(s.dealerIndex + ";" + String.join(":", hands) + ";" + s.roundState + ";"
                + s.roundNumber + ";" + (s.tricks.isEmpty() ? "" : s.tricks) + ";" + ConfigCodec.formatList(s.tricksTaken) + ";"
                + ConfigCodec.formatList(points));
        s.rounds.add(s.roundRecord);
    }

    /** The points for a hand: a made bid per the bid and zero-bid formulas, a missed one per the too-many or too-few rule. */
    public static int points(GameSettings settings, int bid, int taken, int cards) {
        if (taken == bid) {
            // A made zero bid uses its own formula and defaults to 10.
            if (bid == 0) {
                switch (settings.scoringSuccessZeroBidPointsType) {
                    case FIVE: return 5;
                    case FIVE_PLUS_NUM_CARDS_DEALT: return 5 + cards;
                    case NUM_CARDS_DEALT: return cards;
                    default: return 10;
                }
            }
            // A made bid of 3 scores 19 under TEN_PLUS_BID_SQUARED and 13 under the default of 10
            // plus the bid.
            switch (settings.scoringSuccessBidPointsType) {
                case FIVE_PLUS_BID: return 5 + bid;
                case TEN_TIMES_BID: return 10 * bid;
                case TEN_PLUS_BID_SQUARED: return 10 + bid * bid;
                case TEN_PLUS_TWO_TIMES_BID: return 10 + 2 * bid;
                case BID_PLUS_NUM_CARDS_DEALT: return bid + cards;
                case TEN_TIMES_BID_PLUS_BID: return 10 * bid + bid;
                default: return 10 + bid;
            }
        }
        // The failure rule is picked by direction. With bid 2 and taken 5 the difference is 3, so
        // the squared rule gives -9 and MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN_MINUS_BID gives -32.
        String method = taken > bid ? settings.scoringFailureTooManyTricksPointsType.name() : settings.scoringFailureTooFewTricksPointsType.name();
        int difference = Math.abs(bid - taken);
        switch (method) {
            case "ZERO_POINTS": return 0;
            case "PENALTY_BID": return -bid;
            case "PENALTY_BID_TAKEN_DIFFERENCE_POINTS": return -difference;
            case "PENALTY_BID_TAKEN_DIFFERENCE_SQUARED_POINTS": return -difference * difference;
            case "FIVE_POINTS": return -5;
            case "MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN": return -10 * difference;
            case "MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN_MINUS_BID": return -10 * difference - bid;
            // Any other failure type scores the tricks taken.
            default: return taken;
        }
    }

    /** After the schedule's hands, or once a total reaches the points to game over. */
    private boolean gameOver(PlayContext s) {
        // In points mode, the game ends when the highest total reaches pointsToGameOver; otherwise
        // it ends after getRoundCount hands.
        if (settings.gameOverChoice == ScoreUnit.NUMBER_OF_POINTS) {
            return Collections.max(s.scoreSummary.totals) >= settings.pointsToGameOver;
        }
        return s.roundNumber >= settings.getRoundCount();
    }

    /**
     * Goes back to the state before the local player's last decision, to the start of the hand
     * (after the deal) or of its play (after the bids), dropping the later states and their move
     * log lines; or leaves the hand unscored and goes on to the next deal.
     */
    private void undo(UndoMove move) {
        // Skipping pushes a copy set to startHand, so the next cycle deals a new hand without
        // scoring this one.
        if (move.undoType == UndoType.skipHand) {
            PlayContext next = copy((PlayContext) record.getEntry(0));
            next.phase = BidPhase.startHand;
            record.push(next);
            return;
        }
        int size = record.size();
        // Entry 0 is the newest state. lastMove starts the search at entry 1 so that the state
        // just reached never matches itself.
        for (int i = move.undoType == UndoType.lastMove ? 1 : 0; i < size; i++) {
            GameState s = record.getEntry(i);
            boolean found;
            switch (move.undoType) {
                case startHand:
                    found = s.phase == BidPhase.dealStart;
                    break;
                case startPlay:
                    found = s.phase == BidPhase.bidEnd;
                    if (!found && s.phase == BidPhase.dealStart) {
                        // Reaching the deal first ends the search, so that the search never goes
                        // back into the hand before.
                        i = size;
                    }
                    break;
                default:
                    // && binds tighter than ||. A match is a bid or play turn of the local seat,
                    // or a claim choice the local seat must answer.
                    found = (s.phase == BidPhase.bidBid || s.phase == BidPhase.playPlayTrick)
                            && s.activePlayer != null && s.activePlayer == localPlayer
                            || s.phase == BidPhase.playClaimChoice && s.claimer != localPlayer;
                    break;
            }
            if (found) {
                // The value passed depends on how deep the match lies. When nothing matches, size
                // is passed instead.
                record.truncate(size - i);
                return;
            }
        }
        record.truncate(size);
    }

    /** A deep copy of a state; the rules are shared. */
    public static PlayContext copy(GameState state) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Makes the deep copy by serializing the state and reading it back, so the state and
            // everything it holds must be serializable.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(state);
            }
            PlayContext copy = (PlayContext) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            // Puts back the original settings object so that every state shares it.
            copy.settings = state.settings;
            return copy;
        } catch (IOException | ClassNotFoundException e) {
            // Serialization failures are rethrown unchecked, so a failed copy stops advance before
            // anything is pushed.
            throw new IllegalStateException(e);
        }
    }
}
