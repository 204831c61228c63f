/*
 * Declares a single-constant enum whose only game type is STANDARD.
 */
package app.diagnostics;

public enum GameType {
    STANDARD
}
