/*
 * Hosts a card game screen: onCreate sets up the toolbar, reads an optional deal sequence id from
 * the intent, puts a PrineRaGameFragment in the content container on a fresh start and keeps it in
 * gameFragment, then snapshots the deck choice, player names and hand display.
 * applySettingsChanges compares the current preferences with that snapshot and recreates the
 * activity when one differs. Menu items and the back key lead to analytics logging, a confirmation
 * dialog, game moves on gameFragment, other screens, or finish.
 */
package com.briteren.android.cards;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui2.AppPreferencesActivity;
import app.dialog.MaterialAlertDialogBuilder;
import app.ui2.NegativeButtonListener;
import app.ui2.PositiveButtonListener;
import app.prinera.ui.PrineRaGameFragment;
import menus.MenuHandler;
import app.prinera.tasks.Analytics;
import app.prinera.tasks.CardGameFragment;
import app.prinera.tasks.HandDisplayType;
import com.briteren.cards.game.move.UndoMove;
import com.briteren.cards.game.move.UndoType;

import com.briteren.android.cards.preferences.MainPreferencesActivity;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;
import com.briteren.android.prinera.StatisticsActivity;

import java.util.ArrayList;

public class PlayActivity extends AppPreferencesActivity
{
	// --
	// -- Constants
	// --
	public static final int DEFAULT_VALUE = 0;

	// --
	// -- Overrides
	// --
	
	/*
	 * (non-Javadoc)
	 * @see app.ui2.AppPreferencesActivity#applySettingsChanges()
	 */
    @Override
	public final void applySettingsChanges()
    {
    	// The three values are compared with the snapshot taken at the end of onCreate. The
    	// player names list is compared by content, the others with !=. recreate() runs onCreate
    	// again, which takes a new snapshot.
    	super.applySettingsChanges();
        // Restart when one of the watched settings changed
        if (PrineRaApplication.appPreferences.getDeckChoice() != initialDeckChoice
        		|| !PrineRaApplication.appPreferences.getPlayerNamesList().equals(initialPlayerNames)
        		|| ( PrineRaApplication.appPreferences.getHandDisplay() != initialHandDisplay) )
			recreate();
    }

	/*
	 * (non-Javadoc)
	 * @see app.ui2.AppPreferencesActivity#getLogTag()
	 */
	@Override
	public final String getLogTag()
	{
		return "PlayActivity";
	}
    
	@Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.common_toolbar_activity);
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		adjustToolbarHeight(toolbar);
		setSupportActionBar(toolbar);

        // Add back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        adsPending = true;

        Intent intent;
        Bundle args;

        intent = getIntent();
        // Stays null unless the extra is present; a boxed Long lets null mean no sequence was
        // requested.
        dealSequenceId = null;

        if (intent != null)
        {
            args = intent.getExtras();

            // containsKey is checked first because getLong returns 0 for a missing key, which
            // could not be told apart from a real id of 0.
            if ( (args != null) && (args.containsKey("ARG_DEAL_SEQUENCE_ID")) )
                dealSequenceId = args.getLong("ARG_DEAL_SEQUENCE_ID");
        }

        getSupportActionBar().setDisplayShowTitleEnabled(true);
          
        // Only on a fresh start: after a configuration change the fragment manager restores the
        // existing fragment, which findFragmentById then picks up.
        if (savedInstanceState == null)
        {
            Bundle arguments;
		    Fragment fragmentInstance = null;

			fragmentInstance = new PrineRaGameFragment();
			arguments = new Bundle();
			arguments.putInt("layoutId", R.layout.table_layout_double_row_hand);
			fragmentInstance.setArguments(arguments);
			// getArguments returns the bundle set just above, so the id is added to the same
			// arguments the fragment will read.
			if (dealSequenceId != null)
                fragmentInstance.getArguments().putLong("ARG_DEAL_SEQUENCE_ID", dealSequenceId.longValue());
			
			// Display the fragment as the main content
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_container, fragmentInstance, null);
            transaction.commitAllowingStateLoss();
            // executePendingTransactions runs the replace immediately; without it findFragmentById
            // below would not yet see the new fragment on a fresh start.
            fragmentManager.executePendingTransactions();
        }
        
        // Get fragment instance for latter use
        gameFragment = (CardGameFragment)getSupportFragmentManager().findFragmentById(R.id.content_container);

        allowUnsignedAchievements = true;

        // Release notes prompt
        TipPromptActivity.showIfNeeded(this,
        		getString(R.string.tip_prompt_release_notes_version),
        		R.string.tip_prompt_release_notes_title,
        		R.string.tip_prompt_release_notes);

        // Define initial values
        initialDeckChoice = PrineRaApplication.appPreferences.getDeckChoice();
        initialPlayerNames = PrineRaApplication.appPreferences.getPlayerNamesList();
        initialHandDisplay = PrineRaApplication.appPreferences.getHandDisplay();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.play_activity, menu);
        boolean visible;
        MenuItem item;

		// Hint menu item
		item = menu.findItem(R.id.action_hint);
		// Both items default to visible when their preference has never been stored.
		visible = PrineRaApplication.appPreferences.prefs.getBoolean("showHintMenuItem", true);
        item.setVisible(visible);

		// Undo menu item
		item = menu.findItem(R.id.action_undo);
		visible = PrineRaApplication.appPreferences.prefs.getBoolean("showUndoMenuItem", true);
        item.setVisible(visible);
        // The superclass still gets the menu after the two items are adjusted; the result is true
        // regardless of what it returns.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		// Back finishes the activity directly and consumes the key, so the superclass never sees
		// it.
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        // MenuHandler gets the first chance at every item; anything it handles returns here and
        // skips the checks below.
        if (new MenuHandler(this, MainPreferencesActivity.class).handleItem(this, item)) return true;

        int id = item.getItemId();

        if (id == R.id.action_new_game)
        {
            Analytics.getInstance().logMenuEvent("menu_new_game");
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitleResId(R.string.prompt_new_game_title);
            builder.setMessageResId(R.string.prompt_new_game_message);
            builder.setCancelable(false);
            // The dialog can't be dismissed by back or an outside touch, so the user must pick yes
            // or no; the listeners receive the codes 4 and 5.
            builder.setPositiveButtonResId(R.string.generic_yes, new PositiveButtonListener(4, this));
            builder.setNegativeButtonResId(R.string.generic_no, new NegativeButtonListener(5));

            // Displays dialog
            Dialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
            return true;
            
        }
        else if (id == android.R.id.home)
        {
            Analytics.getInstance().logMenuEvent("menu_home");
            finish();
            return true;
        }
        else if (id == R.id.action_play_exit)
        {
            Analytics.getInstance().logMenuEvent("menu_exit");
            finish();
            return true;
        }
        else if (id == R.id.action_hint && gameFragment.gameState != null)
        {
            // Reached only while gameFragment has a game state; with none, the hint item falls
            // through to the superclass.
            Analytics.getInstance().logMenuEvent("menu_hint");
            gameFragment.showBidHint();
            return true;
        }
        else if (id == R.id.action_undo && gameFragment.pendingMoves.isEmpty())
        {
            // Reached only while no moves are pending; the undo move carries the player index and
            // current phase and asks for the last move to be taken back.
            Analytics.getInstance().logMenuEvent("menu_undo");
            gameFragment.makeMove(new UndoMove(gameFragment.getPlayerIndex(), gameFragment.gameState.phase, UndoType.lastMove));
            return true;
        }
        else if (id == R.id.action_statistics)
    	{
        	Analytics.getInstance().logMenuEvent("menu_statistics");
    		// The statistics screen is started with the application instance as the intent's
    		// context.
    		Intent intent = new Intent(PrineRaApplication.instance, StatisticsActivity.class);
    		startActivity(intent);
    		return true;
    	}

        return super.onOptionsItemSelected(item);
    }
    
    @Override
	public final void onResume()
    {
    	super.onResume();
    	// Invalidating the menu makes onCreateOptionsMenu run again, so changes to the hint and
    	// undo visibility preferences take effect on return.
    	invalidateOptionsMenu();
    }

    // --
    // -- Properties
    // --
    public CardGameFragment gameFragment;
    /** When the last computer move began; its spinner is hidden once the move shows. */
    public long moveStart;

    public final void recordMoveStart(long start) {
        // Stores the start time as given; no clock is read here.
        moveStart = start;
    }

    /** While the game screen is paused, computer moves are not shown; the game stops with it. */
    public final boolean isWaiting() {
        // Delegates to gameFragment, which onCreate assigns; the answer is the fragment's paused
        // state.
        return gameFragment.isPaused();
    }
    /**
     * Null when no deal sequence id came with the intent; otherwise forwarded to a newly created
     * game fragment.
     */
    public Long dealSequenceId;

	// -- Settings Changes indicators
    public int initialDeckChoice;
    /**
     * Set at the end of onCreate and read only by applySettingsChanges in this class.
     */
    public HandDisplayType initialHandDisplay;
    public ArrayList initialPlayerNames;
}
