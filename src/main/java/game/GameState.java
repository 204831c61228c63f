package game;

import app.ai.RoundRecord;
import app.ai.RoundState;
import app.model.BidModel;

import bidding.Bid;
import bridge.game.Card;
import bridge.game.CardCollection;
import bridge.game.CardSelection;
import bridge.game.Trick;

import engine.ScoreSummary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The state of a game between two cycles of moves. Lists run in seat order, and a seat that has
 * not bid yet has a null bid.
 */
public class GameState implements Serializable {

    public BidPhase phase = BidPhase.startHand;
    public BidModel settings;
    /** The index of this hand in the schedule of hand sizes; null before the first deal. */
    public Integer position;
    /** The hand number, from 1. */
    public int roundNumber;
    public int dealerIndex;
    /** The seat to act; null when no single seat acts. */
    public Integer activePlayer;
    /** The leader of the first trick of the hand. */
    public int leadIndex;
    public List<Integer> players = new ArrayList<>();
    /** The cards each seat holds now, and those the local player may see. */
    public CardCollection hands;
    public CardCollection knownHands;
    /** The hands as dealt; null before the first deal. */
    public CardCollection deal;
    public ArrayList<Bid> bids;
    public RoundState roundState;
    /** The bids (bidding.Bid) the seat to act may make; null when no one bids. */
    public ArrayList legalBids;
    public List<Integer> tricksTaken;
    public Trick currentTrick;
    public List<Trick> tricks;
    /** The seat that won each finished trick of the hand. */
    public List<Integer> trickWinners;
    public List passedCards;
    /** The seat that claimed the remaining tricks. */
    public Integer claimer;
    public final List<RoundRecord> rounds = new ArrayList<>();
    public RoundRecord roundRecord;
    public ScoreSummary scoreSummary;
    /** The winning seats, once the game is over. */
    public final List<Integer> winners = new ArrayList<>();

    public final List<RoundRecord> getRounds() {
        return rounds;
    }

    public final ArrayList<Bid> getBids() {
        return bids;
    }

    public final Trick getCurrentTrick() {
        return currentTrick;
    }

    /** The tricks still to be played in this hand, the current one included, seen by the seat to act. */
    public final int trickCount() {
        return hands.cardsInSlot(activePlayer).count;
    }

    /**
     * The cards to draw for each seat: a seat's own cards when all are shown or the viewer knows
     * them, else as many face-down cards as it holds.
     */
    public static List<List<Card>> toDisplayHands(CardCollection actual, CardCollection known, boolean showAll) {
        List<List<Card>> hands = new ArrayList<>();
        for (int seat = 0; seat < actual.slots.size(); seat++) {
            CardSelection cards = actual.cardsInSlot(seat);
            if (showAll || known.cardsInSlot(seat).count > 0) {
                hands.add(cards.getCards());
            } else {
                hands.add(new ArrayList<>(Collections.nCopies(cards.count, Card.cardBack)));
            }
        }
        return hands;
    }
}
