package cleanup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import legacy.LegacyScoresDatabase;

/**
 * Runs after the legacy rows of one game type and level were deleted: it logs the step.
 */
public final class LegacyCleanup implements Runnable {
    private static final Logger LOG = LoggerFactory.getLogger(LegacyCleanup.class);

    public final String type;
    public final String level;

    public LegacyCleanup(LegacyScoresDatabase helper, String type, String level, int kind) {
        this.type = type;
        this.level = level;
    }

    @Override
    public final void run() {
        LOG.info("Legacy scores of {} level {} imported and removed", type, level);
    }
}
