/*
 * Works out the computer player's move for phases outside bidding and trick play. The phase's
 * ordinal picks a branch. Each handled branch sends ai.query a request made of a two-letter
 * prefix, a bar and buildStateString(state), then wraps the reply in a move for playerIndex. In
 * most of these branches a seat that is not active answers with a GameStartMove instead. Any
 * ordinal not listed gives null.
 */
package app.ai;

import bids.Bid;

import bridge.game.Card;
import bridge.game.CardSelection;
import bridge.game.Trick;

import com.briteren.cards.game.move.BidChoiceMove;
import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.ClaimType;
import com.briteren.cards.game.move.DealMove;
import com.briteren.cards.game.move.GameStartMove;
import com.briteren.cards.game.move.KittyMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.PassMove;
import com.briteren.cards.game.move.PlayerMove;
import com.briteren.cards.game.move.YesNoMove;
import com.briteren.prinera.ai.PrineRaCppAiWrapper;

import engine.GameContext;

import game.BidModel;
import game.BidPhase;
import game.ComputerSettings;
import game.GameState;
import game.MovePlayer;

import symbols.SuitSymbols;

import text.CardListFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * AiMovePlayer's cases for the phases of other card games that share its engine (deal, kitty,
 * pass, bid choice, yes/no questions), chosen by the ordinal of their phase. Oh Hell has none of
 * these phases; the cases are kept here, out of the build.
 */
public final class AiMovePlayerOtherGames {

    public final Move getMove(GameState state) {
        BidPhase phase = state.phase;
        Move move;
        // Branches are keyed on BidPhase ordinals, so inserting or reordering BidPhase constants
        // would send phases to the wrong branch.
        switch (phase.ordinal()) {
            // Deal request: it is sent whichever seat is active, and the reply text is parsed as a
            // CardSelection.
            case 33:
                {
                    String s = ai.query("dm|" + buildStateString(state));
                    CardSelection cards = new CardSelection(s);
                    move = new DealMove(playerIndex, phase, cards);
                }
                break;
            case 37:
                // Only the active seat asks the AI; every other seat returns a GameStartMove for
                // the same phase.
                if (state.activePlayer == playerIndex) {
                    String s = ai.query("dm|" + buildStateString(state));
                    CardSelection cards = new CardSelection(s);
                    move = new DealMove(playerIndex, phase, cards);
                } else {
                    move = new GameStartMove(playerIndex, phase);
                }
                break;
            case 23:
                if (state.activePlayer == playerIndex) {
                    String s = ai.query("km|" + buildStateString(state));
                    CardSelection kitty = new CardSelection(s);
                    move = new KittyMove(playerIndex, phase, kitty);
                } else {
                    move = new GameStartMove(playerIndex, phase);
                }
                break;
            // Both ordinals share one bid-choice request. The reply is not read, so the
            // BidChoiceMove carries only the player and phase.
            case 18:
            case 15:
                if (state.activePlayer == playerIndex) {
                    ai.query("bc|" + buildStateString(state));
                    move = new BidChoiceMove(playerIndex, phase);
                } else {
                    move = new GameStartMove(playerIndex, phase);
                }
                break;
            // Pass request: like the deal at 33, it is sent without checking the active seat, and
            // the reply is the selection of cards to pass.
            case 28:
                {
                    String s = ai.query("ps|" + buildStateString(state));
                    CardSelection listPass = new CardSelection(s);
                    move = new PassMove(playerIndex, phase, listPass);
                }
                break;
            case 51:
                if (state.activePlayer == playerIndex) {
                    String s = ai.query("su|" + buildStateString(state));
                    // Only the exact reply "y" means yes; "Y", "yes" or an empty reply all give
                    // false.
                    boolean resh = s.equals("y");
                    move = new YesNoMove(playerIndex, phase, resh);
                } else {
                    move = new GameStartMove(playerIndex, phase);
                }
                break;
            case 63:
                if (state.activePlayer == playerIndex) {
                    String s = ai.query("sh|" + buildStateString(state));
                    boolean resh = s.equals("y");
                    move = new YesNoMove(playerIndex, phase, resh);
                } else {
                    move = new GameStartMove(playerIndex, phase);
                }
                break;
            // Every phase not matched above, including normal bid and play phases, yields null
            // here.
            default:
                move = null;
                break;
        }
        return move;
    }
}
