// Stand-in for the Firebase Analytics "log event" task; it writes the event to SLF4J.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogEventTask implements Runnable {

    private static final Logger LOG = LoggerFactory.getLogger(LogEventTask.class);

    private final String name;
    private final Bundle params;

    public LogEventTask(MeasurementClient client, String origin, String name, Bundle params, boolean flag) {
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        LOG.info("analytics event {} {}", name, params);
    }
}
