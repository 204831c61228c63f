package cardindex;

import bridge.game.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * A card with the player that holds it, its place in that player's hand as given, and a type tag.
 * Two IndexedCards are equal only when they are the same object, so equal cards stay apart.
 */
public final class IndexedCard {
    public final Card card;
    public final int player;
    public final int index;
    public final int type;

    public IndexedCard(Card card, int player, int index, int type) {
        this.card = card;
        this.player = player;
        this.index = index;
        this.type = type;
    }

    public static List<Card> toCards(List indexedCards) {
        List<Card> cards = new ArrayList<>();
        for (Object o : indexedCards) {
            cards.add(((IndexedCard) o).card);
        }
        return cards;
    }

    @Override
    public String toString() {
        return card + "@" + player + ":" + index;
    }
}
