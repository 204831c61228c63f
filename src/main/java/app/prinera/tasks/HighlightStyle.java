/*
 * Six highlight style constants, with no fields or behavior.
 */
package app.prinera.tasks;

public enum HighlightStyle {
    HOVER, DIM, NORMAL, EXTRA_DIM, DIM_ANIMATE, NORMAL_ANIMATE
}
