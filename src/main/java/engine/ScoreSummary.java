package engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The game totals, one per seat.
 */
public final class ScoreSummary implements Serializable {
    public final List<Integer> totals = new ArrayList<>();
}
