/*
 * Fills twelve IconLabelView slots with links to other card games. The constructor builds the
 * candidate list, drops the running app's own package, shuffles the rest, and gives slot i the
 * title, icon and a click listener for entry i; shownGames and iconLabelViews are kept
 * index-aligned for that. onSizeChanged later sizes the title, the dividers and each shown slot
 * from the view's height.
 */
package com.briteren.android.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briteren.android.prinera.R;

import layout.LayoutRunnable;
import app.ui2.ActionClickListener;
import app.ui2.MoreGamesEntry;

import random.RandomSource;

import java.util.ArrayList;
import java.util.Collections;

public class MoreGamesView extends FrameLayout
{
	// --
	// -- Constants
	// --
	public static final int DEFAULT_VALUE = 0;

	// --
	// -- Properties
	// --
	public java.util.ArrayList iconLabelViews;
	/**
	 * Entries given a slot, in shuffled order; entry i belongs to iconLabelViews entry i.
	 */
	public java.util.ArrayList shownGames;

	// --
	// -- View lifecycle
	// --
	public MoreGamesView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		View.inflate(this.getContext(), R.layout.more_games_view, this);
		if (attrs != null)
		{
			// Slots are listed in layout order, so after shuffling the first entries land in
			// icon_label_view1 onward.
			iconLabelViews = new java.util.ArrayList();
			iconLabelViews.add(findViewById(R.id.icon_label_view1));
			iconLabelViews.add(findViewById(R.id.icon_label_view2));
			iconLabelViews.add(findViewById(R.id.icon_label_view3));
			iconLabelViews.add(findViewById(R.id.icon_label_view4));
			iconLabelViews.add(findViewById(R.id.icon_label_view5));
			iconLabelViews.add(findViewById(R.id.icon_label_view6));
			iconLabelViews.add(findViewById(R.id.icon_label_view7));
			iconLabelViews.add(findViewById(R.id.icon_label_view8));
			iconLabelViews.add(findViewById(R.id.icon_label_view9));
			iconLabelViews.add(findViewById(R.id.icon_label_view10));
			iconLabelViews.add(findViewById(R.id.icon_label_view11));
			iconLabelViews.add(findViewById(R.id.icon_label_view12));

			// Define shown app games list
			String packageName;
			IconLabelView iconView;

			shownGames = new ArrayList();

			// Thirteen candidates for twelve slots; whichever are left past the twelfth after
			// shuffling are not shown.
			java.util.ArrayList appList = new java.util.ArrayList();

			// Each MoreGamesEntry holds the package name, the title string id and the icon drawable
			// id. The later lookups read them back in that order.
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_hearts_package),
					R.string.more_games_view_hearts, R.drawable.ic_hearts));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_spades_package),
					R.string.more_games_view_spades, R.drawable.ic_spades));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_bid_whist_package),
					R.string.more_games_view_bid_whist, R.drawable.ic_bid_whist));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_bridge_package),
					R.string.more_games_view_bridge, R.drawable.ic_bridge));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_whist_package),
					R.string.more_games_view_whist, R.drawable.ic_whist));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_euchre_package),
					R.string.more_games_view_euchre, R.drawable.ic_euchre));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_oh_hell_package),
					R.string.more_games_view_oh_hell, R.drawable.ic_oh_hell));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_pinochle_package),
					R.string.more_games_view_pinochle, R.drawable.ic_pinochle));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_pitch_package),
					R.string.more_games_view_pitch, R.drawable.ic_pitch));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_five_hundred_package),
					R.string.more_games_view_five_hundred, R.drawable.ic_five_hundred));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_twenty_nine_package),
					R.string.more_games_view_twenty_nine, R.drawable.ic_twenty_nine));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_bid_euchre_package),
					R.string.more_games_view_bid_euchre, R.drawable.ic_bid_euchre));
			appList.add(new MoreGamesEntry(context.getString(R.string.more_games_view_minnesota_whist_package),
					R.string.more_games_view_minnesota_whist, R.drawable.ic_minnesota_whist));

			// Eliminate this game
			packageName = context.getApplicationContext().getPackageName();

			// The loop breaks right after remove, since continuing to iterate a list changed
			// during a for-each would throw ConcurrentModificationException; only the first
			// matching entry is removed.
			if (packageName != null)
				for (Object obj : appList)
				{
					MoreGamesEntry il = (MoreGamesEntry)obj;

					if (il.packageName.equals(packageName))
					{
						appList.remove(il);
						break;
					}
				}

			// Shuffle list
			if (RandomSource.instance == null)
				RandomSource.instance = new RandomSource();
			// Draws from the shared RandomSource, created just above on first use, so each build
			// of the view gets a fresh random order from it.
			Collections.shuffle(appList, RandomSource.instance.random);

			// Hide the slots without an entry
			int numSlots = iconLabelViews.size();
			int numEntries = appList.size();

			// numSlots and numEntries are read once before the loop; slot i takes entry i while i
			// < numEntries, and slots beyond the entry count are hidden with GONE and removed from
			// iconLabelViews.
			for (int i = 0; i < numSlots; i++)
			{
				if (i < numEntries)
				{
					MoreGamesEntry il = (MoreGamesEntry)appList.get(i);

					// Add shown game
					shownGames.add(il);
				}
				else
				{
					iconView = (IconLabelView)iconLabelViews.get(i);
					iconView.setVisibility(View.GONE);
					iconLabelViews.remove(iconView);
				}
			}

			// Add click event listeners
			for (int i = 0; i < shownGames.size(); i++)
			{
				iconView = (IconLabelView)iconLabelViews.get(i);
				MoreGamesEntry game = (MoreGamesEntry)shownGames.get(i);
				// Title and icon come from the resource ids stored in the entry; the address is
				// the more_games_view_address_format string filled in with the package name.
				String title = getResources().getString(game.titleId);
				Drawable icon = getResources().getDrawable(game.iconId);
				String address = getResources().getString(R.string.more_games_view_address_format, game.packageName);

				iconView.setText(title);
				iconView.setImageDrawable(icon);
				iconView.setOnClickListener(new ActionClickListener(title, address, context, 0));
			}
		}
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldW, int oldH)
	{
		// Every size below depends only on h, which is why width-only changes skip the adjustment.
		super.onSizeChanged(w, h, oldW, oldH);

		// Adjust only if height changed
		if (h != oldH)
		{
			// For h = 500, icons are 300 wide and 400 high, rowHeight is 100, margin 10 and each
			// divider 5 tall. Integer division truncates, so h = 7 gives rowHeight 1 and margin 0.
			int iconHeight = 4 * h / 5;
			int iconWidth = 3 * h / 5;
			int rowHeight = h / 5;
			int margin = (int)(rowHeight * 0.1);

			// Margins & size
			TextView title = findViewById(R.id.more_games_title_text);
			LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)title.getLayoutParams();
			titleParams.bottomMargin = margin;
			titleParams.topMargin = margin;
			titleParams.rightMargin = margin;
			titleParams.leftMargin = margin;
			// The title's margins are set on its existing params object; LayoutRunnable is posted
			// with those params, rowHeight and 3, so it runs after the current layout pass.
			title.post(new LayoutRunnable(title, titleParams, rowHeight, 3));

			View view = findViewById(R.id.more_games_right_divider_view);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
			params.rightMargin = margin;
			params.leftMargin = margin;
			params.height = margin/2;
			view.setLayoutParams(params);
			view = findViewById(R.id.more_games_left_divider_view);
			params = (LinearLayout.LayoutParams)view.getLayoutParams();
			params.rightMargin = margin;
			params.leftMargin = margin;
			params.height = margin/2;
			view.setLayoutParams(params);

			// Only the first shownGames.size() slots are resized; each gets the side margin as
			// horizontal padding and a fresh LinearLayout.LayoutParams of iconWidth by iconHeight.
			for (int i = 0; i < shownGames.size(); i++)
			{
				IconLabelView iconView = (IconLabelView)iconLabelViews.get(i);
				iconView.setPadding(margin, DEFAULT_VALUE, margin, DEFAULT_VALUE);
				iconView.setLayoutParams(new LinearLayout.LayoutParams(iconWidth, iconHeight));
			}
		}
	}
}
