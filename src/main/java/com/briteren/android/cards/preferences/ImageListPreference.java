/*
 * Shows a list preference with a picture beside it. initFromAttributes reads the imageNames styled
 * attribute into an array parallel to the entry values and sets the image widget layout. On bind,
 * the position of the current value among the entry values picks a drawable name, which
 * getIdentifier resolves in the app package.
 */
package com.briteren.android.cards.preferences;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.briteren.android.prinera.R;

import java.util.Arrays;

public class ImageListPreference extends ListPreference {
    /**
     * Drawable names matched by index to the entry values, so this array must be at least as long
     * as getEntryValues().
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
        // Reads only from the given attributes, with no default style attribute or resource.
        final TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.ImageListPreference, 0, 0);
        CharSequence[] textArray;
        try {
            // imageNames must be set. If it is missing, getTextArray returns null and the loop
            // below throws NullPointerException.
            textArray = a.getTextArray(R.styleable.ImageListPreference_imageNames);
        } finally {
            // The TypedArray is recycled even when reading throws.
            a.recycle();
        }
        imageNames = new String[textArray.length];
        for (int x = 0; x < textArray.length; x++) {
            imageNames[x] = textArray[x].toString();
        }
        setWidgetLayoutResource(R.layout.image_list_preference_widget_layout);
        if (isIconSpaceReserved()) {
            setIconSpaceReserved(false);
            notifyChanged();
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        String value = this.getValue();
        ImageView imageView = (ImageView) holder.findViewById(R.id.image);
        Context context = imageView.getContext();
        Resources resources = context.getResources();
        // For entry values A, B, C and value B, the index is 1, so imageNames[1] is shown.
        int index = Arrays.asList(getEntryValues()).indexOf(value);
        // An unset or unknown value falls back to the first image.
        if (index == -1) {
            index = 0;
        }
        // getIdentifier returns 0 when no drawable has that name.
        imageView.setImageResource(resources.getIdentifier(imageNames[index], "drawable", context.getPackageName()));
    }
}
