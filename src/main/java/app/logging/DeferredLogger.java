/*
 * Answers LogDelegate queries from whatever delegate delegateRef holds, falling back to a no-op
 * file provider or false when it is empty. Submitted events are wrapped in LogRecords and handed
 * to the deferred handler. The constructor registers a CallbackDispatcher with the same handler,
 * which must be a SingleProvider or the casts fail.
 */
package app.logging;

import android.util.Log;

import app.callbacks.CallbackDispatcher;

import events.LogEvent;

import files.NoOpFileProvider;

import handlers.DeferredHandler;

import providers.SingleProvider;

import records.LogRecord;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards queries to the current delegate, if one is set, and hands log events on to the
 * deferred handler.
 */
public final class DeferredLogger implements LogDelegate {

    public static final NoOpFileProvider noOpFiles = new NoOpFileProvider();
    /**
     * Starts empty and is read once per query, so each call sees one delegate even if the
     * reference changes concurrently.
     */
    public final AtomicReference delegateRef = new AtomicReference<>(null);
    public final DeferredHandler deferredHandler;

    public DeferredLogger(DeferredHandler deferredHandler) {
        this.deferredHandler = deferredHandler;

        CallbackDispatcher callback = new CallbackDispatcher(10, this);
        ((SingleProvider) deferredHandler).whenAvailable(callback);
    }

    @Override
    public FileProvider getSessionFileProvider(String sessionId) {
        LogDelegate delegate = (LogDelegate) delegateRef.get();
        // With no delegate, one shared NoOpFileProvider is returned for every session.
        return delegate == null ? noOpFiles : delegate.getSessionFileProvider(sessionId);
    }

    @Override
    public boolean isLoggingEnabled() {
        LogDelegate delegate = (LogDelegate) delegateRef.get();
        return delegate != null && delegate.isLoggingEnabled();
    }

    @Override
    public void submitLogEvent(String sessionId, String sourceId, long message,
                               LogEvent level) {
        Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
        LogRecord logRecord = new LogRecord(sessionId, sourceId, message, level);
        ((SingleProvider) deferredHandler).whenAvailable(logRecord);
    }

    @Override
    public boolean hasSession(String sessionId) {
        LogDelegate delegate = (LogDelegate) delegateRef.get();
        return delegate != null && delegate.hasSession(sessionId);
    }
}
