package com.briteren.android.cards.preferences;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.briteren.android.prinera.R;
import com.briteren.android.prinera.preferences.PrineRaMainPreferencesFragment;

import settings.BackStackChangeListener;

/**
 * Hosts the settings fragments. Nested preference screens open via onPreferenceStartFragment.
 */
public class MainPreferencesActivity extends AppCompatActivity implements
        PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_toolbar_activity);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        // The root fragment and title are set only on first creation. After recreation the
        // fragment manager restores the fragments and the title comes back from ARG_TITLE.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = new PrineRaMainPreferencesFragment();
            transaction.replace(R.id.content_container, fragment, null);
            transaction.commit();
            setTitle(R.string.preference_screen_title);
        } else {
            setTitle(savedInstanceState.getCharSequence("ARG_TITLE"));
        }

        FragmentManager manager = getSupportFragmentManager();
        BackStackChangeListener listener = new BackStackChangeListener(this);
        // A new listener is added on every onCreate.
        manager.addOnBackStackChangedListener(listener);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current screen title, which onPreferenceStartFragment changes, so onCreate can
        // restore it.
        outState.putCharSequence("ARG_TITLE", getTitle());
    }

    @Override
    public final boolean onSupportNavigateUp() {
        FragmentManager manager = getSupportFragmentManager();
        // When popBackStackImmediate() returns true nothing else happens. Otherwise the activity
        // finishes. Both paths return true.
        if (manager.popBackStackImmediate()) {
            return true;
        }
        finish();
        return true;
    }

    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller,
                        Preference pref) {
        Bundle args = pref.getExtras();
        // getExtras() creates the Bundle when the preference has none, so the preference and the
        // new fragment share one Bundle.
        if (args == null) args = new Bundle();
        FragmentFactory factory = getSupportFragmentManager().getFragmentFactory();
        ClassLoader classLoader = getClassLoader();
        // pref.getFragment() names the fragment class the factory builds.
        Fragment fragment = factory.instantiate(classLoader, pref.getFragment());
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, 0);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.content_container, fragment, null);
        // Add the transaction to the back stack without a name
        transaction.addToBackStack(null);
        transaction.commit();
        // The title follows the screen just opened.
        setTitle(pref.getTitle());
        return true;
    }
}
