/*
 * Holds three lookup tables, one per enum, that map a constant's ordinal to a fixed case number
 * counting up from 1, so a switch can branch on those numbers. They cover CardKind arrow,
 * transparent and cardBack, CardRenderMode GRAPHIC, LARGE_GRAPHIC and LARGE_FONT, and the seven
 * CardColor values from BLUE to GRAY.
 */
package app.prinera.tasks;

import app.ui2.CardColor;

public abstract class SwitchMapHolder {

    /**
     * Each table is sized by its enum's values(), and ordinals that are not assigned stay 0. The
     * CardKind table is created in its declaration, which runs before the static block fills it.
     */
    public static final int[] $SwitchMap$app$prinera$tasks$CardKind = new int[CardKind.values().length];
    public static final int[] $SwitchMap$app$prinera$tasks$CardRenderMode;
    public static final int[] $SwitchMap$app$ui2$CardColor;

    static {
        // Catching NoSuchFieldError leaves an entry at 0 when a named constant is absent from the
        // enum at run time, instead of failing class initialization. Every assignment below
        // follows this pattern.
        try {
            $SwitchMap$app$prinera$tasks$CardKind[CardKind.arrow.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$prinera$tasks$CardKind[CardKind.transparent.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$prinera$tasks$CardKind[CardKind.cardBack.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$prinera$tasks$CardRenderMode = new int[CardRenderMode.values().length];
        try {
            $SwitchMap$app$prinera$tasks$CardRenderMode[CardRenderMode.GRAPHIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$prinera$tasks$CardRenderMode[CardRenderMode.LARGE_GRAPHIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$prinera$tasks$CardRenderMode[CardRenderMode.LARGE_FONT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui2$CardColor = new int[CardColor.values().length];
        try {
            $SwitchMap$app$ui2$CardColor[CardColor.BLUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ui2$CardColor[CardColor.RED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ui2$CardColor[CardColor.GREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ui2$CardColor[CardColor.PURPLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ui2$CardColor[CardColor.BROWN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ui2$CardColor[CardColor.TEAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$ui2$CardColor[CardColor.GRAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
