package app.prinera.tasks;

/**
 * Card rendering mode.
 */
public enum CardRenderMode {
    GRAPHIC,
    LARGE_GRAPHIC,
    LARGE_FONT
}
