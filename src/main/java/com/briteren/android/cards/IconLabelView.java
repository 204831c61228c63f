/*
 * Pairs an icon and a label inflated from icon_label_view. The constructor fills both from the
 * text and drawable XML attributes, and onSizeChanged scales the label's text to the view's width.
 */
package com.briteren.android.cards;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;


import com.briteren.android.prinera.R;

public class IconLabelView extends FrameLayout
{
	// --
	// -- Properties
	// --
	public ImageView iconImageView;
	public TextView labelTextView;

	// --
	// -- View lifecycle
	// --
	public IconLabelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		String text = null;
		Drawable drawable = null;

		View.inflate(this.getContext(), R.layout.icon_label_view, this);

		// The child views are looked up, and the attributes applied, only when attrs is given, so
		// a view built without attrs leaves iconImageView and labelTextView null.
		if (attrs != null)
		{
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconLabelView, 0, 0);

			try
			{
				// Indices follow the attribute order in R.styleable.IconLabelView: 0 is the
				// drawable, 1 is the text.
				text = a.getString(R.styleable.IconLabelView_text);
				drawable = a.getDrawable(R.styleable.IconLabelView_drawable);
			}
			finally
			{
				// recycle hands the TypedArray back for reuse, so every read has to happen before
				// it; finally runs it even when a read throws.
				a.recycle();
			}

			iconImageView = findViewById(R.id.icon_label_image_view);
			labelTextView = findViewById(R.id.icon_label_text_view);
			setText(text);
			setImageDrawable(drawable);
		}
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldW, int oldH)
	{
		super.onSizeChanged(w, h, oldW, oldH);
		// Text height follows width: a 200 px wide view gets a 39.8 px label.
		double ratio = 0.199;
		labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(w * ratio));
		Runnable adjustTextSize = () -> labelTextView.requestLayout();

		// requestLayout is posted rather than called here, so it runs after the current layout
		// pass has finished.
		labelTextView.post(adjustTextSize);
	}

	// --
	// -- Internal operations
	// --
	public void setImageDrawable(Drawable drawable)
	{
		iconImageView.setImageDrawable(drawable);
	}

	public void setText(String text)
	{
		labelTextView.setText(text);
	}
}
