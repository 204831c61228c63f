package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;

import com.google.android.gms.internal.ads.kn0;
import com.briteren.android.prinera.R;

import app.ui.ActionSheet;
import app.ui.DialogParams;
import app.ui2.NegativeButtonListener;
import app.ui2.PositiveButtonListener;

import attrs.Styleable;

import choice.MultiChoiceListener;
import choice.SingleChoiceListener;

import colors.ColorResolver;

import compat.ColorCompat;

import java.util.WeakHashMap;

import overlay.ThemeOverlay;

import shape.ShapedDrawable;

import theme.ThemeUtils;

import views.ViewCompatStore;
import views.ViewSupport;

import wrapper.ThemeWrapperContext;

/**
 * Builds the dialog with its background wrapped in an inset shape drawable. A touch on the inset
 * margin is handed to the dialog as an outside touch.
 */
@SuppressWarnings("ReferenceEquality")
public final class MaterialAlertDialogBuilder extends kn0 {

  public final Rect insets;

  public final ShapedDrawable background;

  public MaterialAlertDialogBuilder(Context context) {
    // The themed context and the theme id must come from the same materialAlertDialogTheme lookup.
    super(createDialogContext(context), resolveDialogThemeResId(context));

        DialogParams mAlertParams = (DialogParams)w;
    Context context2 = mAlertParams.context;
    Resources.Theme theme = context2.getTheme();

    int[] attrArray = Styleable.attrs;
    // Inset drawable setup
    TypedArray a =
        ThemeUtils.obtainStyledAttributes(
                context2,
                null,
            attrArray,
            R.attr.alertDialogStyle,
            R.style.MaterialAlertDialog_MaterialComponents);
    int defaultInsetStart =
            context2
            .getResources()
            .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start);
    // The indices must match the order of Styleable.attrs: 0 bottom, 1 end, 2 start, 3 top, 4
    // background color. A style value wins over the dimension default.
    int insetStart = a.getDimensionPixelSize(2, defaultInsetStart);
    int defaultInsetTop =
            context2
            .getResources()
            .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top);
    int insetTop = a.getDimensionPixelSize(3, defaultInsetTop);
    int defaultInsetEnd = context2
            .getResources()
            .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end);
    int insetEnd = a.getDimensionPixelSize(1, defaultInsetEnd);
    int defaultInsetBottom =
            context2
            .getResources()
            .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom);
    int insetBottom = a.getDimensionPixelSize(0, defaultInsetBottom);
    // The array is recycled here because it is obtained again for the background color.
    a.recycle();
    // Account for RTL insets.
    int layoutDirection = context2.getResources().getConfiguration().getLayoutDirection();
    // Start and end become physical left and right. For example, start 24 and end 16 in RTL give
    // left 16 and right 24.
    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
      // Invert the insets if we're in RTL.
      int tmp = insetStart;
      insetStart = insetEnd;
      insetEnd = tmp;
    }
    // These insets feed both the InsetDrawable and the touch listener in h(), so the drawn margin
    // and the outside area match.
    insets = new Rect(insetStart, insetTop, insetEnd, insetBottom);

    // Background setup
      TypedValue defaultSurface =
              ThemeUtils.resolveAttributeFromClass(
                      context2,
                      MaterialAlertDialogBuilder.class.getCanonicalName(),
                      R.attr.colorSurface);
    int defaultColor;
    // A nonzero resourceId means the attribute points to a color resource. Otherwise data holds
    // the color value itself.
    if (defaultSurface.resourceId != 0) {
      Object lock = ColorCompat.lock;
      defaultColor = ColorResolver.getColor(context2, defaultSurface.resourceId);
    } else {
      defaultColor = defaultSurface.data;
    }
    a =
        context2.obtainStyledAttributes(
            null,
            attrArray,
            R.attr.alertDialogStyle,
            R.style.MaterialAlertDialog_MaterialComponents);
    // A color set in the style overrides the surface default.
    int backgroundColor = a.getColor(4, defaultColor);
    a.recycle();
    ShapedDrawable materialShapeDrawable =
        new ShapedDrawable(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
    materialShapeDrawable.initializeElevationOverlay(context2);
    materialShapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      TypedValue dialogCornerRadius = new TypedValue();
      theme.resolveAttribute(
              android.R.attr.dialogCornerRadius, dialogCornerRadius, true);
      float cornerSize =
              dialogCornerRadius.getDimension(
                      ((DialogParams)w).context.getResources().getDisplayMetrics());
      // The platform corner radius is applied only when it resolves to a non-negative dimension.
      // Otherwise the shape keeps the corners from its style.
      if (dialogCornerRadius.type == TypedValue.TYPE_DIMENSION && cornerSize >= 0) {
        materialShapeDrawable.setShapeAppearanceModel(
                materialShapeDrawable.state.shapeModel.withCornerSize(cornerSize));
      }
    }
    background = materialShapeDrawable;
  }

  private static Context createDialogContext(Context context) {
    TypedValue typedValue = ThemeUtils.resolveAttribute(context, R.attr.materialAlertDialogTheme);
    // 0 means the attribute is unset, and then no extra theme wrapper is added.
    int dialogThemeResId = (typedValue == null) ? 0 : typedValue.data;

    Context contextThemeWrapper =
        ThemeOverlay.createThemedContext(
            context,
            null,
            R.attr.alertDialogStyle,
            R.style.MaterialAlertDialog_MaterialComponents);

    if (dialogThemeResId != 0) {
      contextThemeWrapper = new ThemeWrapperContext(contextThemeWrapper, dialogThemeResId);
    }

    return contextThemeWrapper;
  }

  /**
   * This repeats the lookup in createDialogContext and returns 0 when the attribute is unset.
   */
  private static int resolveDialogThemeResId(Context context) {
    TypedValue typedValue = ThemeUtils.resolveAttribute(context, R.attr.materialAlertDialogTheme);
    return (typedValue == null) ? 0 : typedValue.data;
  }

  public final void setCancelable(boolean cancelable) {
    ((DialogParams)w).cancelable = cancelable;
  }

  public final void setMessageResId(int messageId) {
    ((DialogParams)w).message = ((DialogParams)w).context.getText(messageId);
  }

  public final void setMessage(String message) {
    ((DialogParams)w).message = message;
  }

  public final void setNegativeButtonResId(int buttonText, NegativeButtonListener listener) {
    // This calls super.l directly, so the given text and listener are kept instead of the fixed
    // cancel button set by the override.
    super.l(buttonText, listener);
  }

  /**
   * The literal text is not a string resource, so it is not localized.
   */
  public final void setDefaultNegativeButton(NegativeButtonListener listener) {
    ((DialogParams)w).negativeButtonText = "No";
    ((DialogParams)w).negativeButtonListener = listener;
  }

  public final void setPositiveButtonResId(int buttonText, DialogInterface.OnClickListener listener) {
    ((DialogParams)w).positiveButtonText = ((DialogParams)w).context.getText(buttonText);
    ((DialogParams)w).positiveButtonListener = listener;
  }

  public final void setDefaultPositiveButton(PositiveButtonListener listener) {
    // This calls super.m directly, because the override of m below discards its arguments.
    super.m("Yes", listener);
  }

  public final void setDefaultTitle() {
    ((DialogParams)w).title = "Experimental features";
  }

  public final void setTitleResId(int titleId) {
    ((DialogParams)w).title = ((DialogParams)w).context.getText(titleId);
  }

  public final void setCustomView(View view) {
    super.o(view);
  }

  @SuppressWarnings("ResourceType")
  @Override
  public final ActionSheet h() {
    ActionSheet dialog = super.h();
    Window window = dialog.getWindow();
    View dialogView = window.getDecorView();
    ShapedDrawable d = background;
    if (d instanceof ShapedDrawable) {
      WeakHashMap store = ViewCompatStore.viewMap;
      // The background takes the decor view's elevation so its elevation overlay tint matches the
      // window.
      d.setParentAbsoluteElevation(ViewSupport.getElevation(dialogView));
    }
    window.setBackgroundDrawable(new InsetDrawable(d, insets.left, insets.top, insets.right, insets.bottom));
    // This uses the same insets as the background, so a touch on the transparent margin counts as
    // outside the dialog.
    dialogView.setOnTouchListener(new DialogOutsideTouchListener(dialog, insets));

    return dialog;
  }

  @Override
  public final void i(BaseAdapter adapter, DialogInterface.OnClickListener listener) {
    super.i(adapter, listener);
  }

  @Override
  public final void j(
      CharSequence[] items,
      boolean[] checkedItems,
      MultiChoiceListener listener) {
    super.j(items, checkedItems, listener);
  }

  @Override
  public final void l(int buttonText, DialogInterface.OnClickListener listener) {
    // The arguments are ignored. This always sets the generic cancel text with no listener.
    super.l(R.string.generic_cancel, null);
  }

  @Override
  public final void m(CharSequence buttonText, DialogInterface.OnClickListener listener) {
    // The arguments are ignored, and null text and a null listener are always passed on.
    super.m(null, null);
  }

  @Override
  public final void n(
      CharSequence[] items,
      int checkedItem,
      SingleChoiceListener listener) {
    super.n(items, checkedItem, listener);
  }

  @Override
  public final kn0 o(View view) {
    // Calling o on this builder always throws. setCustomView goes to super.o instead.
    throw null;
  }
}
