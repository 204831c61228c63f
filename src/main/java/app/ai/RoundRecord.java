/*
 * Rebuilds a round's record from a semicolon-separated string. Its cells are read in order as a
 * seat index, the players' cards, the round state, the round number, the tricks, the tricks taken
 * and the points.
 */
package app.ai;

import app.config.ConfigCodec;

import bridge.game.CardSelection;
import bridge.game.Seat;
import bridge.game.SortOrder;
import bridge.game.Trick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RoundRecord implements Serializable {

    public final RoundState state;

    public final List tricksTaken;

    public final List points;

    public final Integer roundNumber;

    public final ArrayList tricks;

    public RoundRecord(String str) {
        // Limit -1 keeps empty trailing cells. Fewer than seven cells throw
        // ArrayIndexOutOfBoundsException, and cells beyond the seventh are ignored.
        final String[] cells = str.split(";", -1);

        int i = 0;

        Seat.get(Integer.parseInt(cells[i++]));

        String s = cells[i++];
        List<String> playerCards = new ArrayList<>();

        // The card cell is either colon-separated, or one or more bracketed groups written back to
        // back.
        if (s.contains(":")) {
            playerCards = Arrays.asList(s.split(":"));
        } else {
            // Matches a bracket holding two-character tokens with optional commas and spaces;
            // "[ab, cd][ef]" yields the two groups "[ab, cd]" and "[ef]".
            Pattern pattern = Pattern.compile("\\[\\s*(\\w\\w,?\\s*)*]");

            Matcher matcher = pattern.matcher(s);

            while (matcher.find()) {
                playerCards.add(matcher.group());
            }

            // A nonempty cell with no bracketed group is kept whole as a single entry, while an
            // empty cell yields no entries.
            if (playerCards.size() == 0 && s.length() > 0) {
                playerCards.add(s);
            }
        }

        final int cardCount = playerCards.size();

        final List<CardSelection> selections = new ArrayList<>();

        for (int j = 0; j < cardCount; j++) {
            SortOrder.get();
            selections.add(new CardSelection(playerCards.get(j)));
        }

        state = new RoundState(cells[i++]);

        roundNumber = ConfigCodec.parseInteger(cells[i++]);

        tricks = Trick.parseTricks(cells[i++]);

        tricksTaken = ConfigCodec.parseList(cells[i++]);

        // The last cell is read without advancing the cursor, because no further cell is read.
        points = ConfigCodec.parseList(cells[i]);
    }
}
