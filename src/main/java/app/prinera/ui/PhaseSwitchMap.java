package app.prinera.ui;

import model.Phase;

/**
 * A switch table used to represent enumerations.
 * Do not edit these table initializers by hand.
 */
public abstract class PhaseSwitchMap {
    public static final int[] $SwitchMap$model$Phase = new int[Phase.values().length];

    static {
        try {
            $SwitchMap$model$Phase[Phase.bidEnd.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
