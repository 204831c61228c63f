/*
 * Lists three availability states; the third is conditional on cards dealt.
 */
package app.ai;

public enum Availability {
    ENABLED,
    DISABLED,
    ENABLED_WHEN_SIX_PLUS_CARDS_DEALT,
}
