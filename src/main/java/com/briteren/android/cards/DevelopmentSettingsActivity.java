/*
 * Shows the development settings screen: onCreate installs the shared toolbar layout, makes its
 * toolbar the action bar, and places a MySettingsFragment in the content container, whose
 * onCreatePreferences builds the preference list from the development_preferences XML.
 */
package com.briteren.android.cards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import com.briteren.android.prinera.R;

public class DevelopmentSettingsActivity extends AppCompatActivity
{
	// --
	// -- nested classes
	// --
	public static class MySettingsFragment extends PreferenceFragmentCompat
	{
		@Override
		public final void onCreatePreferences(Bundle savedInstanceState, String rootKey)
		{
			setPreferencesFromResource(R.xml.development_preferences, rootKey);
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
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);

		// Display the fragment as the main content.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace removes whatever fragment the container already holds, so a recreated activity
		// ends up with one settings fragment rather than two.
		transaction.replace(R.id.content_container, new MySettingsFragment(), null);
		transaction.commit();
	}
}
