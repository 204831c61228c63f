// Stand-in for the Play services internal Logger (shrunk name); it writes to SLF4J.
package f3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class g_2 {

    private static final Logger LOG = LoggerFactory.getLogger(g_2.class);

    private final String tag;

    public g_2(String tag) {
        this.tag = tag;
    }

    public void a(String message) {
        LOG.debug("{}: {}", tag, message);
    }

    public void a(String format, Object... args) {
        LOG.debug("{}: {}", tag, String.format(format, args));
    }
}
