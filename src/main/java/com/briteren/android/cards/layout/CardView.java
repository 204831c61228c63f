/*
 * Draws one playing card as an image. The drawable is built from the deck preferences at the
 * view's current size, rotated by seat direction in onDraw through an image matrix, and tinted by
 * highlight state with a LightingColorFilter. Changing the card or direction goes through
 * setCardDirection, which rebuilds the drawable. A size change rebuilds it too.
 */
package com.briteren.android.cards.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.prinera.tasks.CardDrawables;
import app.prinera.tasks.CardRenderMode;
import app.prinera.tasks.CardKind;
import app.prinera.tasks.HighlightStyle;
import app.ui2.CardColor;

import com.briteren.android.prinera.R;

import bridge.game.Card;

import com.briteren.android.prinera.PrineRaApplication;

import display.TableDisplay;

public class CardView extends AppCompatImageView {

    public CardView(Context context) {
        super(context);
        applyAttributes(null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        applyAttributes(attrs);
    }

    /**
     * Reads the optional direction and card attributes, then always calls setCardDirection, even
     * when attrs is null, so the defaults of direction 2 and twoOfClubs are applied.
     */
    public final void applyAttributes(AttributeSet attrs) {
        setSoundEffectsEnabled(false);
        setScaleType(ImageView.ScaleType.MATRIX);
        if (attrs != null) {
            Context context = getContext();
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView);
            String directionString = a.getString(R.styleable.CardView_direction);
            // Without a direction attribute the view uses 2, which maps to a 0° rotation in
            // rotations.
            if (directionString == null)
                direction = 2;
            else
                direction = TableDisplay.directionsByName.get(directionString);
            String cardName = a.getString(R.styleable.CardView_card);
            if (cardName != null)
                card = Card.get(cardName);
            a.recycle();
        }
        setCardDirection(direction, card);
    }

    public boolean isSelected = false;
    public boolean isSelectable = false;
    /**
     * Used as an index into rotations, so it must stay within 0 to 3.
     */
    public int direction = 2;
    public HighlightStyle state;

    public final void setCardDirection(int direction, Card card) {
        this.card = card;
        this.direction = direction;
        updateImage();
    }

    /**
     * Animates the filter's multiply color from its current value to newColor. With no filter set,
     * it starts from -1, the same value NORMAL_ANIMATE targets.
     */
    public final void animateColor(int newColor) {
        int currColor = -1;
        // This cast requires any installed filter to be a LightingColorFilter. setState installs
        // only that type.
        LightingColorFilter currFilter = (LightingColorFilter) getColorFilter();
        if (currFilter != null)
            currColor = currFilter.getColorMultiply();
        ValueAnimator colorAnim = ValueAnimator.ofArgb(currColor, newColor);
        colorAnim.setDuration(PrineRaApplication.appPreferences.scaleDelay(200, 50));
        colorAnim.addUpdateListener(new CardTintListener(1, this));
        colorAnim.start();
    }

    public final void updateImage() {
        // Before layout the width is 0 and nothing is built. onSizeChanged calls this again once a
        // size is known.
        if (getWidth() != 0) {
            boolean inEditMode = isInEditMode();
            CardDrawables.getInstance();
            Context context = getContext();
            Drawable drawable;
            // In the layout editor the drawable is built with fixed GRAPHIC/BLUE settings and zero
            // sizes, so app preferences are never read.
            if (inEditMode) {
                CardKind cardKind = CardDrawables.cardTypes.get(this.card);
                drawable = CardDrawables.createDrawable(context, CardRenderMode.GRAPHIC, CardColor.BLUE, cardKind, 0, 0);
            } else {
                int width = getWidth();
                int height = getHeight();
                int style = PrineRaApplication.appPreferences.getDeckChoice();
                // A deck choice of 0 gives GRAPHIC, 1 gives LARGE_GRAPHIC, and any other value
                // gives LARGE_FONT.
                CardRenderMode mode = style == 0 ? CardRenderMode.GRAPHIC
                        : style == 1 ? CardRenderMode.LARGE_GRAPHIC : CardRenderMode.LARGE_FONT;
                CardKind cardKind = CardDrawables.cardTypes.get(this.card);
                drawable = CardDrawables.createDrawable(context, mode, PrineRaApplication.appPreferences.getDeckBackType(), cardKind, width, height);
            }
            setImageDrawable(drawable);
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateImage();
    }

    /**
     * Indexed by direction: 0 gives 180°, 1 gives -90°, 2 gives 0° and 3 gives 90°.
     */
    public static final float[] rotations = new float[] {180f, -90f, 0f, 90f};

    public Card card = Card.twoOfClubs;

    @Override
    public final void onDraw(Canvas canvas) {
        int height = getHeight();
        int width = getWidth();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            Matrix matrix = new Matrix();
            float rotation = rotations[direction];
            // For a tall view, the drawable is centered on the origin, rotated, scaled per axis to
            // fill the view, then moved to the view's center. Example: a 100×150 drawable in a
            // 50×75 view scales by 0.5 on each axis.
            if (height > width) {
                matrix.postTranslate(-intrinsicWidth / 2.0F, -intrinsicHeight / 2.0F);
                matrix.postRotate(rotation);
                matrix.postScale(width/(float)intrinsicWidth, height/(float)intrinsicHeight);
                matrix.postTranslate(width / 2.0F, height / 2.0F);
            } else {
                matrix.postTranslate(-intrinsicWidth / 2.0F, -intrinsicHeight / 2.0F);
                matrix.postRotate(rotation);
                matrix.postTranslate(intrinsicHeight / 2.0F, intrinsicWidth / 2.0F);
                matrix.postScale(width / (float)intrinsicHeight, height / (float)intrinsicWidth);
            }
            // setImageMatrix only takes effect because applyAttributes set ScaleType.MATRIX.
            setImageMatrix(matrix);
        }
        super.onDraw(canvas);
    }

    public void setCardSelectable(boolean selectable) {
        isSelectable = selectable;
    }

    public void setCardSelected(boolean selected) {
        isSelected = selected;
    }

    public void setState(HighlightStyle value) {
        if (value != state) {
            state = value;
            // value must not be null, because switching on a null enum throws
            // NullPointerException.
            switch (value) {
            // The two animated styles are stored as their static style, so getState never returns
            // them. A later DIM after DIM_ANIMATE is then a no-op, and the animated end color
            // equals DIM's multiplier.
            case DIM_ANIMATE:
                state = HighlightStyle.DIM;
                animateColor(-3355444);
                break;
            case NORMAL_ANIMATE:
                state = HighlightStyle.NORMAL;
                animateColor(-1);
                break;
            case HOVER:
                setColorFilter(new LightingColorFilter(-160, 0));
                break;
            case DIM:
                setColorFilter(new LightingColorFilter(-3355444, 0));
                break;
            case EXTRA_DIM:
                setColorFilter(new LightingColorFilter(-10066330, 0));
                break;
            default:
                clearColorFilter();
                break;
            }
        }
    }

    public int getDirection() {
        return direction;
    }

    public Card getCard() {
        return card;
    }

    public HighlightStyle getState() {
        return state;
    }

    /**
     * Ignores the spec mode and takes the larger of the spec size and the layout param. Example: a
     * spec of 300 with a width param of 120 gives 300. MATCH_PARENT and WRAP_CONTENT are negative,
     * so the spec size wins. getLayoutParams must not be null here.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        setMeasuredDimension(Math.max(width, params.width), Math.max(height, params.height));
    }

    /**
     * Keeps the current direction and rebuilds the image. setDirection likewise keeps the current
     * card.
     */
    public void setCard(Card card) {
        setCardDirection(direction, card);
    }

    public void setDirection(int direction) {
        setCardDirection(direction, card);
    }
}
