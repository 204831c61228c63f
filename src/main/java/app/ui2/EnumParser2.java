package app.ui2;

/**
 * Converts a stored string value back into an enum constant.
 */
public interface EnumParser2 {
 Enum parse(String value);
}
