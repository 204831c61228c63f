// Stand-in for com.google.android.gms.common.logging.Logger; it writes to SLF4J.
package com.google.android.gms.common.logging;

import org.slf4j.LoggerFactory;

public final class Logger {

    private static final org.slf4j.Logger LOG = LoggerFactory.getLogger(Logger.class);

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void d(String message) {
        LOG.debug("{}: {}", tag, message);
    }

    public void d(String format, Object... args) {
        LOG.debug("{}: {}", tag, String.format(format, args));
    }
}
