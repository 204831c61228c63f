/*
 * Base type for a player's move. Every move carries its seat index and bid phase, and each
 * subclass writes itself as a colon-separated string that begins with a tag. fromString reverses
 * that form by switching on the leading tag, so a new subclass or tag needs both a case here and a
 * matching toString.
 */
package com.briteren.cards.game.move;

import bidding.Bid;
import bridge.game.Card;
import bridge.game.CardSelection;
import game.BidPhase;

/**
 * Represents a move by a player.
 */
public abstract class Move {
    public final int playerIndex;
    public final BidPhase phase;

    public Move(int playerIndex, BidPhase phase) {
        this.playerIndex = playerIndex;
        this.phase = phase;
    }

    /**
     * Returns true if this move is a player playing a card
     */
    public final boolean isPlayCard() {
        // Card plays and claim actions share PlayerMove, so the type field tells them apart.
        return this instanceof PlayerMove && ((PlayerMove) this).type == ClaimType.playCard;
    }

    /**
     * Reads a move back from its toString form; the phase, which the text does not carry, is
     * given.
     */
    public static Move fromString(String s, BidPhase phase) {
        // Field 0 is the tag and field 1 the seat index; a non-numeric seat throws
        // NumberFormatException.
        String[] fields = s.split(":");
        int player = Integer.parseInt(fields[1]);
        switch (fields[0]) {
            case "gm":
                return new GameStartMove(player, phase);
            case "bm":
                return new BidMove(player, phase, Bid.fromString(fields[2]));
            case "bcm":
                // The choice in the text is not read back, so the rebuilt move's bidChoice is
                // null.
                return new BidChoiceMove(player, phase);
            case "ynm":
                // Only the exact text "y" means yes; anything else reads as no.
                return new YesNoMove(player, phase, fields[2].equals("y"));
            case "dm":
                return new DealMove(player, phase, new CardSelection(fields[2]));
            case "km":
                return new KittyMove(player, phase, new CardSelection(fields[2]));
            case "psm":
                return new PassMove(player, phase, new CardSelection(fields[2]));
            case "um":
                // A code's position in the array picks the UndoType constant, so this order must
                // follow the enum's constant order; for example, "sp" is index 2. An unknown code
                // gives index -1, and the array lookup throws.
                String[] undo = {"lt", "sh", "sp", "skh"};
                return new UndoMove(player, phase, UndoType.values()[java.util.Arrays.asList(undo).indexOf(fields[2])]);
            case "pm":
                switch (fields[2]) {
                    case "pc":
                        return new PlayerMove(player, phase, Card.get(fields[3]));
                    case "c":
                        // Field 3 holds the claimed trick count; "pm:2:c:3" is seat 2 claiming
                        // three tricks.
                        return new PlayerMove(player, phase, ClaimType.claim, Integer.parseInt(fields[3]));
                    case "cr":
                        return new PlayerMove(player, phase, ClaimType.claimReject);
                    case "ca":
                        return new PlayerMove(player, phase, ClaimType.claimAccept);
                    case "rt":
                        return new PlayerMove(player, phase, ClaimType.revealTrump);
                    default:
                        // Any other sub-tag, "fe" included, becomes finishHandEarly.
                        return new PlayerMove(player, phase, ClaimType.finishHandEarly);
                }
            default:
                // An unknown tag fails with the whole text as the message.
                throw new IllegalArgumentException(s);
        }
    }
}
