/*
 * Holds one game variant's full rule set and converts it to and from a colon-separated config
 * string. The String constructor reads the fields in a fixed order. From position 16 on, the
 * layout depends on the leading version number. toConfigString always writes the version-4 layout.
 * The string does not store the per-round card counts: refreshCardCounts sends the current config
 * to the AI wrapper and keeps the list it returns. getRoundCount derives the round count from that
 * list unless a positive fixed count is set. Each preset is built by asking the same wrapper for a
 * variant's default config string.
 */
package app.ai;

import app.config.ConfigCodec;
import app.model.BidModel;
import app.model.ComputerSettings;
import app.model.FinishRule;
import app.model.ScoreUnit;

import com.briteren.prinera.ai.PrineRaCppAiWrapper;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class GameSettings extends BidModel {

    /**
     * Each preset makes its own wrapper query, so initialising this class makes three queries
     * before any settings are used.
     */
    public static final ImmutableList<GameSettings> PRESETS = ImmutableList.of(
            new GameSettings(GameType.OH_HELL),
            new GameSettings(GameType.ROMANIAN_WHIST),
            new GameSettings(GameType.LA_PODRIDA)
    );

    // ======================================================================
    // ------------------- Field declarations -------------------------------
    // ======================================================================

    public boolean mustTrump = false;

    /**
     * Overwritten by every parse; the initial values matter only for fields that an older config
     * version does not contain.
     */
    public boolean romanianWhistStyle = false;

    public BonusFormula scoringSuccessBidPointsType = BonusFormula.TEN_PLUS_BID;

    public BonusBase scoringSuccessZeroBidPointsType = BonusBase.TEN;

    public ScoringMethodAlt scoringFailureTooManyTricksPointsType = ScoringMethodAlt.TAKEN_POINTS;

    public ScoringMethod scoringFailureTooFewTricksPointsType = ScoringMethod.TAKEN_POINTS;

    public Availability hookType = Availability.ENABLED;

    public boolean trumpCanBeLedAnytime = true;

    public MaxRoundCards maxRoundCards = MaxRoundCards.TEN;

    public HandSize minRoundCards = HandSize.ONE;

    public RoundSelection repeatRoundsType = RoundSelection.NONE;

    public StartingPlayer initialLeadType = StartingPlayer.LEFT_OF_DEALER;

    public RoundDirection roundDirection = RoundDirection.DOWN_UP;

    public TrumpRule trumpRule = TrumpRule.TURN_UP_CARD_NOTRUMP_IF_NO_CARD;

    /**
     * One entry per round, in the form the wrapper returns it; its size is the round count unless
     * a fixed count applies. It is transient, so it is rebuilt through refreshCardCounts rather
     * than restored.
     */
    public transient List cardCounts = new ArrayList<>();

    /**
     * The constructor sets this only when the parsed fixed count is above zero, so 0 and -1 both
     * mean no fixed count.
     */
    public transient boolean hasFixedRoundCount = false;

    /**
     * Keeps its initial 0 when the config holds no positive fixed count, and is read only while
     * hasFixedRoundCount is true.
     */
    public int fixedRoundCount = 0;

    public GameType variant;

    public GameSettings(GameType variant) {
        // The wrapper answers the "opt|" query with a full config string in the layout the String
        // constructor reads.
        this(new PrineRaCppAiWrapper().query("opt|" + variant.toCodeString()));
    }

    /**
     * A version 3 or 4 string needs 29 fields and an older one needs 28. Too few fields throw
     * ArrayIndexOutOfBoundsException, unknown codes throw IllegalStateException and bad numbers
     * throw NumberFormatException. Splitting with limit -1 keeps trailing empty fields, so "a::"
     * gives three fields and not one.
     */
    public GameSettings(String code) {
        // --- config header ---
        final String[] fields = code.split(":", -1);

        // Parsed as an int and then widened, so a version above the int range fails here.
        final long version = Integer.parseInt(fields[0]);

        // --- variant ---
        switch (fields[1]) {
            case "s" -> variant = GameType.OH_HELL;
            case "c1" -> variant = GameType.CUSTOM;
            case "c2" -> variant = GameType.CUSTOM_1;
            case "c3" -> variant = GameType.CUSTOM_2;
            case "lp" -> variant = GameType.LA_PODRIDA;
            case "rw" -> variant = GameType.ROMANIAN_WHIST;
            default -> throw new IllegalStateException();
        }

        allowBonus = ConfigCodec.parseBoolean(fields[2]);

        gameOverChoice = switch (fields[3]) {
            case "nh" -> ScoreUnit.NUMBER_OF_HANDS;
            case "np" -> ScoreUnit.NUMBER_OF_POINTS;
            default -> { throw new IllegalStateException(); }
        };

        // Stored as parsed; negative values are accepted, and toConfigString later clamps them at
        // -100000.
        pointsToGameOver = Integer.parseInt(fields[4]);

        losingScore = Integer.parseInt(fields[5]);

        // the round count is only validated here; it is derived from the round rules
        Integer.parseInt(fields[6]);

        // ":" and "%" in the label are written as "%3A" and "%25", so the label stays one field.
        label = fields[7].replace("%3A", ":").replace("%25", "%");

        // fields[8] is not read
        rotationSeed = Integer.parseInt(fields[9]);

        // No other finish-rule codes are accepted, matching the two that toConfigString writes.
        switch (fields[10]) {
            case "fe" -> finishRule = FinishRule.FINISH_EARLY_WHEN_DECIDED;
            case "pe" -> finishRule = FinishRule.ALWAYS;
            default -> { throw new IllegalStateException(); }
        }

        allowLowBid = ConfigCodec.parseBoolean(fields[11]);

        requireBid = ConfigCodec.parseBoolean(fields[12]);

        // An empty field, which limit -1 keeps, selects fixed default computer settings instead of
        // parsing.
        if (fields[13].isEmpty()) {
            computerSettings = new ComputerSettings(0.40, 0, 0.40, 0);
        } else {
            computerSettings = new ComputerSettings(fields[13]);
        }

        mustTrump = ConfigCodec.parseBoolean(fields[14]);

        romanianWhistStyle = ConfigCodec.parseBoolean(fields[15]);

        // Fields 0 to 15 sit at the same positions in every version. From here on the cursor
        // advances once per field read, so later positions depend on the version branches below.
        int index = 16;

        // Versions below 4 store the hook as a boolean here. Versions below 3 have no
        // trumpCanBeLedAnytime field, so it keeps its default of true.
        if (version < 4) {
            // Layout examples: version 2 has the boolean hook at 16 and scoring from 17; version 3
            // has the boolean hook at 16, trumpCanBeLedAnytime at 17 and scoring from 18. A
            // boolean hook maps only to ENABLED or DISABLED, never to the six-plus-cards value.
            hookType = ConfigCodec.parseBoolean(fields[index++]) ? Availability.ENABLED : Availability.DISABLED;
        }

        if (version >= 3) {
            trumpCanBeLedAnytime = ConfigCodec.parseBoolean(fields[index++]);
        }

        // From version 4, trumpCanBeLedAnytime comes first, then the three-way hook code.
        if (version >= 4) {
            // In version 4, field 16 is trumpCanBeLedAnytime and field 17 is this code, so scoring
            // again starts at 18.
            hookType = switch (fields[index++]) {
                case "d" -> Availability.DISABLED;
                case "e" -> Availability.ENABLED;
                case "e6p" -> Availability.ENABLED_WHEN_SIX_PLUS_CARDS_DEALT;
                default -> throw new IllegalStateException();
            };
        }

        // Scoring codes match the strings that toConfigString writes for each constant, so a
        // written config parses back to the same values.
        scoringSuccessBidPointsType = switch (fields[index++]) {
            case "tpb" -> BonusFormula.TEN_PLUS_BID;
            case "fpb" -> BonusFormula.FIVE_PLUS_BID;
            case "tbs" -> BonusFormula.TEN_PLUS_BID_SQUARED;
            case "txb" -> BonusFormula.TEN_TIMES_BID;
            case "bpncd" -> BonusFormula.BID_PLUS_NUM_CARDS_DEALT;
            case "tpttb" -> BonusFormula.TEN_PLUS_TWO_TIMES_BID;
            case "ttbpb" -> BonusFormula.TEN_TIMES_BID_PLUS_BID;
            default -> throw new IllegalStateException();
        };

        scoringSuccessZeroBidPointsType = switch (fields[index++]) {
            case "f" -> BonusBase.FIVE;
            case "t" -> BonusBase.TEN;
            case "fpncd" -> BonusBase.FIVE_PLUS_NUM_CARDS_DEALT;
            case "ncd" -> BonusBase.NUM_CARDS_DEALT;
            default -> throw new IllegalStateException();
        };

        scoringFailureTooManyTricksPointsType = switch (fields[index++]) {
            case "z" -> ScoringMethodAlt.ZERO_POINTS;
            case "t" -> ScoringMethodAlt.TAKEN_POINTS;
            case "pb" -> ScoringMethodAlt.PENALTY_BID;
            case "pbtdp" -> ScoringMethodAlt.PENALTY_BID_TAKEN_DIFFERENCE_POINTS;
            case "pbtdps" -> ScoringMethodAlt.PENALTY_BID_TAKEN_DIFFERENCE_SQUARED_POINTS;
            case "five" -> ScoringMethodAlt.FIVE_POINTS;
            case "mttabmt" -> ScoringMethodAlt.MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN;
            case "mttabmtmb" -> ScoringMethodAlt.MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN_MINUS_BID;
            default -> throw new IllegalStateException();
        };

        scoringFailureTooFewTricksPointsType = switch (fields[index++]) {
            case "z" -> ScoringMethod.ZERO_POINTS;
            case "t" -> ScoringMethod.TAKEN_POINTS;
            case "pb" -> ScoringMethod.PENALTY_BID;
            case "pbtdp" -> ScoringMethod.PENALTY_BID_TAKEN_DIFFERENCE_POINTS;
            case "pbtdps" -> ScoringMethod.PENALTY_BID_TAKEN_DIFFERENCE_SQUARED_POINTS;
            case "five" -> ScoringMethod.FIVE_POINTS;
            case "mttabmt" -> ScoringMethod.MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN;
            case "mttabmtmb" -> ScoringMethod.MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN_MINUS_BID;
            default -> throw new IllegalStateException();
        };

        maxRoundCards = MaxRoundCards.fromIntString(fields[index++]);

        // Each mid-parse refresh serialises the object as it stands, so fields not yet read still
        // hold their initial values in the query. Only the final refresh sees every parsed field.
        refreshCardCounts();

        minRoundCards = HandSize.fromIntString(fields[index++]);

        // Repeated after each field that can change the round sequence, so cardCounts never lags
        // behind the bounds and round rules already read.
        refreshCardCounts();

        repeatRoundsType = switch (fields[index++]) {
            case "a" -> RoundSelection.ALL_ROUNDS;
            case "mxr" -> RoundSelection.MAX_CARDS_ROUND;
            case "mnr" -> RoundSelection.MIN_CARDS_ROUND;
            case "mnxr" -> RoundSelection.MIN_MAX_CARDS_ROUND;
            case "n" -> RoundSelection.NONE;
            default -> throw new IllegalStateException();
        };

        refreshCardCounts();

        initialLeadType = switch (fields[index++]) {
            case "d" -> StartingPlayer.DEALER;
            case "hb" -> StartingPlayer.HIGHEST_BIDDER;
            case "ld" -> StartingPlayer.LEFT_OF_DEALER;
            default -> throw new IllegalStateException();
        };

        roundDirection = switch (fields[index++]) {
            case "du" -> RoundDirection.DOWN_UP;
            case "u" -> RoundDirection.UP_ONLY;
            case "d" -> RoundDirection.DOWN_ONLY;
            case "ud" -> RoundDirection.UP_DOWN;
            case "m" -> RoundDirection.MAXIMUM_ONLY;
            default -> throw new IllegalStateException();
        };

        refreshCardCounts();

        trumpRule = switch (fields[index++]) {
            case "n" -> TrumpRule.NOTRUMP_ALWAYS;
            case "s" -> TrumpRule.SPADES_ALWAYS_TRUMP;
            case "tuc26n" -> TrumpRule.TURN_UP_CARD_NOTRUMP_IF_TWO_TO_SIX_OR_NO_CARD;
            case "tucmn" -> TrumpRule.TURN_UP_CARD_MAX_CARDS_ALWAYS_NOTRUMP;
            case "tucnn" -> TrumpRule.TURN_UP_CARD_NOTRUMP_IF_NO_CARD;
            case "sdch" -> TrumpRule.FIXED_ORDER_SDCH;
            case "sdchn" -> TrumpRule.FIXED_ORDER_SDCHN;
            default -> throw new IllegalStateException();
        };

        // Fixed count example: "-1" or "0" leaves hasFixedRoundCount false and fixedRoundCount at
        // 0, while "12" sets both.
        final int fixedRoundCount = Integer.parseInt(fields[index++]);

        hasFixedRoundCount = fixedRoundCount > 0;

        if (hasFixedRoundCount) {
            this.fixedRoundCount = fixedRoundCount;
        }

        // This refresh runs after every field is set, so it fixes the cardCounts list that
        // getRoundCount uses after construction.
        refreshCardCounts();
    }

    @Override
    public final String toConfigString() {
        final List<String> list = new ArrayList<>();

        // --- writing config ---
        list.add(Long.toString(4));
        list.add(variant.toCodeString());
        list.add(ConfigCodec.formatBoolean(allowBonus));
        list.add(gameOverChoice == ScoreUnit.NUMBER_OF_HANDS ? "nh" : "np");
        // Any value below -100000 is written as "-100000"; for example -250000 reads back as
        // -100000.
        list.add(pointsToGameOver < -100000 ? "-100000" : Integer.toString(pointsToGameOver));
        list.add(losingScore < -100000 ? "-100000" : Integer.toString(losingScore));
        // Taken from the cardCounts list as it stands now. During parsing this is the list from
        // the previous refresh, or the empty initial list, which gives 0.
        final int roundCount = getRoundCount();
        list.add(roundCount < -100000 ? "-100000" : Integer.toString(roundCount));
        // Escapes "%" before ":", so a literal "%3A" becomes "%253A" and is not mistaken for an
        // escaped colon. Reading undoes the steps in reverse order, which restores "%3A". "a:b%"
        // is written as "a%3Ab%25".
        list.add(label.replace("%", "%25").replace(":", "%3A"));
        // Fills position 8, which the constructor skips, so the positions of the later fields stay
        // fixed.
        list.add(Integer.toString(4));
        list.add(Integer.toString(rotationSeed));
        list.add(switch (finishRule) {
            case FINISH_EARLY_WHEN_DECIDED -> "fe";
            case ALWAYS -> "pe";
            default -> throw new IllegalStateException();
        });
        list.add(ConfigCodec.formatBoolean(allowLowBid));
        list.add(ConfigCodec.formatBoolean(requireBid));
        list.add(computerSettings.toString());

        list.add(ConfigCodec.formatBoolean(mustTrump));

        list.add(ConfigCodec.formatBoolean(romanianWhistStyle));

        // Matches the version-4 read order: this boolean at 16, then the hook code at 17.
        list.add(ConfigCodec.formatBoolean(trumpCanBeLedAnytime));

        switch (hookType) {
            case DISABLED -> list.add("d");
            case ENABLED -> list.add("e");
            case ENABLED_WHEN_SIX_PLUS_CARDS_DEALT ->
                    list.add("e6p");
        }

        switch (scoringSuccessBidPointsType) {
            case TEN_PLUS_BID -> list.add("tpb");
            case FIVE_PLUS_BID -> list.add("fpb");
            case TEN_TIMES_BID -> list.add("txb");
            case TEN_PLUS_BID_SQUARED -> list.add("tbs");
            case TEN_PLUS_TWO_TIMES_BID -> list.add("tpttb");
            case BID_PLUS_NUM_CARDS_DEALT -> list.add("bpncd");
            case TEN_TIMES_BID_PLUS_BID -> list.add("ttbpb");
        }

        switch (scoringSuccessZeroBidPointsType) {
            case TEN -> list.add("t");
            case FIVE -> list.add("f");
            case FIVE_PLUS_NUM_CARDS_DEALT -> list.add("fpncd");
            case NUM_CARDS_DEALT -> list.add("ncd");
        }

        switch (scoringFailureTooManyTricksPointsType) {
            case ZERO_POINTS -> list.add("z");
            case TAKEN_POINTS -> list.add("t");
            case PENALTY_BID -> list.add("pb");
            case PENALTY_BID_TAKEN_DIFFERENCE_POINTS ->
                    list.add("pbtdp");
            case PENALTY_BID_TAKEN_DIFFERENCE_SQUARED_POINTS ->
                    list.add("pbtdps");
            case FIVE_POINTS -> list.add("five");
            case MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN ->
                    list.add("mttabmt");
            case MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN_MINUS_BID ->
                    list.add("mttabmtmb");
        }

        switch (scoringFailureTooFewTricksPointsType) {
            case ZERO_POINTS -> list.add("z");
            case TAKEN_POINTS -> list.add("t");
            case PENALTY_BID -> list.add("pb");
            case PENALTY_BID_TAKEN_DIFFERENCE_POINTS ->
                    list.add("pbtdp");
            case PENALTY_BID_TAKEN_DIFFERENCE_SQUARED_POINTS ->
                    list.add("pbtdps");
            case FIVE_POINTS -> list.add("five");
            case MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN ->
                    list.add("mttabmt");
            case MINUS_TEN_TIMES_ABS_BID_MINUS_TAKEN_MINUS_BID ->
                    list.add("mttabmtmb");
        }

        list.add(Integer.toString(maxRoundCards.toInt()));

        list.add(Integer.toString(minRoundCards.toInt()));

        switch (repeatRoundsType) {
            case ALL_ROUNDS -> list.add("a");
            case MAX_CARDS_ROUND -> list.add("mxr");
            case MIN_CARDS_ROUND -> list.add("mnr");
            case MIN_MAX_CARDS_ROUND -> list.add("mnxr");
            case NONE -> list.add("n");
        }

        switch (initialLeadType) {
            case DEALER -> list.add("d");
            case HIGHEST_BIDDER -> list.add("hb");
            case LEFT_OF_DEALER -> list.add("ld");
        }

        switch (roundDirection) {
            case DOWN_ONLY -> list.add("d");
            case DOWN_UP -> list.add("du");
            case UP_DOWN -> list.add("ud");
            case UP_ONLY -> list.add("u");
            case MAXIMUM_ONLY -> list.add("m");
        }

        switch (trumpRule) {
            case NOTRUMP_ALWAYS -> list.add("n");
            case SPADES_ALWAYS_TRUMP -> list.add("s");
            case TURN_UP_CARD_NOTRUMP_IF_NO_CARD -> list.add("tucnn");
            case TURN_UP_CARD_MAX_CARDS_ALWAYS_NOTRUMP ->
                    list.add("tucmn");
            case TURN_UP_CARD_NOTRUMP_IF_TWO_TO_SIX_OR_NO_CARD ->
                    list.add("tuc26n");
            case FIXED_ORDER_SDCHN -> list.add("sdchn");
            case FIXED_ORDER_SDCH -> list.add("sdch");
        }

        // When fixed, getRoundCount returns fixedRoundCount, which is positive, so the value
        // parses back as a fixed count. "-1" parses back as no fixed count.
        if (hasFixedRoundCount) {
            list.add(Integer.toString(getRoundCount()));
        } else {
            list.add("-1");
        }

        // Joins with ":" and no trailing separator. An empty final element therefore still leaves
        // a trailing ":", which a split with limit -1 reads back as an empty field.
        final StringBuilder str = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            str.append(list.get(i));
            if (i != list.size() - 1) {
                str.append(":");
            }
        }

        return str.toString();
    }

    @Override
    public final int getRoundCount() {
        if (hasFixedRoundCount) {
            return fixedRoundCount < 0 ? cardCounts.size() : fixedRoundCount;
        }
        return cardCounts.size();
    }

    /**
     * Makes a fresh wrapper query with the "ncar|" prefix and the current config, and replaces
     * cardCounts with the parsed reply. Call it after changing any rule that affects rounds, or
     * getRoundCount and the count written to the config will be stale.
     */
    public final void refreshCardCounts() {
        cardCounts = ConfigCodec.parseList(new PrineRaCppAiWrapper().query("ncar|" + toConfigString()));
        cardCounts.size();
    }
}
