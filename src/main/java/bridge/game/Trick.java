/*
 * Holds one trick of play: the seat that led, the trump suit as a CardSuit (null for notrump), up
 * to four cards, and the winning seat once known. Cards are appended with addCard, which clears
 * any stored winner, so the winner must be set on the public field after the fourth card;
 * getWinner throws for a full trick without one. The String constructor and toString convert to
 * and from the colon-separated text form, and parseTricks reads a bracketed, comma-separated list
 * of those forms.
 */
package bridge.game;

import com.google.common.collect.ImmutableBiMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * One trick of play, holding at most MAX_CARDS cards. Its text form is
 * "suit:leader:cards[:winner[:reversed[:lead[:redoubled]]]]", which toString writes and the String
 * constructor reads back.
 */
public final class Trick implements CardHolder, Serializable {
    /**
     * Maps the one-letter symbols to the four card suits; symbolBySuit is its inverse and is used
     * when writing the text form.
     */
    public static final ImmutableBiMap suitBySymbol;

    public static final ImmutableBiMap symbolBySuit;

    public static final int MAX_CARDS = 4;
    public final int leader;
    public final CardSuit trump;
    public final boolean reversed;
    public final ArrayList cards;
    /**
     * Null until a winner is recorded; any later addCard resets it to null.
     */
    public Integer winner;
    public boolean redoubled;
    /**
     * -1 means no lead index is recorded; toString writes this field only when it is 0 or more, or
     * when redoubled is set.
     */
    public int leadIndex;

    static {
        suitBySymbol = ImmutableBiMap.of("S", CardSuit.SPADES, "H", CardSuit.HEARTS, "D", CardSuit.DIAMONDS, "C", CardSuit.CLUBS);
        symbolBySuit = suitBySymbol.inverse();
    }

    public Trick(int leader, Suit trump, boolean reversed) {
        this.cards = new ArrayList();
        this.redoubled = false;
        this.leadIndex = -1;
        this.leader = leader;
        // For NOTRUMP this gives a null trump.
        this.trump = trump.toCardSuit();
        this.reversed = reversed;
        this.redoubled = false;
        cards.addAll(Collections.emptyList());
        winner = null;
        if (getCardCount() > MAX_CARDS)
            throw new RuntimeException("Too many cards on trick");
    }

    public Trick(String spec) {
        cards = new ArrayList();
        redoubled = false;
        leadIndex = -1;

        if (spec.equals(""))
            throw new IllegalStateException();
        // split drops trailing empty fields, so "S:3:" yields two fields. Suit and leader are
        // always required.
        String[] fields = spec.split (":");
        String suitSymbol = fields[0];
        CardSuit parsedSuit;
        if (!suitSymbol.equals("")) {
            // Tries the one-letter symbol first, then the enum constant name; a string matching
            // neither makes valueOf throw IllegalArgumentException.
            parsedSuit = (CardSuit) suitBySymbol.get(suitSymbol);
            if (parsedSuit == null)
                parsedSuit = CardSuit.valueOf(suitSymbol);
        } else {
            parsedSuit = null;
        }
        trump = parsedSuit;
        // A spec with fewer than two fields, such as "S", throws ArrayIndexOutOfBoundsException
        // here.
        leader = Integer.parseInt (fields[1]);
        if (fields.length > 2) {
            cards.addAll(Card.cardListFromString(fields[2]));
            winner = null;
            if (getCardCount() > MAX_CARDS)
                throw new RuntimeException("Too many cards on trick");
        }
        if (fields.length > 3) {
            // An empty winner field is kept as null, which toString writes as an empty placeholder
            // when later fields follow.
            winner = fields[3].isEmpty() ? null : Integer.parseInt(fields[3]);
            if (fields.length > 4) {
                reversed = fields[4].equals("1");
                if (fields.length > 5) {
                    leadIndex = fields[5].isEmpty() ? -1 : Integer.parseInt(fields[5]);
                    if (fields.length > 6)
                        redoubled = fields[6].equals("1");
                }
            } else {
                reversed = false;
            }
        } else {
            reversed = false;
            // With three or fewer fields there is no winner, so a four-card spec such as
            // "H:0:<four cards>" throws, while "H:0:<four cards>:2" parses with winner 2.
            if (cards.size() == MAX_CARDS && winner == null)
                throw new IllegalStateException();
        }
    }

    public static ArrayList<Trick> parseTricks(String s) {
        ArrayList<Trick> tricks = new ArrayList<>();
        if (s.equals(""))
            return tricks;
        // Brackets are stripped and commas split the list, which works because toString removes
        // commas from the card part; for example "[S:3:<cards>, H:1:<cards>]" yields two tricks
        // after trimming.
        for (String trickString : s.replaceAll ("[\\[\\]]", "").split (",")) {
            tricks.add (new Trick(trickString.trim()));
        }
        return tricks;
    }

    public final boolean addCard(Card card) {
        // The check runs after adding, so a fifth card stays in the list when the exception is
        // thrown.
        boolean added = this.cards.add(card);
        this.winner = null;
        if (getCardCount() > MAX_CARDS) throw new RuntimeException("Too many cards on trick");
        else return added;
    }

    public final Integer getWinner() {
        // Returns null for a trick still in progress.
        if (winner == null && getCardCount() == MAX_CARDS)
            throw new IllegalStateException();
        return winner;
    }

    public final int getCardCount() {
        return cards.size();
    }

    /**
     * Compares leader, cards, trump and winner only. reversed, redoubled and leadIndex are ignored,
     * matching hashCode.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && Trick.class == o.getClass()) {
            Trick other = (Trick)o;
            if (this.leader != other.leader) {
                return false;
            } else if (!this.cards.equals(other.cards)) {
                return false;
            } else if (this.trump != other.trump) {
                return false;
            } else {
                return this.getWinner() != null ? this.getWinner().equals(other.getWinner()) : other.getWinner() == null;
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Uses the same four fields as equals, so equal tricks hash equally.
        int result = (this.cards.hashCode() * 31 + this.leader) * 31;
        CardSuit cardSuit = this.trump;
        result = (result + (cardSuit != null ? cardSuit.hashCode() : 0)) * 31;
        return result + (this.getWinner() != null ? this.getWinner().hashCode() : 0);
    }

    public final String toString () {
        String s = trump == null ? "" : (String) symbolBySuit.get(trump);
        // Removes brackets and commas from the card list so the text holds no field or list
        // separators.
        String spec = s + ":" + leader + ":" + cards.toString().replaceAll ("[],\\[]", "");
        // Any of these three values forces the optional trailing fields to be written, with empty
        // placeholders where a value is absent.
        boolean end = (leadIndex >= 0 || reversed || redoubled);
        // The winner is written only for a full trick; a partial trick gets an empty winner
        // placeholder when trailing fields follow.
        if (getCardCount() == MAX_CARDS) {
            if (winner != null) {
                spec += (":" + winner);
            } else if (end)
                spec += ":";
        } else if (end)
            spec += ":";
        // Example: a three-card spades trick led by seat 3 with leadIndex 1 gives "S:3:<cards>:::1".
        // When parsed, it has an empty winner, reversed false and lead 1.
        if (end) {
            spec += (":" + (reversed ? "1" : ""));
            if (leadIndex >= 0 || redoubled)
                spec += (":" + (leadIndex == -1 ? "" : leadIndex));
            if (redoubled)
                spec += (":" + (redoubled ? "1" : ""));
        }
        return spec;
    }
}
