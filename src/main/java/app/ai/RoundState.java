/*
 * Contract that is parsed from and printed as "size suit[ card]:bids". The part before the first
 * colon is split on spaces into hand size, trump suit and optional top card, and the part after it
 * goes to Bid.listFromString. equals and hashCode use the same four fields, and equals compares
 * topCard by reference.
 */
package app.ai;

import bidding.Bid;

import bridge.game.Card;
import bridge.game.Suit;

import game.Contract;

import java.util.List;
import java.util.Objects;

public final class RoundState extends Contract {

    public final int handSize;

    public final Card topCard;

    public final List bids;

    public RoundState(String str) {
        // The text must contain a colon, or parts[1] throws; limit -1 keeps an empty bid part
        // after a trailing colon.
        String[] parts = str.split(":", -1);
        String[] head = parts[0].split(" ");
        this.handSize = Integer.parseInt(head[0]);
        trumpSuit = Suit.fromString(head[1]);
        this.topCard = (head.length > 2) ? Card.get(head[2]) : null;
        this.bids = Bid.listFromString(parts[1]);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoundState)) return false;
        RoundState that = (RoundState) o;
        return this.handSize == that.handSize &&
                trumpSuit == that.trumpSuit &&
                bids.equals(that.bids) &&
                this.topCard == that.topCard;
    }

    @Override
    public int hashCode() {
        return Objects.hash(handSize, trumpSuit, bids, topCard);
    }

    @Override
    public String toString() {
        List ps = bids;
        int nt = handSize;
        Card tc = topCard;
        if (tc == null) {
            return nt + " " + trumpSuit.toString() + ":" + Bid.toStringList(ps);
        } else {
            String suitText = trumpSuit.toString();
            String listText = Bid.toStringList(ps);
            return nt + " " + suitText + " " + tc + ":" + listText;
        }
    }
}
