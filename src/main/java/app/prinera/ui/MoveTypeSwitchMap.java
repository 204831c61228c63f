package app.prinera.ui;

import game.MainPhase;

/**
 * A switch table used to represent enumeration switch.
 * Do not edit these table initializers by hand.
 */
public abstract class MoveTypeSwitchMap {
    public static final int[] $SwitchMap$game$MainPhase = new int[MainPhase.values().length];

    static {
        try {
            $SwitchMap$game$MainPhase[MainPhase.bid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$MainPhase[MainPhase.pass.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$game$MainPhase[MainPhase.play.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
