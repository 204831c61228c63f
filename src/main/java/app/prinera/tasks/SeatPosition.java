/*
 * Two seat positions, with BOTTOM at ordinal 0 and TOP at ordinal 1.
 */
package app.prinera.tasks;

public enum SeatPosition
{
    BOTTOM, 
    TOP;
}
