package com.briteren.android.cards.preferences;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.briteren.android.prinera.R;
import com.briteren.android.prinera.preferences.PrineRaMainPreferencesFragment;

import app.ui.m_2;

import java.util.ArrayList;

import settings.BackStackChangeListener;

import y0.r_2;
import y0.s_2;

/**
 * Hosts the settings fragments. Through r_2, nested preference screens open via u.
 */
public class MainPreferencesActivity extends m_2 implements
        r_2 {

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_toolbar_activity);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        t(toolbar);

        // The root fragment and title are set only on first creation. After recreation the
        // fragment manager restores the fragments and the title comes back from ARG_TITLE.
        if (savedInstanceState == null) {
            FragmentManager manager = n();
            BackStackRecord transaction = new BackStackRecord(manager);
            Fragment fragment = new PrineRaMainPreferencesFragment();
            transaction.j(R.id.content_container, fragment, null);
            transaction.d(false);
            setTitle(R.string.preference_screen_title);
        } else {
            setTitle(savedInstanceState.getCharSequence("ARG_TITLE"));
        }

        FragmentManager manager = n();
        BackStackChangeListener listener = new BackStackChangeListener(this);
        // The listener list k is created on first use. A new listener is added on every onCreate.
        if (manager.k == null) {
            manager.k = new ArrayList<>();
        }
        manager.k.add(listener);

        q().Y(true);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the current screen title, which u changes, so onCreate can restore it.
        outState.putCharSequence("ARG_TITLE", getTitle());
    }

    @Override
    public final boolean s() {
        FragmentManager manager = n();
        // When N() returns true nothing else happens. Otherwise the activity finishes. Both paths
        // return true.
        if (manager.N()) {
            return true;
        }
        finish();
        return true;
    }

    @Override
    public final void u(s_2 caller,
                        Preference pref) {
        Bundle args = pref.H;
        // A preference with no extras gets an empty Bundle stored back, so the preference and the
        // new fragment share one Bundle.
        if (args == null) pref.H = args = new Bundle();
        FragmentFactory factory = n().E();
        getClassLoader();
        // pref.G names the fragment class the factory builds.
        Fragment fragment = factory.a(pref.G);
        fragment.e0(args);
        fragment.f0(caller);
        FragmentManager manager = n();
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.j(R.id.content_container, fragment, null);
        // Add the transaction to the back stack without a name
        if (!transaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.g = true;
        transaction.i = null;
        transaction.d(false);
        // The title follows the screen just opened.
        setTitle(pref.g());
    }
}
