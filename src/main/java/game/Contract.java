package game;

import bridge.game.Suit;

import java.io.Serializable;

/**
 * What a hand is played for; Oh Hell keeps its trump here.
 */
public class Contract implements Serializable {
    public Suit trumpSuit;
}
