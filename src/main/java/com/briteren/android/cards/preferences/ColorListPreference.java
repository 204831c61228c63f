/*
 * Shows a color theme list preference with a color swatch in its widget area. Every constructor
 * runs initFromAttributes, which sets the swatch layout, drops the reserved icon space and
 * installs EnumParser(18) as the summary provider. When a row is bound, the persisted value
 * becomes a ColorTheme, or GREEN_THEME when nothing is stored, and getThemeDrawable picks the
 * swatch drawable for it.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.briteren.android.prinera.R;

import app.ui2.ColorTheme;
import app.ui2.EnumParser;

public class ColorListPreference extends ListPreference {
    public ColorListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context, attrs);
    }

    public ColorListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public ColorListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    /**
     * All three constructors end here, so every instance gets the swatch layout and EnumParser(18)
     * whichever way it is inflated. notifyChanged() runs again after the summary provider is set.
     */
    public final void initFromAttributes(Context context, AttributeSet attrs) {
        // onBindViewHolder looks for an ImageView with id widget_square, which this layout
        // supplies.
        setWidgetLayoutResource(R.layout.color_list_preference_widget);
        // notifyChanged runs here only when the icon space actually changes.
        if (isIconSpaceReserved()) {
            setIconSpaceReserved(false);
            notifyChanged();
        }
        setSummaryProvider(new EnumParser(18));
        notifyChanged();
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ImageView colorBlock = (ImageView) holder.findViewById(R.id.widget_square);
        // With a null default, nothing stored yields null, which selects the green fallback below.
        String value = getPersistedString(null);
        ColorTheme colorTheme;
        if (null != value) {
            // The stored string must exactly match a ColorTheme constant name. Any other text
            // makes valueOf throw IllegalArgumentException.
            colorTheme = ColorTheme.valueOf(value);
        } else {
            colorTheme = ColorTheme.GREEN_THEME;
        }
        colorBlock.setImageResource(getThemeDrawable(colorTheme));
    }

    /**
     * Maps each listed theme to its rectangle drawable, one case per constant. For example,
     * BLUE_THEME gives color_list_preference_blue_theme_rectangle.
     */
    public static int getThemeDrawable(ColorTheme colorTheme) {
        switch (colorTheme) {
            case GREEN_THEME:
                return R.drawable.color_list_preference_green_theme_rectangle;
            case BROWN_GREEN_THEME:
                return R.drawable.color_list_preference_brown_green_theme_rectangle;
            case BROWN_THEME:
                return R.drawable.color_list_preference_brown_theme_rectangle;
            case BROWN_RED_THEME:
                return R.drawable.color_list_preference_brown_red_theme_rectangle;
            case PURPLE_RED_THEME:
                return R.drawable.color_list_preference_purple_red_theme_rectangle;
            case PURPLE_THEME:
                return R.drawable.color_list_preference_purple_theme_rectangle;
            case BLUE_PURPLE_THEME:
                return R.drawable.color_list_preference_blue_purple_theme_rectangle;
            case PURPLE_BLUE_THEME:
                return R.drawable.color_list_preference_purple_blue_theme_rectangle;
            case BLUE_THEME:
                return R.drawable.color_list_preference_blue_theme_rectangle;
            case BLUE_GREEN_THEME:
                return R.drawable.color_list_preference_blue_green_theme_rectangle;
            case BLACK_THEME:
                return R.drawable.color_list_preference_black_theme_rectangle;
            case DARK_BROWN_THEME:
                return R.drawable.color_list_preference_dark_brown_theme_rectangle;
            case TEAL_THEME:
                return R.drawable.color_list_preference_teal_theme_rectangle;
            case INDIGO_THEME:
                return R.drawable.color_list_preference_indigo_theme_rectangle;
        }
        // Reached only for a ColorTheme constant that has no case above, so a new theme needs both
        // a case and a drawable here.
        throw new IllegalStateException();

    }
}
