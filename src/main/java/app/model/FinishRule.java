package app.model;

/**
 * Whether a hand whose outcome can no longer change ends early or is played out.
 */
public enum FinishRule {
    FINISH_EARLY_WHEN_DECIDED,
    ALWAYS
}
