package app.prinera.ui;

import game.BidPhase;

/**
 * A switch table used to represent enumerations.
 * Do not edit these table initializers by hand.
 */
public abstract class PhaseSwitchMap {
    public static final int[] $SwitchMap$model$Phase = new int[BidPhase.values().length];

    static {
        try {
            $SwitchMap$model$Phase[BidPhase.bidEnd.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
