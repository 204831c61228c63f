package app.logging;

import java.io.File;

/**
 * Provides the files of a session.
 */
public interface FileProvider {

    /**
     * Each getter returns the directory for one kind of session report.
     */
    File getReportsDir();

    File getCompleteSessionsDir();

    File getPriorityReportsDir();

    File getInvalidReportsDir();

    File getNativeReportsDir();

    File getCrashReportsDir();
}
