/*
 * Chooses moves for one seat by querying an AI wrapper. The constructor gives the wrapper the bid
 * model and a level string. chooseMove forwards to getMove, which picks a query prefix by game
 * phase, appends the text from buildStateString, and parses the reply into a bid, a card
 * selection, a card or a claim answer. buildStateString casts the state to PlayContext and joins
 * eleven fields with semicolons.
 */
package app.ai;

import bidding.Bid;

import bridge.game.Card;
import bridge.game.CardSelection;

import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.ClaimType;
import com.briteren.cards.game.move.GameStartMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PassMove;
import com.briteren.cards.game.move.PlayerMove;
import com.briteren.prinera.ai.PrineRaCppAiWrapper;

import engine.GameContext;

import app.model.BidModel;
import app.model.ComputerSettings;

import game.BidPhase;
import game.GameState;
import game.MovePlayer;

import text.CardListFormatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AiMovePlayer implements MovePlayer {

    public final GameContext game;
    /**
     * Seat this instance plays; getMove compares it with state.activePlayer and tags every move it
     * builds with it.
     */
    public final int playerIndex;
    /**
     * Each AiMovePlayer creates its own wrapper, so level and bid model are set per seat.
     */
    public final PrineRaCppAiWrapper ai;

    public AiMovePlayer(CppGameContext game, BidModel bidModel, int playerIndex, String aiLevel) {
        this.game = game;
        this.playerIndex = playerIndex;
        ai = new PrineRaCppAiWrapper();
        ai.setBidModel(bidModel);

        // custom level ("C"): pass the computer settings as parameters
        String ai_param;
        // Level "C" sends the configured play time and randomness as two-decimal numbers, and
        // Locale.ROOT keeps a dot separator under any device locale, so 1.5 and 0.25 become
        // "c:1.50:0.25:0.50". Any other level string goes to the wrapper unchanged.
        if ("C".equals(aiLevel)) {
            ComputerSettings aiSettings = bidModel.computerSettings;
            DecimalFormat fmt = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
            ai_param = "c:" + fmt.format(aiSettings.playComputationTime) + ":" + fmt.format(aiSettings.playRandomness) + ":0.50";
        } else {
            ai_param = aiLevel;
        }
        ai.setLevel(ai_param);
    }

    /**
     * The playerIndex argument is not used; the seat fixed at construction decides.
     */
    @Override
    public final Move chooseMove(int playerIndex, GameState state) {
        return getMove(state);
    }

    public final Move getMove(GameState state) {
        BidPhase phase = state.phase;
        Move move;
        // Only the phases in which a seat decides reach the AI; every other phase answers a
        // GameStartMove.
        switch (phase) {
            case bidBid:
                // When another seat is active, no query is sent and a GameStartMove is returned
                // instead.
                if (state.activePlayer == playerIndex) {
                    String s = ai.query("bm|" + buildStateString(state));
                    // The reply must be text that Bid.fromString accepts.
                    Bid bid = Bid.fromString(s);
                    move = new BidMove(playerIndex, phase, bid);
                } else {
                    move = new GameStartMove(playerIndex, phase);
                }
                break;
            case bidBidExchangeCards:
                if (state.activePlayer == playerIndex) {
                    String s = ai.query("bex|" + buildStateString(state));
                    // The reply is read as the kitty selection to pass.
                    CardSelection listKitty = new CardSelection(s);
                    move = new PassMove(playerIndex, phase, listKitty);
                } else {
                    move = new GameStartMove(playerIndex, phase);
                }
                break;
            case playPlayTrick:
                if (state.activePlayer == playerIndex) {
                    String s = ai.query("pm|" + buildStateString(state));
                    // "claim" and "reveal" are reserved replies; any other reply is taken as a
                    // card name for Card.get.
                    if (s.equals("claim")) {
                        // AI wants to claim
                        ClaimType claim = ClaimType.claim;
                        // The claim carries the count from state.trickCount().
                        int ntricks = state.trickCount();
                        move = new PlayerMove(playerIndex, phase, claim, ntricks);
                    } else if (s.equals("reveal")) {
                        // AI wants to reveal trump
                        ClaimType claim = ClaimType.revealTrump;
                        move = new PlayerMove(playerIndex, phase, claim);
                    } else {
                        Card card = Card.get(s);
                        move = new PlayerMove(playerIndex, phase, card);
                    }
                } else {
                    move = new GameStartMove(playerIndex, phase);
                }
                break;
            case playClaimChoice:
                {
                    // Unlike the other phases there is no active-player check, so any seat asked
                    // here queries the AI; every reply other than "accept" counts as a rejection.
                    String s = ai.query("cc|" + buildStateString(state));
                    ClaimType claim;
                    if (s.equals("accept")) {
                        claim = ClaimType.claimAccept;
                    } else {
                        claim = ClaimType.claimReject;
                    }
                    move = new PlayerMove(playerIndex, phase, claim);
                }
                break;
            default:
                // no other choice
                move = new GameStartMove(playerIndex, phase);
                break;
        }
        return move;
    }

    /**
     * state must be a PlayContext, and its hands and trump suit must be non-null. The result has eleven
     * ';'-separated fields in fixed order. An absent optional part becomes an empty field, so
     * positions never shift.
     */
    public final String buildStateString(GameState state) {
        // string representation for C++ code
        PlayContext aiState = (PlayContext) state;
        String n = "" + aiState.roundNumber;
        // Only this seat's hand goes into the text.
        String hand = aiState.hands.cardsInSlot(playerIndex).toString();
        String trump_card = (aiState.trumpCard == null) ? "" : aiState.trumpCard.toString();
        String trump_suit = aiState.trumpSuit.toString();
        String ps = (aiState.passedCards == null) ? "" : CardListFormatter.format(aiState.passedCards);
        String bids = (aiState.bids == null) ? "" : CardListFormatter.format(aiState.bids);
        String bidstuff = (aiState.roundState == null) ? "" : aiState.roundState.toString();
        String tricks;
        if (aiState.tricks == null) {
            tricks = "";
        } else {
            // Both bracket kinds are stripped and ", " collapsed to ",", so a text like "[[a, b],
            // [c]]" becomes "a,b,c" and trick boundaries are not kept in this field.
            tricks = aiState.tricks.toString().replaceAll("[]\\[]", "").replaceAll(", ", ",");
        }
        String cur_trick = (aiState.currentTrick == null) ? "" : aiState.currentTrick.toString();
        List<Integer> winners = null;
        if (aiState.trickWinners != null)
            winners = aiState.trickWinners;
        ArrayList<String> winnerStrings = new ArrayList<>();
        if (winners != null)
            for (int winner : winners)
                winnerStrings.add(Integer.toString(winner));
        // The trick winners are joined with commas. With no winners the field is empty.
        String trickWinners = String.join(",", winnerStrings);
        // activePlayer is a nullable Integer here; when it is null, this seat's index is sent
        // instead.
        int bidder_idx = (aiState.activePlayer == null) ? playerIndex : aiState.activePlayer;
        return n + ";" + hand + ";" + trump_card + ";" + trump_suit + ";" + ps + ";" + bids + ";" + bidstuff + ";" + tricks + ";" + cur_trick + ";" + trickWinners + ";" + bidder_idx;
    }
}
