/*
 * Turns a card kind into an Android Drawable in one of three ways: fixed resources for the arrow,
 * the card back and the transparent kind; resource ids looked up by kind for the default and
 * LARGE_GRAPHIC render modes; or a bitmap painted on the fly for LARGE_FONT. A static initializer
 * builds three immutable maps once. One links game Card values to CardKind values, and the other
 * two link each kind to a normal or large resource id. The LARGE_FONT path reuses one static
 * CardPainter and rewrites its text and size at the start of every call, so calls made at the same
 * time would overwrite each other's painter state.
 */
package app.prinera.tasks;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;
import com.google.common.collect.ImmutableMap;
import app.ui2.CardColor;
import bridge.game.Card;
import drawing.CardPainter;

// Creates card Drawables
public final class CardDrawables {

    /**
     * The class keeps no instance state, because every field and every method other than this
     * constructor is static, so any instance is interchangeable with the one from getInstance.
     */
    public CardDrawables() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls; nothing
     * guards two first calls racing on different threads.
     */
    public static CardDrawables getInstance() {
        if (instance == null) {
            instance = new CardDrawables();
        }
        return instance;
    }

    /**
     * Returns 0.7 when the application object has not been set yet, so this can be called without
     * preferences loaded; otherwise deck choice 1 gives 0.6888889 and any other choice gives
     * 0.6900369.
     */
    public static float getTextScale() {
        if (PrineRaApplication.instance == null) return 0.7f;
        return PrineRaApplication.appPreferences.getDeckChoice() == 1 ? 0.6888889f : 0.6900369f;
    }

    // create a card Drawable of certain kind
    public static Drawable createDrawable(Context context,
                               CardRenderMode renderMode,
                               CardColor color,
                               CardKind type, int width, int height) {

        // special cases
        switch (type) {
            // The arrow comes from the arrowDrawable attribute of the context's theme, so the
            // result depends on which themed context is passed; width, height, color and render
            // mode are ignored for this kind.
            case arrow:
                int[] attributes = new int[]{R.attr.arrowDrawable};
                TypedArray ta = context.obtainStyledAttributes(attributes);
                Drawable drawable = ta.getDrawable(0);
                // The TypedArray is recycled only after getDrawable has read index 0, because
                // reading it after recycling is not allowed.
                ta.recycle();
                return drawable;
            // Picks a back image by color, starting from c54; any color not listed below, for
            // example a new CardColor value, keeps that default.
            case cardBack:
                int backId = R.drawable.c54; // default back
                switch (color) {
                    case RED:
                        backId = R.drawable.back_red;
                        break;
                    case GREEN:
                        backId = R.drawable.back_green;
                        break;
                    case PURPLE:
                        backId = R.drawable.back_purple;
                        break;
                    case BROWN:
                        backId = R.drawable.back_brown;
                        break;
                    case TEAL:
                        backId = R.drawable.back_teal;
                        break;
                    case GRAY:
                        backId = R.drawable.back_gray;
                        break;
                }
                return context.getResources().getDrawable(backId);
            // The transparent kind ignores render mode and size, like the other two special kinds
            // above.
            case transparent:
                return context.getResources().getDrawable(R.drawable.transparent);
        }

        // Java matches the LARGE_GRAPHIC and LARGE_FONT labels even though default is written
        // first; every other render mode falls to default.
        switch (renderMode) {
            default:
                // The map value is unboxed to int, so a kind with no entry in drawableIds would
                // throw NullPointerException here; the three kinds that are missing from it are
                // all handled in the switch above.
                int resId = drawableIds.get(type);
                return context.getResources().getDrawable(resId);

            case LARGE_GRAPHIC: {
                int largeResId = largeDrawableIds.get(type);
                return context.getResources().getDrawable(largeResId);
            }

            case LARGE_FONT: {
                // The bitmap is always portrait: the smaller size becomes the width, so width 300
                // and height 200 give a 200 by 300 bitmap.
                Bitmap bitmap = Bitmap.createBitmap(Math.min(width, height), Math.max(width, height), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                String faceValue = type.toString();
                Paint paint;

                // These painter fields must be set first, because the painter is shared and still
                // holds the text and size from the previous call.
                painter.cardText = faceValue;
                painter.width = canvas.getWidth();
                painter.height = canvas.getHeight();

                // fill the canvas with transparent color
                paint = painter.paint;
                // Resetting clears the stroke style and width left over from the border of the
                // previous call; without it the card background below would be drawn as an
                // outline.
                paint.reset();
                paint.setColor(Color.TRANSPARENT);
                RectF wholeCanvas = new RectF();
                wholeCanvas.set(0, 0, painter.width, painter.height);
                canvas.drawRect(wholeCanvas, paint);

                // draw a rounded rectangle (background for the card)
                paint.setColor(Color.WHITE);
                RectF cardBound = new RectF();
                cardBound.set(0, 0, painter.width, painter.height);
                // The corner radius grows with the card: a 200 px wide bitmap gets a 12 px radius.
                float cornerRadius = 0.06f * painter.width;
                canvas.drawRoundRect(cardBound, cornerRadius, cornerRadius, paint);

                // draw the card border
                float strokeWidth = 0.015f * painter.width;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(0x80000000);
                // The border uses the same rectangle and radius as the white fill, so the outline
                // follows the rounded shape exactly.
                canvas.drawRoundRect(cardBound, cornerRadius, cornerRadius, paint);

                // Suit "J" gets four small symbols in a two by two grid instead of one large
                // symbol: clubs and spades in the black color, diamonds and hearts in the red one,
                // all at size 0.28.
                if (painter.getSuit().equals("J")) {
                    // The colors are read through the application context, not the context passed
                    // in.
                    Context c = PrineRaApplication.getContext();
                    int red = c.getResources().getColor(R.color.card_red_color);
                    int black = c.getResources().getColor(R.color.card_black_color);
                    painter.drawSymbol(canvas, CardPainter.getSuitSymbol("C"), 0.360f, 0.555f, 0.28f, black);
                    painter.drawSymbol(canvas, CardPainter.getSuitSymbol("D"), 0.605f, 0.555f, 0.28f, red);
                    painter.drawSymbol(canvas, CardPainter.getSuitSymbol("H"), 0.360f, 0.83500004f, 0.28f, red);
                    painter.drawSymbol(canvas, CardPainter.getSuitSymbol("S"), 0.620f, 0.83500004f, 0.28f, black);
                } else {
                    // Any suit other than "J" gets one large symbol whose text size is 44% of the
                    // painter's base size.
                    String faceText = CardPainter.getSuitSymbol(painter.getSuit());
                    float textSize = 0.44f * painter.getBaseSize();

                    // Each suit nudges the base position 0.45 by its own factor: clubs 0.459,
                    // diamonds 0.4275, hearts 0.477, spades 0.45; a suit not listed keeps 0.45 and
                    // y 1.
                    float x = 0.450f, y = 1f;
                    switch (painter.getSuit()) {
                        case "C": {
                            x = 0.450f * 1.02f;
                            y = 0.99f;
                            break;
                        }
                        case "D": {
                            x = 0.450f * 0.95f;
                            y = 0.95f;
                            break;
                        }
                        case "H": {
                            x = 0.450f * 1.06f;
                            y = 1.0f;
                            break;
                        }
                        case "S": {
                            x = 0.450f * 1f;
                            y = 1f;
                            break;
                        }
                    }
                    // The vertical factor is scaled after the switch, so diamonds end at 0.95 ×
                    // 0.70 = 0.665, clubs at 0.693, and hearts, spades and unlisted suits at 0.70.
                    y *= 0.70f;
                    painter.drawCenterSymbol(canvas, faceText, x, y, textSize);
                }
                // Draws one corner index; the rotation below lets the same call draw the opposite
                // corner as well.
                painter.drawCorner(canvas);

                // draw the 180-degree rotation of the image
                canvas.rotate(-180, painter.width / 2.0f, painter.height / 2.0f);
                painter.drawCorner(canvas);

                // Every LARGE_FONT call allocates a new ARGB_8888 bitmap, so nothing is shared
                // between the returned drawables.
                return new BitmapDrawable(context.getResources(), bitmap);
            }
        }
    }

    /**
     * Only the LARGE_FONT branch uses this painter, and each call overwrites its cardText, width,
     * height and paint settings.
     */
    public static final CardPainter painter = new CardPainter();    // card rendering in LARGE_FONT mode
    public static CardDrawables instance = null;

    public static final ImmutableMap<CardKind, Integer> drawableIds;
    public static final ImmutableMap<CardKind, Integer> largeDrawableIds;
    /**
     * Converts a game Card to the CardKind used as the key in the two resource maps; it covers the
     * 52 suited cards plus the arrow, the back and the transparent kind, but no jokers.
     */
    public static final ImmutableMap<Card, CardKind> cardTypes;

    static {
        // A raw builder is reused for all three maps; Guava's build throws
        // IllegalArgumentException if a key is put twice, so each kind may appear only once per
        // map.
        ImmutableMap.Builder b = new ImmutableMap.Builder();
        b.put(Card.twoOfClubs, CardKind.twoOfClubs);
        b.put(Card.threeOfClubs, CardKind.threeOfClubs);
        b.put(Card.fourOfClubs, CardKind.fourOfClubs);
        b.put(Card.fiveOfClubs, CardKind.fiveOfClubs);
        b.put(Card.sixOfClubs, CardKind.sixOfClubs);
        b.put(Card.sevenOfClubs, CardKind.sevenOfClubs);
        b.put(Card.eightOfClubs, CardKind.eightOfClubs);
        b.put(Card.nineOfClubs, CardKind.nineOfClubs);
        b.put(Card.tenOfClubs, CardKind.tenOfClubs);
        b.put(Card.jackOfClubs, CardKind.jackOfClubs);
        b.put(Card.queenOfClubs, CardKind.queenOfClubs);
        b.put(Card.kingOfClubs, CardKind.kingOfClubs);
        b.put(Card.aceOfClubs, CardKind.aceOfClubs);
        b.put(Card.twoOfDiamonds, CardKind.twoOfDiamonds);
        b.put(Card.threeOfDiamonds, CardKind.threeOfDiamonds);
        b.put(Card.fourOfDiamonds, CardKind.fourOfDiamonds);
        b.put(Card.fiveOfDiamonds, CardKind.fiveOfDiamonds);
        b.put(Card.sixOfDiamonds, CardKind.sixOfDiamonds);
        b.put(Card.sevenOfDiamonds, CardKind.sevenOfDiamonds);
        b.put(Card.eightOfDiamonds, CardKind.eightOfDiamonds);
        b.put(Card.nineOfDiamonds, CardKind.nineOfDiamonds);
        b.put(Card.tenOfDiamonds, CardKind.tenOfDiamonds);
        b.put(Card.jackOfDiamonds, CardKind.jackOfDiamonds);
        b.put(Card.queenOfDiamonds, CardKind.queenOfDiamonds);
        b.put(Card.kingOfDiamonds, CardKind.kingOfDiamonds);
        b.put(Card.aceOfDiamonds, CardKind.aceOfDiamonds);
        b.put(Card.twoOfHearts, CardKind.twoOfHearts);
        b.put(Card.threeOfHearts, CardKind.threeOfHearts);
        b.put(Card.fourOfHearts, CardKind.fourOfHearts);
        b.put(Card.fiveOfHearts, CardKind.fiveOfHearts);
        b.put(Card.sixOfHearts, CardKind.sixOfHearts);
        b.put(Card.sevenOfHearts, CardKind.sevenOfHearts);
        b.put(Card.eightOfHearts, CardKind.eightOfHearts);
        b.put(Card.nineOfHearts, CardKind.nineOfHearts);
        b.put(Card.tenOfHearts, CardKind.tenOfHearts);
        b.put(Card.jackOfHearts, CardKind.jackOfHearts);
        b.put(Card.queenOfHearts, CardKind.queenOfHearts);
        b.put(Card.kingOfHearts, CardKind.kingOfHearts);
        b.put(Card.aceOfHearts, CardKind.aceOfHearts);
        b.put(Card.twoOfSpades, CardKind.twoOfSpades);
        b.put(Card.threeOfSpades, CardKind.threeOfSpades);
        b.put(Card.fourOfSpades, CardKind.fourOfSpades);
        b.put(Card.fiveOfSpades, CardKind.fiveOfSpades);
        b.put(Card.sixOfSpades, CardKind.sixOfSpades);
        b.put(Card.sevenOfSpades, CardKind.sevenOfSpades);
        b.put(Card.eightOfSpades, CardKind.eightOfSpades);
        b.put(Card.nineOfSpades, CardKind.nineOfSpades);
        b.put(Card.tenOfSpades, CardKind.tenOfSpades);
        b.put(Card.jackOfSpades, CardKind.jackOfSpades);
        b.put(Card.queenOfSpades, CardKind.queenOfSpades);
        b.put(Card.kingOfSpades, CardKind.kingOfSpades);
        b.put(Card.aceOfSpades, CardKind.aceOfSpades);
        b.put(Card.arrow, CardKind.arrow);
        b.put(Card.cardBack, CardKind.cardBack);
        b.put(Card.transparent, CardKind.transparent);
        cardTypes = b.build();

        b = new ImmutableMap.Builder();
        // Resource numbers run in blocks of 13 per suit, clubs, diamonds, hearts, spades, with the
        // ace first in each block; for example queenOfDiamonds is 13 + 11 = c24 and aceOfHearts is
        // c26.
        b.put(CardKind.twoOfClubs, R.drawable.c1);
        b.put(CardKind.threeOfClubs, R.drawable.c2);
        b.put(CardKind.fourOfClubs, R.drawable.c3);
        b.put(CardKind.fiveOfClubs, R.drawable.c4);
        b.put(CardKind.sixOfClubs, R.drawable.c5);
        b.put(CardKind.sevenOfClubs, R.drawable.c6);
        b.put(CardKind.eightOfClubs, R.drawable.c7);
        b.put(CardKind.nineOfClubs, R.drawable.c8);
        b.put(CardKind.tenOfClubs, R.drawable.c9);
        b.put(CardKind.jackOfClubs, R.drawable.c10);
        b.put(CardKind.queenOfClubs, R.drawable.c11);
        b.put(CardKind.kingOfClubs, R.drawable.c12);
        b.put(CardKind.aceOfClubs, R.drawable.c0);
        b.put(CardKind.twoOfDiamonds, R.drawable.c14);
        b.put(CardKind.threeOfDiamonds, R.drawable.c15);
        b.put(CardKind.fourOfDiamonds, R.drawable.c16);
        b.put(CardKind.fiveOfDiamonds, R.drawable.c17);
        b.put(CardKind.sixOfDiamonds, R.drawable.c18);
        b.put(CardKind.sevenOfDiamonds, R.drawable.c19);
        b.put(CardKind.eightOfDiamonds, R.drawable.c20);
        b.put(CardKind.nineOfDiamonds, R.drawable.c21);
        b.put(CardKind.tenOfDiamonds, R.drawable.c22);
        b.put(CardKind.jackOfDiamonds, R.drawable.c23);
        b.put(CardKind.queenOfDiamonds, R.drawable.c24);
        b.put(CardKind.kingOfDiamonds, R.drawable.c25);
        b.put(CardKind.aceOfDiamonds, R.drawable.c13);
        b.put(CardKind.twoOfHearts, R.drawable.c27);
        b.put(CardKind.threeOfHearts, R.drawable.c28);
        b.put(CardKind.fourOfHearts, R.drawable.c29);
        b.put(CardKind.fiveOfHearts, R.drawable.c30);
        b.put(CardKind.sixOfHearts, R.drawable.c31);
        b.put(CardKind.sevenOfHearts, R.drawable.c32);
        b.put(CardKind.eightOfHearts, R.drawable.c33);
        b.put(CardKind.nineOfHearts, R.drawable.c34);
        b.put(CardKind.tenOfHearts, R.drawable.c35);
        b.put(CardKind.jackOfHearts, R.drawable.c36);
        b.put(CardKind.queenOfHearts, R.drawable.c37);
        b.put(CardKind.kingOfHearts, R.drawable.c38);
        b.put(CardKind.aceOfHearts, R.drawable.c26);
        b.put(CardKind.twoOfSpades, R.drawable.c40);
        b.put(CardKind.threeOfSpades, R.drawable.c41);
        b.put(CardKind.fourOfSpades, R.drawable.c42);
        b.put(CardKind.fiveOfSpades, R.drawable.c43);
        b.put(CardKind.sixOfSpades, R.drawable.c44);
        b.put(CardKind.sevenOfSpades, R.drawable.c45);
        b.put(CardKind.eightOfSpades, R.drawable.c46);
        b.put(CardKind.nineOfSpades, R.drawable.c47);
        b.put(CardKind.tenOfSpades, R.drawable.c48);
        b.put(CardKind.jackOfSpades, R.drawable.c49);
        b.put(CardKind.queenOfSpades, R.drawable.c50);
        b.put(CardKind.kingOfSpades, R.drawable.c51);
        b.put(CardKind.aceOfSpades, R.drawable.c39);
        // The jokers come after the 52 suited cards: black joker is c52 and red joker is c53.
        b.put(CardKind.redJoker, R.drawable.c53);
        b.put(CardKind.blackJoker, R.drawable.c52);
        // The map has 54 entries, the 52 suited cards and two jokers; the arrow, the back and the
        // transparent kind are left out because createDrawable returns before reaching this lookup
        // for them.
        drawableIds = b.build();

        b = new ImmutableMap.Builder();
        // The large set uses the same numbering with the "ca" prefix, so a kind's normal and large
        // resources always share an index.
        b.put(CardKind.twoOfClubs, R.drawable.ca1);
        b.put(CardKind.threeOfClubs, R.drawable.ca2);
        b.put(CardKind.fourOfClubs, R.drawable.ca3);
        b.put(CardKind.fiveOfClubs, R.drawable.ca4);
        b.put(CardKind.sixOfClubs, R.drawable.ca5);
        b.put(CardKind.sevenOfClubs, R.drawable.ca6);
        b.put(CardKind.eightOfClubs, R.drawable.ca7);
        b.put(CardKind.nineOfClubs, R.drawable.ca8);
        b.put(CardKind.tenOfClubs, R.drawable.ca9);
        b.put(CardKind.jackOfClubs, R.drawable.ca10);
        b.put(CardKind.queenOfClubs, R.drawable.ca11);
        b.put(CardKind.kingOfClubs, R.drawable.ca12);
        b.put(CardKind.aceOfClubs, R.drawable.ca0);
        b.put(CardKind.twoOfDiamonds, R.drawable.ca14);
        b.put(CardKind.threeOfDiamonds, R.drawable.ca15);
        b.put(CardKind.fourOfDiamonds, R.drawable.ca16);
        b.put(CardKind.fiveOfDiamonds, R.drawable.ca17);
        b.put(CardKind.sixOfDiamonds, R.drawable.ca18);
        b.put(CardKind.sevenOfDiamonds, R.drawable.ca19);
        b.put(CardKind.eightOfDiamonds, R.drawable.ca20);
        b.put(CardKind.nineOfDiamonds, R.drawable.ca21);
        b.put(CardKind.tenOfDiamonds, R.drawable.ca22);
        b.put(CardKind.jackOfDiamonds, R.drawable.ca23);
        b.put(CardKind.queenOfDiamonds, R.drawable.ca24);
        b.put(CardKind.kingOfDiamonds, R.drawable.ca25);
        b.put(CardKind.aceOfDiamonds, R.drawable.ca13);
        b.put(CardKind.twoOfHearts, R.drawable.ca27);
        b.put(CardKind.threeOfHearts, R.drawable.ca28);
        b.put(CardKind.fourOfHearts, R.drawable.ca29);
        b.put(CardKind.fiveOfHearts, R.drawable.ca30);
        b.put(CardKind.sixOfHearts, R.drawable.ca31);
        b.put(CardKind.sevenOfHearts, R.drawable.ca32);
        b.put(CardKind.eightOfHearts, R.drawable.ca33);
        b.put(CardKind.nineOfHearts, R.drawable.ca34);
        b.put(CardKind.tenOfHearts, R.drawable.ca35);
        b.put(CardKind.jackOfHearts, R.drawable.ca36);
        b.put(CardKind.queenOfHearts, R.drawable.ca37);
        b.put(CardKind.kingOfHearts, R.drawable.ca38);
        b.put(CardKind.aceOfHearts, R.drawable.ca26);
        b.put(CardKind.twoOfSpades, R.drawable.ca40);
        b.put(CardKind.threeOfSpades, R.drawable.ca41);
        b.put(CardKind.fourOfSpades, R.drawable.ca42);
        b.put(CardKind.fiveOfSpades, R.drawable.ca43);
        b.put(CardKind.sixOfSpades, R.drawable.ca44);
        b.put(CardKind.sevenOfSpades, R.drawable.ca45);
        b.put(CardKind.eightOfSpades, R.drawable.ca46);
        b.put(CardKind.nineOfSpades, R.drawable.ca47);
        b.put(CardKind.tenOfSpades, R.drawable.ca48);
        b.put(CardKind.jackOfSpades, R.drawable.ca49);
        b.put(CardKind.queenOfSpades, R.drawable.ca50);
        b.put(CardKind.kingOfSpades, R.drawable.ca51);
        b.put(CardKind.aceOfSpades, R.drawable.ca39);
        b.put(CardKind.redJoker, R.drawable.ca53);
        b.put(CardKind.blackJoker, R.drawable.ca52);
        // Both resource maps hold the same set of kinds, so switching between the default and
        // LARGE_GRAPHIC modes never changes which kinds can be looked up.
        largeDrawableIds = b.build();
    }
}
