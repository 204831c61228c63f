/*
 * Plays a card from a hand view onto the table's trick view. Kind 0 reposts this task as kind 1
 * through a Handler. Kind 1 then adds the card to the trick, redraws it, drops the card at index
 * from the hand and runs the optional callback.
 */
package app.prinera.tasks;

import android.os.Handler;

import bridge.game.Card;
import bridge.game.Trick;

import com.briteren.android.cards.layout.HandLayout;
import com.briteren.android.cards.layout.TrickLayout;

import java.util.ArrayList;

public final class PlayCardTask implements Runnable
{
    public final BaseTableLayout table;
    public final Card card;
    public final HandLayout hand;
    public final int index;
    public final Runnable callback;
    public final int kind;

    public PlayCardTask(BaseTableLayout table, Card card, HandLayout hand, int index, Runnable callback, int kind) {
        this.kind = kind;
        this.table = table;
        this.card = card;
        this.hand = hand;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Post the actual move of the card to a later pass of the message loop.
                new Handler().post(new PlayCardTask(table, card, hand, index, callback, 1));
                return;
            }
            default: {
                final TrickLayout trickLayout = table.trickLayout;
                ((Trick) trickLayout.trick).addCard(card);
                trickLayout.updateCards(true);
                final HandLayout handLayout = hand;
                final ArrayList<Card> cards = new ArrayList<>(handLayout.getCards());
                // This removes by position, not by card. For example, index 2 on a five-card hand
                // leaves four cards, and an index past the end throws.
                cards.remove(index);
                handLayout.setCards(cards);
                final Runnable callback = this.callback;
                if (callback != null) {
                    callback.run();
                }
            }
        }
    }
}
