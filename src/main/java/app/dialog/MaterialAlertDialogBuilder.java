/*
 * Builds dialogs with a Material shape background inset from the window edges. The constructor
 * themes the context, reads four background insets from the dialog style, swaps start and end
 * under right-to-left layout, and makes a shape drawable filled with the surface color, rounded by
 * the theme's corner radius on API 28 and later. create() puts that drawable in an InsetDrawable
 * on the window and installs DialogOutsideTouchListener with the same insets. The named helper
 * setters call AlertDialog.Builder directly, bypassing this class's overrides.
 */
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

import android.content.DialogInterface.OnMultiChoiceClickListener;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.briteren.android.prinera.R;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import app.ui2.NegativeButtonListener;
import app.ui2.PositiveButtonListener;

@SuppressWarnings("ReferenceEquality")
public final class MaterialAlertDialogBuilder extends AlertDialog.Builder {

  /**
   * Rect slots hold start, top, end and bottom after the RTL swap, so left and right are physical
   * sides.
   */
  public final Rect insets;

  /**
   * Built once per builder; create() sets its elevation and wraps this same instance for every
   * dialog the builder makes.
   */
  public final MaterialShapeDrawable background;

  public MaterialAlertDialogBuilder(Context context) {
    // Context and theme id are resolved before super runs, through static helpers that see only
    // the raw context; both look up materialAlertDialogTheme, and 0 means it did not resolve.
    super(createDialogContext(context), resolveDialogThemeResId(context));

    Context themedContext = getContext();
    Resources.Theme theme = themedContext.getTheme();

    int[] attrArray = R.styleable.MaterialAlertDialog;
    // Inset drawable setup
    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
                themedContext,
                null,
            attrArray,
            R.attr.alertDialogStyle,
            R.style.MaterialAlertDialog_MaterialComponents);
    int defaultInsetStart =
            themedContext
            .getResources()
            .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start);
    // A style value wins over the dimension default.
    int insetStart = a.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart, defaultInsetStart);
    int defaultInsetTop =
            themedContext
            .getResources()
            .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top);
    int insetTop = a.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, defaultInsetTop);
    int defaultInsetEnd = themedContext
            .getResources()
            .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end);
    int insetEnd = a.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, defaultInsetEnd);
    int defaultInsetBottom =
            themedContext
            .getResources()
            .getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom);
    int insetBottom = a.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, defaultInsetBottom);
    // Recycled only after all four reads, since a recycled TypedArray must not be read again.
    a.recycle();
    // Account for RTL insets.
    int layoutDirection = themedContext.getResources().getConfiguration().getLayoutDirection();
    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
      // Invert the insets if we're in RTL.
      int tmp = insetStart;
      // Example: start 24 and end 8 in RTL give left 8 and right 24, so the start inset lands on
      // the right, the reading start side.
      insetStart = insetEnd;
      insetEnd = tmp;
    }
    // These insets feed both the InsetDrawable and the touch listener in create(), so the drawn
    // margin and the outside area match.
    insets = new Rect(insetStart, insetTop, insetEnd, insetBottom);

    // Background setup
      TypedValue defaultSurface = MaterialAttributes.resolve(themedContext, R.attr.colorSurface);
    int defaultColor;
    // A colorSurface given as a resource reference is loaded through ContextCompat; otherwise the
    // TypedValue's data already holds the color.
    if (defaultSurface.resourceId != 0) {
      defaultColor = ContextCompat.getColor(themedContext, defaultSurface.resourceId);
    } else {
      defaultColor = defaultSurface.data;
    }
    int backgroundColor = defaultColor;
    MaterialShapeDrawable materialShapeDrawable =
        new MaterialShapeDrawable(themedContext, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
    // Enables elevation overlay tinting, which create() drives by passing in the decor view's
    // elevation.
    materialShapeDrawable.initializeElevationOverlay(themedContext);
    materialShapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));

    // android.R.attr.dialogCornerRadius exists only from API 28, so older devices keep the style's
    // corners.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      TypedValue dialogCornerRadius = new TypedValue();
      theme.resolveAttribute(
              android.R.attr.dialogCornerRadius, dialogCornerRadius, true);
      float cornerSize =
              dialogCornerRadius.getDimension(
                      getContext().getResources().getDisplayMetrics());
      // The radius applies only when the attribute is a dimension and not negative; otherwise the
      // shape keeps its styled corners.
      if (dialogCornerRadius.type == TypedValue.TYPE_DIMENSION && cornerSize >= 0) {
        materialShapeDrawable.setShapeAppearanceModel(
                materialShapeDrawable.getShapeAppearanceModel().withCornerSize(cornerSize));
      }
    }
    background = materialShapeDrawable;
  }

  /**
   * Applies the Material theme overlay for alertDialogStyle, then, when materialAlertDialogTheme
   * resolves to a non-zero id, wraps the result in a ContextThemeWrapper for that theme.
   */
  private static Context createDialogContext(Context context) {
    TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
    int dialogThemeResId = (typedValue == null) ? 0 : typedValue.data;

    Context contextThemeWrapper =
        MaterialThemeOverlay.wrap(
            context,
            null,
            R.attr.alertDialogStyle,
            R.style.MaterialAlertDialog_MaterialComponents);

    if (dialogThemeResId != 0) {
      contextThemeWrapper = new ContextThemeWrapper(contextThemeWrapper, dialogThemeResId);
    }

    return contextThemeWrapper;
  }

  /**
   * Same lookup as createDialogContext; the id goes to the AlertDialog.Builder constructor, with 0
   * when unresolved.
   */
  private static int resolveDialogThemeResId(Context context) {
    TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
    return (typedValue == null) ? 0 : typedValue.data;
  }

  public final void setMessageResId(int messageId) {
    super.setMessage(messageId);
  }

  public final void setMessage(String message) {
    super.setMessage(message);
  }

  public final void setNegativeButtonResId(int buttonText, NegativeButtonListener listener) {
    // This calls super.setNegativeButton directly, so the given text and listener are kept instead
    // of the fixed cancel button set by the override.
    super.setNegativeButton(buttonText, listener);
  }

  public final void setDefaultNegativeButton(NegativeButtonListener listener) {
    // Default buttons use fixed literal labels, not string resources.
    super.setNegativeButton("No", listener);
  }

  public final void setPositiveButtonResId(int buttonText, DialogInterface.OnClickListener listener) {
    super.setPositiveButton(buttonText, listener);
  }

  public final void setDefaultPositiveButton(PositiveButtonListener listener) {
    // This calls super.setPositiveButton directly, because the override of setPositiveButton below
    // discards its arguments.
    super.setPositiveButton("Yes", listener);
  }

  public final void setDefaultTitle() {
    super.setTitle("Experimental features");
  }

  public final void setTitleResId(int titleId) {
    super.setTitle(titleId);
  }

  public final void setCustomView(View view) {
    super.setView(view);
  }

  @SuppressWarnings("ResourceType")
  @Override
  public final AlertDialog create() {
    // The window and decor view exist only once super.create() has built the dialog, so all setup
    // comes after it.
    AlertDialog dialog = super.create();
    Window window = dialog.getWindow();
    View dialogView = window.getDecorView();
    MaterialShapeDrawable d = background;
    // Parent elevation lets the overlay set up in the constructor tint the fill to match the
    // window's elevation.
    if (d instanceof MaterialShapeDrawable) {
      d.setParentAbsoluteElevation(ViewCompat.getElevation(dialogView));
    }
    // The InsetDrawable leaves a transparent margin of the inset sizes around the shape, and the
    // touch listener treats touches in that margin as outside.
    window.setBackgroundDrawable(new InsetDrawable(d, insets.left, insets.top, insets.right, insets.bottom));
    dialogView.setOnTouchListener(new DialogOutsideTouchListener(dialog, insets));

    return dialog;
  }

  @Override
  public final AlertDialog.Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
    // Passes its arguments straight to AlertDialog.Builder.
    return super.setAdapter(adapter, listener);
  }

  @Override
  public final AlertDialog.Builder setMultiChoiceItems(
      CharSequence[] items,
      boolean[] checkedItems,
      OnMultiChoiceClickListener listener) {
    return super.setMultiChoiceItems(items, checkedItems, listener);
  }

  @Override
  public final AlertDialog.Builder setNegativeButton(int buttonText, DialogInterface.OnClickListener listener) {
    return super.setNegativeButton(R.string.generic_cancel, null);
  }

  @Override
  public final AlertDialog.Builder setPositiveButton(CharSequence buttonText, DialogInterface.OnClickListener listener) {
    return super.setPositiveButton(null, null);
  }

  @Override
  public final AlertDialog.Builder setSingleChoiceItems(
      CharSequence[] items,
      int checkedItem,
      DialogInterface.OnClickListener listener) {
    return super.setSingleChoiceItems(items, checkedItem, listener);
  }

  @Override
  public final AlertDialog.Builder setView(View view) {
    // Calling setView on this builder always throws. setCustomView goes to super.setView instead.
    throw null;
  }
}
