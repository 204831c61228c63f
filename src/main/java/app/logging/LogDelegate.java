/*
 * Contract DeferredLogger implements and forwards to: event submission, session checks, file
 * providers, enabled flag.
 */
package app.logging;

import events.LogEvent;

public interface LogDelegate {

  void submitLogEvent(String level, String sourceId, long timestamp, LogEvent message);

  boolean hasSession(String sessionId);

  FileProvider getSessionFileProvider(String sessionId);

  boolean isLoggingEnabled();
}
