/*
 * Hosts the play review screen. onCreate sets up the toolbar with an up arrow, then attaches a
 * PlayReviewFragment built from the intent's play review parcelable, unless a restored fragment
 * with the same tag already exists. Without that parcelable it shows an error dialog instead. The
 * back key, the up arrow and the exit menu item all close the activity through finish().
 */
package com.briteren.android.cards.playreview;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.briteren.android.prinera.R;

import app.dialog.ErrorDialog;
import app.ui2.AppPreferencesActivity;
import app.ui2.UiRunnable;

import review.PlayReviewFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlayReviewActivity extends AppPreferencesActivity {
    public static final Logger logger = LoggerFactory.getLogger(PlayReviewActivity.class);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toolbar_activity);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        adjustToolbarHeight(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The tag lookup finds a fragment that the FragmentManager restored after recreation, so
        // it is not added a second time.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("PLAY_REVIEW_FRAGMENT_TAG");
        Boolean hasSavedState = savedInstanceState != null;
        Boolean fragmentExists = fragment != null;
        logger.info("onCreate savedInstanceState {} fragmentExists {}", hasSavedState, fragmentExists);
        // A new fragment is built on a first start, or after recreation when no tagged fragment
        // came back.
        if (savedInstanceState == null || !fragmentExists) {
            Intent intent = getIntent();
            // A null intent or missing extras both lead to null data, and so to the error dialog.
            Bundle bundle = intent != null ? intent.getExtras() : null;
            Parcelable playReviewData =
                    bundle != null ? bundle.getParcelable("ARGUMENT_PARCELABLE_PLAY_REVIEW_DATA") : null;
            if (playReviewData != null) {
                Bundle args = new Bundle();
                // The parcelable is passed on to the fragment under the same key it was read from.
                args.putParcelable("ARGUMENT_PARCELABLE_PLAY_REVIEW_DATA", playReviewData);
                fragment = new PlayReviewFragment();
                fragment.setArguments(args);
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // This tag must match the one looked up above, or recreation would add a second
                // fragment.
                transaction.replace(R.id.content_container, fragment, "PLAY_REVIEW_FRAGMENT_TAG");
                // Commits instead of throwing even if instance state was already saved, but the
                // change may then be lost on restore.
                transaction.commitAllowingStateLoss();
            } else {
                // Without data no fragment is added, and the dialog is shown over an empty
                // container.
                new ErrorDialog(this, R.string.generic_file_parse_error, new UiRunnable(20, this)).show();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.play_review_activity, menu);
        return true;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the key, bypassing the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Both matched branches are empty and fall through to finish() below. Only other items
        // reach the superclass.
        if (itemId == android.R.id.home) {
        } else if (itemId == R.id.action_exit) {
        } else {
            return super.onOptionsItemSelected(item);
        }

        finish();
        return true;
    }

    @Override
    public final String getLogTag() {
        return "PlayReviewActivity: ";
    }
}
