/*
 * Ad consent outcomes, parsed from their names by EnumParser kind 15.
 */
package app.ui2;

public enum ConsentStatus
{
	OBTAINED,
	NOT_REQUIRED,
	REQUIRED,
	UNKNOWN
}
