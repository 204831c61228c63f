package app.prinera.ui;

import game.BidPhase;

/**
 * A switch table used to represent enumerations.
 * Do not edit these table initializers by hand.
 */
public abstract class PhaseSwitchMap {
    public static final int[] $SwitchMap$game$BidPhase = new int[BidPhase.values().length];

    static {
        try {
            $SwitchMap$game$BidPhase[BidPhase.bidEnd.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
