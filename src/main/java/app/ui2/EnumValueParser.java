package app.ui2;

/**
 * Converts a stored string value back into an enum constant.
 */
public interface EnumValueParser {
 Enum parse(String value);
}
