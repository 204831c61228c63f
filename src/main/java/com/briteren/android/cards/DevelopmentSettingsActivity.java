package com.briteren.android.cards;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.ui.HostActivity;

import com.briteren.android.prinera.R;

import settings.PreferenceListFragment;

/**
 * Settings screen for development options, shown as a single fragment under the shared toolbar
 * layout.
 */
public class DevelopmentSettingsActivity extends HostActivity
{
	// --
	// -- nested classes
	// --
	public static class MySettingsFragment extends PreferenceListFragment
	{
		@Override
		public final void createPreferences(String rootKey)
		{
			// The screen comes from R.xml.development_preferences, and rootKey is passed on
			// unchanged.
			loadPreferences(R.xml.development_preferences, rootKey);
		}
	}

	// --
	// -- Overrides
	// --
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_toolbar_activity);
		// The toolbar can only be looked up once setContentView has inflated the layout.
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setActionBarToolbar(toolbar);

		// Display the fragment as the main content.
		FragmentManager fragmentManager = getFragmentManagerCompat();
		BackStackRecord transaction = new BackStackRecord(fragmentManager);
		transaction.j(R.id.content_container, new MySettingsFragment(), null);
		transaction.d(false);
	}
}
