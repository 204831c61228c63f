/*
 * Game rules and game-over choices are stored as strings and booleans in the preferences held by
 * AppPreferences, and read back into a GameSettings object. applyGameSettings writes the keys, and
 * getGameSettings reads the same keys back, falling back to DEFAULTS or to the inherited
 * gameSettings. One shared instance comes from getInstance, and its constructor moves the old
 * boolean "hook" key to the string key "hookType" before any other read.
 */
package app.prinera.ui;

import android.content.SharedPreferences;

import app.ai.Availability;
import app.ai.BonusBase;
import app.ai.BonusFormula;
import app.ai.GameSettings;
import app.ai.GameType;
import app.ai.HandSize;
import app.ai.MaxRoundCards;
import app.ai.RoundDirection;
import app.ai.RoundSelection;
import app.ai.ScoringMethod;
import app.ai.ScoringMethodAlt;
import app.ai.StartingPlayer;
import app.ai.TrumpRule;
import app.ui2.AppPreferences;
import app.ui2.EnumParser;
import app.model.BidModel;
import app.model.ScoreUnit;

/**
 * A wrapper around the SharedPreferences Android API
 * for easy access to state settings.
 */
public final class SettingsStore extends AppPreferences {
    /**
     * Used to return a default object when asked for a missing value.
     */
    public static final GameSettings DEFAULTS = new GameSettings(GameType.OH_HELL);

    // ==== statics ====================================================================

    public static SettingsStore instance = null;

    /**
     * The instance is created on the first call; later calls return that same object.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            instance = new SettingsStore();
        }
        return instance;
    }

    // ==== members =====================================================================

    public SettingsStore() {
        // prefs comes from AppPreferences and must be usable once this call returns, because the
        // migration below reads it straight away.
        super(DEFAULTS);
        // the old boolean "hook" setting is replaced by "hookType"
        if (prefs.contains("hook")) {
            boolean oldHookPref = prefs.getBoolean("hook", true);
            SharedPreferences.Editor edit = prefs.edit();
            // Example: a stored "hook" of true becomes hookType = Availability.ENABLED.toString();
            // removing "hook" means the migration runs only once.
            String newHookPref = (oldHookPref ? Availability.ENABLED : Availability.DISABLED).toString();
            edit.putString("hookType", newHookPref);
            edit.remove("hook");
            edit.apply();
        }
    }

    // ==== load and save settings =======================

    @Override
    public final void applyGameSettings(BidModel gameSettings) {
        // Two editors are used: this one saves the game-over fields, and the one below saves the
        // rule fields, each applied separately.
        SharedPreferences.Editor saver = prefs.edit();
        saver.putString("gameOverChoice", gameSettings.gameOverChoice.toString());
        // Numbers are stored as strings; getGameSettings turns them back into numbers with
        // Integer.parseInt.
        saver.putString("handsToGameOver", Integer.toString(gameSettings.getRoundCount()));
        saver.putString("pointsToGameOver", Integer.toString(gameSettings.pointsToGameOver));
        saver.apply();
        // This cast needs the argument to be a GameSettings, otherwise ClassCastException is
        // thrown after the game-over batch has already been applied.
        GameSettings settings = (GameSettings) gameSettings;
        SharedPreferences.Editor rulesSaver = prefs.edit();
        rulesSaver.putString("gameType", settings.variant.toString());
        rulesSaver.putString("initialLeadType", settings.initialLeadType.toString());
        rulesSaver.putString("maximumCardsInARoundType", settings.maxRoundCards.toString());
        rulesSaver.putString("minimumCardsInARoundType", settings.minRoundCards.toString());
        rulesSaver.putString("repeatRoundsType", settings.repeatRoundsType.toString());
        rulesSaver.putString("dealPatternType", settings.roundDirection.toString());
        rulesSaver.putString("trumpDeterminationType", settings.trumpRule.toString());
        rulesSaver.putString("scoringSuccessBidPointsType", settings.scoringSuccessBidPointsType.toString());
        rulesSaver.putString("scoringSuccessZeroBidPointsType", settings.scoringSuccessZeroBidPointsType.toString());
        rulesSaver.putString("scoringFailureTooManyTricksPointsType", settings.scoringFailureTooManyTricksPointsType.toString());
        rulesSaver.putString("scoringFailureTooFewTricksPointsType", settings.scoringFailureTooFewTricksPointsType.toString());
        // This is stored as the enum name, the same form the constructor's migration writes.
        rulesSaver.putString("hookType", settings.hookType.toString());
        // These keys must match the keys read in getGameSettings, or the saved values are never
        // read back.
        rulesSaver.putBoolean("trumpCanBeLedAnytime", settings.trumpCanBeLedAnytime);
        rulesSaver.putBoolean("mustTrump", settings.mustTrump);
        rulesSaver.putBoolean("romanianWhistStyle", settings.romanianWhistStyle);
        rulesSaver.apply();
    }

    public final GameType getGameType() {
        // DEFAULTS.variant is passed to getEnumPreference as the fallback value.
        return (GameType) getEnumPreference("gameType", DEFAULTS.variant, new EnumParser(26));
    }

    /**
     * Reads the minimum cards setting; a missing or unreadable value is
     * replaced by the default.
     */
    public final HandSize getMinimumCardsInARoundType() {
        // value stays the default unless valueOf succeeds, so every failure path below returns
        // DEFAULTS.minRoundCards.
        HandSize value = DEFAULTS.minRoundCards;
        final String key = "minimumCardsInARoundType";
        String defaultString = value.toString();
        try {
            // Example: a stored "XYZ" makes valueOf throw IllegalArgumentException; a missing key
            // writes the default name back. In both cases the default name is stored and the
            // default returned.
            if (prefs.getAll().containsKey(key)) {
                value = HandSize.valueOf(prefs.getString(key, null));
            } else {
                prefs.edit().putString(key, defaultString).apply();
            }
        } catch (Exception ignored) {
            // This also covers a key whose stored value is not a string or is null, where
            // getString or valueOf throws.
            prefs.edit().putString(key, defaultString).apply();
        }
        return value;
    }

    public final ScoringMethod getScoringFailureTooFewTricksPointsType() {
        return (ScoringMethod) getEnumPreference("scoringFailureTooFewTricksPointsType", DEFAULTS.scoringFailureTooFewTricksPointsType, new EnumParser(21));
    }

    public final ScoringMethodAlt getScoringFailureTooManyTricksPointsType() {
        return (ScoringMethodAlt) getEnumPreference("scoringFailureTooManyTricksPointsType", DEFAULTS.scoringFailureTooManyTricksPointsType, new EnumParser(25));
    }

    public final BonusFormula getScoringSuccessBidPointsType() {
        return (BonusFormula) getEnumPreference("scoringSuccessBidPointsType", DEFAULTS.scoringSuccessBidPointsType, new EnumParser(22));
    }

    public final BonusBase getScoringSuccessZeroBidPointsType() {
        return (BonusBase) getEnumPreference("scoringSuccessZeroBidPointsType", DEFAULTS.scoringSuccessZeroBidPointsType, new EnumParser(24));
    }

    @Override public final GameSettings getGameSettings() {
        // A fresh object is built and each field is overwritten from preferences, so nothing
        // carries over from an earlier call.
        GameSettings gameSettings = new GameSettings(GameType.OH_HELL);
        gameSettings.variant = getGameType();
        final GameSettings defaults = DEFAULTS;
        gameSettings.maxRoundCards = (MaxRoundCards) getEnumPreference("maximumCardsInARoundType", defaults.maxRoundCards, new EnumParser(27));
        // refreshCardCounts runs after maxRoundCards, minRoundCards, repeatRoundsType and
        // roundDirection are set; keep each call after its field when reordering these lines.
        gameSettings.refreshCardCounts();
        gameSettings.minRoundCards = getMinimumCardsInARoundType();
        gameSettings.refreshCardCounts();
        gameSettings.repeatRoundsType = (RoundSelection) getEnumPreference("repeatRoundsType", defaults.repeatRoundsType, new EnumParser(20));
        gameSettings.refreshCardCounts();
        gameSettings.hookType = (Availability) getEnumPreference("hookType", defaults.hookType, new EnumParser(28));
        // The booleans fall back to DEFAULTS when their keys are missing.
        gameSettings.trumpCanBeLedAnytime = prefs.getBoolean("trumpCanBeLedAnytime", defaults.trumpCanBeLedAnytime);
        gameSettings.mustTrump = prefs.getBoolean("mustTrump", defaults.mustTrump);
        gameSettings.romanianWhistStyle = prefs.getBoolean("romanianWhistStyle", defaults.romanianWhistStyle);
        gameSettings.initialLeadType = (StartingPlayer) getEnumPreference("initialLeadType", defaults.initialLeadType, new EnumParser(23));
        gameSettings.roundDirection = (RoundDirection) getEnumPreference("dealPatternType", defaults.roundDirection, new EnumParser(19));
        gameSettings.refreshCardCounts();
        gameSettings.trumpRule = (TrumpRule) getEnumPreference("trumpDeterminationType", defaults.trumpRule, new EnumParser(29));
        gameSettings.scoringSuccessBidPointsType = getScoringSuccessBidPointsType();
        gameSettings.scoringSuccessZeroBidPointsType = getScoringSuccessZeroBidPointsType();
        gameSettings.scoringFailureTooManyTricksPointsType = getScoringFailureTooManyTricksPointsType();
        gameSettings.scoringFailureTooFewTricksPointsType = getScoringFailureTooFewTricksPointsType();
        // When the key is missing, this falls back to four comma-separated values of 3.
        gameSettings.playerComputerLevels = prefs.getString("playerComputerLevels", "3,3,3,3");
        gameSettings.computerSettings = getComputerSettings();

        // The game-over fields fall back to the inherited gameSettings, not to DEFAULTS.
        final BidModel defaultSettings = this.gameSettings;

        gameSettings.gameOverChoice = (ScoreUnit) getEnumPreference("gameOverChoice", defaultSettings.gameOverChoice, new EnumParser(9));
        // A stored value that is not a decimal integer makes parseInt throw NumberFormatException,
        // which is not caught here.
        gameSettings.pointsToGameOver = Integer.parseInt(prefs.getString("pointsToGameOver", Integer.toString(defaultSettings.pointsToGameOver)));
        // The value is always parsed but kept only when hasFixedRoundCount is true; for example, a
        // stored "10" is dropped if it is false.
        int fixedRoundCount = Integer.parseInt(prefs.getString("handsToGameOver", Integer.toString(defaultSettings.getRoundCount())));
        if (gameSettings.hasFixedRoundCount) {
            gameSettings.fixedRoundCount = fixedRoundCount;
        }
        // The claim options use literal defaults, and applyGameSettings never writes these keys.
        gameSettings.computerCanClaim = prefs.getBoolean("computerCanClaim", true);
        gameSettings.computerClaimsOnFirstTrick = prefs.getBoolean("computerClaimsOnFirstTrick", false);
        gameSettings.computerAlwaysAcceptsClaims = prefs.getBoolean("computerAlwaysAcceptsClaims", false);

        return gameSettings;
    }

}
