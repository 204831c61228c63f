/*
 * Checks touches on the dialog's decor view against the content area shifted by the left and top
 * insets. A copy of each touch outside it goes to Dialog.onTouchEvent, whose result is returned;
 * touches inside return false and continue normally.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/** A touch listener that passes touches outside the dialog's content on to the dialog. */
public final class DialogOutsideTouchListener implements View.OnTouchListener {

    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        // Window touch slop in pixels, used to push rewritten events clearly outside the window.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    @SuppressWarnings("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        View dialogRoot = v.findViewById(android.R.id.content);
        float outsideBuffer = touchSlop;
        int insetAdjustedLeft = dialogRoot.getLeft() + insetLeft;
        // Right and bottom add the content's width and height to the shifted left and top, so the
        // insets move the box without enlarging it.
        int insetAdjustedRight = dialogRoot.getWidth() + insetAdjustedLeft;
        int insetAdjustedTop = dialogRoot.getTop() + insetTop;
        int insetAdjustedBottom = dialogRoot.getHeight() + insetAdjustedTop;
        RectF insetAdjustedDialogBounds =
                new RectF(insetAdjustedLeft, insetAdjustedTop, insetAdjustedRight, insetAdjustedBottom);
        if (!insetAdjustedDialogBounds.contains(event.getX(), event.getY())) {
            MotionEvent outsideEvent = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Report an up event outside the content as an outside touch.
                outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            // Below API 28 the copy becomes a down event at (-slop-1, -slop-1), replacing any
            // ACTION_OUTSIDE set above, so it lies outside the window by more than the slop.
            if (Build.VERSION.SDK_INT < 28) {
                outsideEvent.setAction(MotionEvent.ACTION_DOWN);
                outsideEvent.setLocation(-outsideBuffer - 1, -outsideBuffer - 1);
            }
            v.performClick();
            return dialog.onTouchEvent(outsideEvent);
        }
        return false;
    }
}
