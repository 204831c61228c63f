package app.prinera.ui;

import model.MoveType;

/**
 * A switch table used to represent enumeration switch.
 * Do not edit these table initializers by hand.
 */
public abstract class MoveTypeSwitchMap {
    public static final int[] $SwitchMap$model$MoveType = new int[MoveType.values().length];

    static {
        try {
            $SwitchMap$model$MoveType[MoveType.bid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$MoveType[MoveType.pass.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$model$MoveType[MoveType.play.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
