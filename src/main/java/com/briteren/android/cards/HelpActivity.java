/*
 * Shows a raw HTML resource in a WebView under the shared toolbar. The caller passes the resource
 * id as the HTML_RESOURCE_ID extra; onCreate reads the whole resource into memory and loads it,
 * and the up arrow, handled in onOptionsItemSelected, closes the screen.
 */
package com.briteren.android.cards;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briteren.android.prinera.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class HelpActivity extends AppCompatActivity
{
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
		Bundle args;
		InputStream is;
		ByteArrayOutputStream os;

		// Add back button
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// Inflate the WebView.
		WebView webView = null;

		// If building the WebView with the activity throws Resources.NotFoundException, the
		// application context is used instead.
		try
		{
			webView = new WebView(this);
		}
		catch (Resources.NotFoundException nf)
		{
			// Fall back to the application context
			webView = new WebView(getApplicationContext());
		}

		// Add custom view
		ViewGroup layout = findViewById(R.id.content_container);
		layout.addView(webView);

		// Load the page.
		args = getIntent().getExtras();

		// Without extras there is no resource id, so the screen closes before anything is read.
		if (args == null)
		{
			finish();
			return;
		}

		int resourceID = args.getInt("HTML_RESOURCE_ID");

		// Get the HTML.
		is = getResources().openRawResource(resourceID);
		os = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len;

		try
		{
			// Copies 1024 bytes at a time until read returns -1; the bytes are later decoded with
			// the default charset and loaded against the android_asset base URL, so relative links
			// in the page resolve to the app's assets.
			while ((len = is.read(buffer)) != -1)
				os.write(buffer, 0, len);

			os.close();
			is.close();
		}
		catch (IOException e)
		{
			// Do nothing
		}

		// Load the HTML into the WebView.
		webView.loadDataWithBaseURL("file:///android_asset/", os.toString(), "text/html", null, null);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

		if (id == android.R.id.home)
		{
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
