package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.ListPreference;

import com.briteren.android.prinera.R;

import java.util.Arrays;

import styles.Styleables;

import y0.d0_2;

public class ImageListPreference extends ListPreference {
    /**
     * Drawable names matched by index to the entry values in n0, so this array must be at least as
     * long as n0.
     */
    public String[] imageNames;

    public ImageListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFromAttributes(context, attrs);
    }

    public ImageListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    public ImageListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
    }

    public final void initFromAttributes(Context context, AttributeSet attrs) {
        // Drawable names for the entries, one per entry value, from the styled attributes
        final Resources.Theme theme = context.getTheme();
        final TypedArray a = theme.obtainStyledAttributes(attrs, Styleables.IMAGE_LIST_PREFERENCE, 0, 0);
        CharSequence[] textArray;
        try {
            // Attribute 0 must be set. If it is missing, getTextArray returns null and the loop
            // below throws NullPointerException.
            textArray = a.getTextArray(0);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading fails.
            a.recycle();
        }
        imageNames = new String[textArray.length];
        for (int x = 0; x < textArray.length; x++) {
            imageNames[x] = textArray[x].toString();
        }
        Y = R.layout.image_list_preference_widget_layout;
        if (U) {
            U = false;
            i();
        }
    }

    @Override
    public final void m(d0_2 holder) {
        super.m(holder);
        String value = this.o0;
        ImageView imageView = (ImageView) holder.q(R.id.image);
        Context context = imageView.getContext();
        Resources resources = context.getResources();
        // A null or unknown value falls back to the first image. Names are resolved by
        // getIdentifier at bind time, so a name with no matching drawable yields 0.
        int index = Arrays.asList(n0).indexOf(value);
        if (index == -1) {
            index = 0;
        }
        imageView.setImageResource(resources.getIdentifier(imageNames[index], "drawable", context.getPackageName()));
    }
}
