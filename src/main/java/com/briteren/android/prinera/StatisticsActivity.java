/*
 * The statistics screen. It sets up a toolbar with an up button and inflates the statistics prompt
 * into the content container. It then loads the statistics on a new background thread and records
 * the time the load started.
 */
package com.briteren.android.prinera;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.ui2.StatisticsActivityBase;

import app.prinera.ui.GameApp;
import app.prinera.ui.StatisticsLoadTask;

public class StatisticsActivity extends StatisticsActivityBase {

    public static final int initialMode;
    public long startTimeMillis;

    static {
        initialMode = 0;
    }

    /**
     * Each call starts its own thread with a new callback object wrapping this activity, and it
     * overwrites startTimeMillis with the time of the latest refresh.
     */
    @Override
    public final void refreshStatistics() {
        GameApp pendingCallback = new GameApp(this);
        startTimeMillis = System.currentTimeMillis();
        (new Thread(new StatisticsLoadTask(this, pendingCallback, 0))).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_toolbar_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        adjustToolbarHeight(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Enable the back button

        // The prompt layout is inflated into the container before the first refresh is started.
        getLayoutInflater().inflate(R.layout.statistics_prompt, (ViewGroup)findViewById(R.id.content_container));
        refreshStatistics();
    }
}
