/*
 * Abstract class with no members, so it carries no state or behavior.
 */
package app.prinera.tasks;

public abstract class EventSwitchMap {
}
