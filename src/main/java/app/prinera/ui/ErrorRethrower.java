package app.prinera.ui;

import app.ai.HandSize;
import app.ui2.EnumValueParser;
import b8.b_2;
import l8.d_2;
import m8.a_2;

/**
 * Parses a {@link HandSize} by name, and rethrows every error it is given
 * except {@link d_2}.
 */
public final class ErrorRethrower implements EnumValueParser, a_2 {
    @Override
    public final Enum parse(final String s) {
        return HandSize.valueOf(s);
    }

    /**
     * A d_2 is dropped. Any other Exception is rethrown unchanged, and any non-Exception Throwable
     * is wrapped in a RuntimeException.
     */
    @Override public final void accept(final Object o) throws Exception {
        final Throwable t = (Throwable) o;
        final int k = b_2.k;
        if (t instanceof Exception) {
            if (!(t instanceof d_2)) {
                throw (Exception) t;
            }
        }
        else {
            throw new RuntimeException(t);
        }
    }
}
