package app.ui2;

/**
 * EnumParser code 12 reads these by name; renaming changes the accepted text.
 */
public enum RequestPolicy
{
	WHEN_ASKED,
	WHEN_DIFFERENT,
	ALWAYS
}
