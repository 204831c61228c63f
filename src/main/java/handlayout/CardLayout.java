package handlayout;

import bridge.game.Card;

import geometry.CardBounds;
import geometry.CardSize;

import java.util.List;

/**
 * Where each card of a hand goes inside its HandLayout, in hand order: its bounds as laid out and
 * as selected (moved toward the middle of the table), and the card size on the screen.
 */
public final class CardLayout {
    public final List<Card> cards;
    public final CardBounds[] bounds;
    public final CardBounds[] selectedBounds;
    public final CardSize cardSize;

    public CardLayout(List<Card> cards, CardBounds[] bounds, CardBounds[] selectedBounds, CardSize cardSize) {
        this.cards = cards;
        this.bounds = bounds;
        this.selectedBounds = selectedBounds;
        this.cardSize = cardSize;
    }

    public Card getCard(int index) {
        return cards.get(index);
    }

    public CardBounds getBounds(int index, boolean selected) {
        return selected ? selectedBounds[index] : bounds[index];
    }

    public CardSize getCardSize() {
        return cardSize;
    }
}
