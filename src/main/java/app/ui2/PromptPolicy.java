/*
 * Three prompt policies: WHEN_ASKED, WHEN_DIFFERENT and ALWAYS.
 */
package app.ui2;

public enum PromptPolicy {
 WHEN_ASKED, WHEN_DIFFERENT, ALWAYS
}
