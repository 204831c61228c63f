/*
 * Wraps the app's default SharedPreferences. The constructor resets the store when it is empty or
 * its version differs, clears the saved game when the saved-game version differs, and then
 * rewrites legacy keys into their current names and values. Typed getters read enum values through
 * getEnumPreference, which writes a default back whenever a key is missing or unreadable, so a
 * read can also write. Slider values from 1 to 10 become fractions from 0 to 1, used for computer
 * settings and animation timing. Custom game option sets are kept as one string under
 * customOptions and are rebuilt from the variant's custom types when that string is absent or
 * unreadable.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import app.ai.GameSettings;
import app.ai.GameType;
import app.prinera.tasks.HandDisplayType;
import bridge.game.Seat;
import common.EnumParserGroup;
import app.custom.CustomGameEntry;
import app.custom.CustomOptions;
import custom.CustomOptionsStore;
import custom.StoredCustomEntry;
import app.logging.BreadcrumbLog;
import app.model.BidModel;
import app.model.ComputerSettings;
import game.CustomGameType;
import review.PlayReviewMovementType;
import sorting.RankSortType;
import sorting.SuitSortType;
import sorting.TrumpLocationType;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Interface to application preferences.
 */
public abstract class AppPreferences {
	/**
	 * Raising this number makes the next construction wipe every preference, since the stored
	 * KEY_PREFERENCES_VERSION will no longer match. Raising DEFAULT_SAVED_GAME_VERSION instead
	 * drops only the saved game under gameJson.
	 */
	static final int DEFAULT_PREFERENCES_VERSION = 1;
	static final int DEFAULT_SAVED_GAME_VERSION = 1;

	/**
	 * These defaults are what resetPreferences writes. They are also what each getter returns, and
	 * writes back, when its key is missing or holds a name the parser rejects.
	 */
	public static final AdType DEFAULT_AD_CHOICE = AdType.INTERSTITIAL_WITH_AUDIO;
	public static final FilterMode DEFAULT_VIEW_HANDS = FilterMode.DEFAULT;
	public static final DismissMode DEFAULT_AUTO_FINISH = DismissMode.TAP_TO_DISMISS_TRICK;
	public static final HighlightTrickWinnerType DEFAULT_HIGHLIGHT_TRICK_WINNER = HighlightTrickWinnerType.DISABLED;
	public static final ConsentStatus DEFAULT_AD_CONSENT = ConsentStatus.UNKNOWN;
	public static final RequestPolicy DEFAULT_BIDDING_HINTS = RequestPolicy.WHEN_ASKED;
	public static final PromptPolicy DEFAULT_PLAY_HINTS = PromptPolicy.WHEN_ASKED;
	public static final PlayInputMode DEFAULT_SELECT_CARD_METHOD =
			PlayInputMode.DRAG_FINGER;
	public static final BackgroundMode DEFAULT_CUSTOM_BACKGROUND =
			BackgroundMode.USE_THEME_BACKGROUND_COLOR;
	public static final ColorTheme DEFAULT_COLOR_THEME =
			ColorTheme.GREEN_THEME;
	public static final CardColor DEFAULT_DECK_BACK =
			CardColor.BLUE;
	public static final PlayReviewMovementType DEFAULT_PLAY_REVIEW_MOVEMENT =
			PlayReviewMovementType.BY_TRICK;
	public static final AnimationChoice DEFAULT_HIGHLIGHT_PLAYABLE =
			AnimationChoice.YES_ANIMATE;
	public static final ScreenOrientation DEFAULT_SCREEN_ORIENTATION =
			ScreenOrientation.UNSPECIFIED;
	public static final RankSortType DEFAULT_RANK_SORT =
			RankSortType.LOW_HIGH;
	public static final SuitSortType DEFAULT_SUIT_SORT =
			SuitSortType.DCHS;
	public static final TrumpLocationType DEFAULT_TRUMP_LOCATION =
			TrumpLocationType.RIGHT;
	public static final AutoPlayMode DEFAULT_AUTO_PLAY = AutoPlayMode.AUTO_PLAY_DISABLED;
	public static final Seat DEFAULT_PLAY_AS_DIRECTION = Seat.SOUTH;

	/**
	 * Maps each orientation choice to an ActivityInfo code.
	 */
	public static final ImmutableMap<ScreenOrientation, Integer> ORIENTATION_CODES = ImmutableMap.of(
			DEFAULT_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
			ScreenOrientation.PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
			ScreenOrientation.LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

	public BidModel pendingGame = null;
	/**
	 * Field initializers run before the constructor body, so prefs is already usable when the
	 * constructor starts reading and migrating keys.
	 */
	public final Context appContext = PrineRaApplication.getContext();
	public final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
	/**
	 * Instance copies of the version constants. resetPreferences stamps them into the store, so
	 * the constructor's version checks pass after a reset.
	 */
	public final int preferencesVersion = DEFAULT_PREFERENCES_VERSION;
	public final int savedGameVersion = DEFAULT_SAVED_GAME_VERSION;
	public final BidModel gameSettings;

	public AppPreferences(GameSettings gameSettings) {
		// Assigned first because resetPreferences, which may run just below, reads
		// this.gameSettings to seed the computer slider keys and to call applyGameSettings.
		this.gameSettings = gameSettings;

		// An empty store means nothing was ever saved. The reset writes KEY_PREFERENCES_VERSION,
		// so the version check just below then passes without a second reset.
		if (prefs.getAll().size() == 0) resetPreferences();

		// is preferences file the current version?
		int preferencesVersion = prefs.getInt("KEY_PREFERENCES_VERSION", 0);
		// A missing version reads as 0, which never equals the current version of 1, so a store
		// without this key is also reset.
		if (DEFAULT_PREFERENCES_VERSION != preferencesVersion) resetPreferences();

		int currentSavedGameVersion = prefs.getInt("KEY_SAVED_GAME_VERSION", 0);
		// Checked separately from the preferences version. A mismatch only drops the saved game
		// and stamps the new saved-game version, and every other setting is kept.
		if (DEFAULT_SAVED_GAME_VERSION != currentSavedGameVersion) {
			BreadcrumbLog.log("AppPreferences", "saved game version has changed, clearing saved games");
			clearSavedGame();
			Editor editor = prefs.edit();
			editor.putInt("KEY_SAVED_GAME_VERSION", DEFAULT_SAVED_GAME_VERSION);
			editor.apply();
		}

		// rebuild any changed internal structures
		// playAsDirection
		if (!prefs.contains("playAsDirectionType")) {
			Editor editor = prefs.edit();
			editor.putString("playAsDirectionType",
			                 DEFAULT_PLAY_AS_DIRECTION.toString()
			);
			editor.apply();
		}
		// Two retired hand layout names map to current ones: SINGLE_LEVEL_STRETCHED becomes close
		// packing and TWO_LEVEL_STRETCHED becomes standard packing. Any other stored value is left
		// as it is.
		if (prefs.contains("handDisplay")) {
			String type = prefs.getString("handDisplay",
			                              HandDisplayType.TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING.toString()
			);
			if (type.equals("SINGLE_LEVEL_STRETCHED")) {
				Editor editor = prefs.edit();
				editor.putString("handDisplay",
				                 HandDisplayType.TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING.toString()
				);
				editor.apply();
			} else if (type.equals("TWO_LEVEL_STRETCHED")) {
				Editor editor = prefs.edit();
				editor.putString("handDisplay",
				                 HandDisplayType.TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING.toString()
				);
				editor.apply();
			}
		}
		// Obsolete removed options
		if (prefs.contains("sortDirectionChoice")) {
			String choice = prefs.getString("sortDirectionChoice", "");
			Editor editor = prefs.edit();
			editor.remove("sortDirectionChoice");
			if (choice.equals("DESCENDING") || choice.equals("AUTOMATIC_LEFT")) {
				editor.putString("rankSortType", RankSortType.HIGH_LOW.toString());
				editor.putString("suitSortType", SuitSortType.SHCD.toString());
			} else {
				editor.putString("rankSortType", RankSortType.LOW_HIGH.toString());
				editor.putString("suitSortType", SuitSortType.DCHS.toString());
			}
			editor.apply();
		}
		// Only LEFT stays on the left; every other old value maps to RIGHT.
		if (prefs.contains("trumpLocationChoice")) {
			String choice = prefs.getString("trumpLocationChoice", "");
			Editor editor = prefs.edit();
			editor.remove("trumpLocationChoice");
			if (choice.equals("LEFT"))
				editor.putString("trumpLocationType", TrumpLocationType.LEFT.toString());
			else
				editor.putString("trumpLocationType", TrumpLocationType.RIGHT.toString());
			editor.apply();
		}
		// An old value other than the three listed is removed without writing adConsentType.
		// getAdConsentType then stores DEFAULT_AD_CONSENT for it on its first read.
		if (prefs.contains("adConsent")) {
			String choice = prefs.getString("adConsent", "");
			Editor editor = prefs.edit();
			editor.remove("adConsent");
			if (choice.equals("PERSONALIZED"))
				editor.putString("adConsentType", ConsentStatus.OBTAINED.toString());
			else if (choice.equals("NON_PERSONALIZED"))
				editor.putString("adConsentType", ConsentStatus.UNKNOWN.toString());
			else if (choice.equals("NOT_NEEDED"))
				editor.putString("adConsentType", ConsentStatus.NOT_REQUIRED.toString());
			editor.apply();
		}
		if (!prefs.contains("highlightTrickWinnerType")) {
			Editor editor = prefs.edit();
			editor.putString("highlightTrickWinnerType",
			                 DEFAULT_HIGHLIGHT_TRICK_WINNER.toString()
			);
			editor.apply();
		}
		// This block must stay before the next one. It turns the oldest background names into
		// windowBackgroundType values, which the following block then moves into colorThemeType
		// and deletes. An unlisted name is dropped with no replacement.
		if (prefs.contains("windowBackground")) {
			String name = prefs.getString("windowBackground", "");
			Editor editor = prefs.edit();
			editor.remove("windowBackground");
			if (name.equals("GREEN_900"))
				editor.putString("windowBackgroundType", ColorTheme.GREEN_THEME.toString());
			else if (name.equals("TEAL_900")) {
				editor.putString("windowBackgroundType", ColorTheme.TEAL_THEME.toString());
			} else if (name.equals("GREEN_TEXTURE"))
				editor.putString("windowBackgroundType", ColorTheme.GREEN_THEME.toString());
			else if (name.equals("CUSTOM"))
				editor.putString("windowBackgroundType", ColorTheme.GREEN_THEME.toString());
			editor.apply();
		}
		// GREEN_TEXTURE_THEME maps to the green theme. CUSTOM_THEME turns on the custom image
		// background and leaves colorThemeType to the default set below. Any other name is copied
		// into colorThemeType as it is.
		if (prefs.contains("windowBackgroundType")) {
			String name = prefs.getString("windowBackgroundType", "");
			Editor editor = prefs.edit();
			if (name.equals("GREEN_TEXTURE_THEME"))
				editor.putString("colorThemeType", ColorTheme.GREEN_THEME.toString());
			else if (name.equals("CUSTOM_THEME")) {
				editor.putString("customBackgroundType",
				                 BackgroundMode.USE_CUSTOM_IMAGE.toString()
				);
			} else {
				editor.putString("colorThemeType", name);
			}
			editor.remove("windowBackgroundType");
			editor.apply();
		}

		// Runs after the background migrations so their result is kept; it fills colorThemeType
		// only when nothing has set it.
		if (!prefs.contains("colorThemeType")) {
			Editor editor = prefs.edit();
			editor.putString("colorThemeType",
			                 DEFAULT_COLOR_THEME.toString()
			);
			editor.apply();
		}

		// Written only if neither a reset nor the CUSTOM_THEME migration has already set it.
		if (!prefs.contains("customBackgroundType")) {
			Editor editor = prefs.edit();
			editor.putString("customBackgroundType",
			                 DEFAULT_CUSTOM_BACKGROUND.toString()
			);
			editor.apply();
		}
	}

	public static CustomGameEntry createCustomOptions(
			GameSettings gameSettings,
			int id,
			boolean deletable
	) {
		// Id 0 gets the default display name. Any other id is formatted into the numbered name
		// string; for example, id 2 fills the placeholder of main_custom_options_display_name with
		// 2.
		String displayName = (id == 0) ?
				PrineRaApplication.getContext().getString(R.string.main_default_custom_options_display_name) :
				PrineRaApplication.getContext().getString(R.string.main_custom_options_display_name, id);
		return new CustomGameEntry(id, displayName, gameSettings, deletable);
	}

	/**
	 * play review playReviewMovementType
	 *
	 * @return play review playReviewMovementType
	 */
	public final PlayReviewMovementType getPlayReviewMovementType() {
		// Like every enum getter here, this reads through getEnumPreference. A missing or
		// unparseable stored name is replaced in the store by the default, and that default is
		// also returned.
		final EnumParser parser = new EnumParser(8);
		return (PlayReviewMovementType) getEnumPreference(
				"playReviewMovementType",
				DEFAULT_PLAY_REVIEW_MOVEMENT,
				parser
		);
	}

	public final RankSortType getRankSortType() {
		final EnumParser parser = new EnumParser(14);
		return (RankSortType) getEnumPreference("rankSortType", DEFAULT_RANK_SORT, parser);
	}

	public final ScreenOrientation getScreenOrientation() {
		final EnumParser parser = new EnumParser(3);
		return (ScreenOrientation) getEnumPreference(
				"screenOrientation",
				DEFAULT_SCREEN_ORIENTATION,
				parser
		);
	}

	public final PlayInputMode getSelectCardMethod() {
		final EnumParserGroup parser = new EnumParserGroup(26);
		return (PlayInputMode) getEnumPreference(
				"selectCardMethod",
				DEFAULT_SELECT_CARD_METHOD,
				parser
		);
	}

	public final SuitSortType getSuitSortType() {
		final EnumParser parser = new EnumParser(13);
		return (SuitSortType) getEnumPreference("suitSortType", DEFAULT_SUIT_SORT, parser);
	}

	public final TrumpLocationType getTrumpLocationType() {
		final EnumParserGroup parser = new EnumParserGroup(29);
		return (TrumpLocationType) getEnumPreference(
				"trumpLocationType",
				DEFAULT_TRUMP_LOCATION,
				parser
		);
	}

	/**
	 * Only SHOW_ALL yields true; FilterMode.DEFAULT and every other mode yield false.
	 */
	public final boolean shouldShowAllHands() {
		final EnumParserGroup parser = new EnumParserGroup(28);
		FilterMode viewHandsType = (FilterMode) getEnumPreference(
				"viewHandsType",
				DEFAULT_VIEW_HANDS,
				parser
		);
		return viewHandsType == FilterMode.SHOW_ALL;
	}

	/**
	 * get scaled preference from slider value that ranges from 1 to 10
	 *
	 * @param defaultValue default value to use if preference is not set
	 * @param key          preference key
	 * @return scaled preference that ranges from 0 for slider value 1 to 1 for slider value 10
	 */
	public final double getScaledPreference(double defaultValue, String key) {
		// When the key is absent, the default is returned as it is, without slider scaling. A
		// present key must hold an int, since getInt is used to read it.
		double scaledValue = defaultValue;
		if (prefs.contains(key)) {
			final int sliderValue = prefs.getInt(key, -1);
			// Maps slider values 1 to 10 linearly onto 0 to 1: slider 1 gives 0, slider 5 gives
			// 4/9 ≈ 0.444, and slider 10 gives 1.
			scaledValue = (double) (sliderValue - 1) / 9;
		}
		return scaledValue;
	}

	/**
	 * Wipes the whole store, stamps both versions, and then writes every default in three batches.
	 * The last batch holds the computer slider values, and the method ends by calling
	 * applyGameSettings.
	 */
	public final void resetPreferences() {
		BreadcrumbLog.log("AppPreferences", "resetting preferences");

		final SharedPreferences prefs = this.prefs;

		Editor editor = prefs.edit();
		editor.clear();
		editor.putInt("KEY_PREFERENCES_VERSION", preferencesVersion);
		editor.putInt("KEY_SAVED_GAME_VERSION", savedGameVersion);
		editor.apply();

		editor = prefs.edit();
		editor.putString(
				"handDisplay",
				HandDisplayType.TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING.toString()
		);
		editor.putString("screenOrientation", DEFAULT_SCREEN_ORIENTATION.toString());
		editor.putString("adChoice", DEFAULT_AD_CHOICE.toString());
		editor.putString("viewHandsType", DEFAULT_VIEW_HANDS.toString());
		editor.putString("adConsentType", DEFAULT_AD_CONSENT.toString());
		editor.putString("playerComputerLevels", "3,3,3,3");
		// Slider encoding of a fraction: (int)(0.4 * 10.0) + 1 = 5, which getScaledPreference
		// later reads back as 4/9 ≈ 0.444.
		editor.putInt("animationSpeedValue", (int) (0.4 * 10.0) + 1);
		editor.putString(
				"biddingHintsType",
				DEFAULT_BIDDING_HINTS.toString()
		);
		editor.putBoolean("clickToDismissTrick", false);
		editor.putBoolean("computerAlwaysAcceptsClaims", false);
		editor.putBoolean("computerCanClaim", true);
		editor.putBoolean("computerClaimsOnFirstTrick", false);
		// Stored as a string because getDeckChoice reads it with Integer.parseInt.
		editor.putString("deckChoice", "0");
		editor.putBoolean("immersiveMode", true);
		editor.putBoolean("alwaysAcceptClaims", false);
		editor.putString(
				"playHintsType",
				DEFAULT_PLAY_HINTS.toString()
		);
		editor.putString(
				"selectCardMethod",
				DEFAULT_SELECT_CARD_METHOD.toString()
		);
		editor.putString(
				"colorThemeType",
				DEFAULT_COLOR_THEME.toString()
		);
		editor.putString(
				"customBackgroundType",
				DEFAULT_CUSTOM_BACKGROUND.toString()
		);
		editor.putString(
				"deckBackType",
				DEFAULT_DECK_BACK.toString()
		);
		editor.putString("playReviewMovementType",
		                 DEFAULT_PLAY_REVIEW_MOVEMENT.toString()
		);
		editor.putBoolean("playReviewShowAllHands", true);
		editor.putBoolean("showHintMenuItem", true);
		editor.putBoolean("showHandOver", true);
		editor.putBoolean("showUndoMenuItem", true);
		editor.putString(
				"highlightPlayableCards",
				DEFAULT_HIGHLIGHT_PLAYABLE.toString()
		);
		editor.putString("rankSortType", DEFAULT_RANK_SORT.toString());
		editor.putString("suitSortType", DEFAULT_SUIT_SORT.toString());
		editor.putBoolean("handSortingAlternateRedAndBlackSuits", false);
		// This runs after the clear above has been applied, so the key is absent. The getter
		// therefore stores DEFAULT_TRUMP_LOCATION and returns it.
		editor.putString(
				"trumpLocationType",
				getTrumpLocationType().toString()
		);
		editor.putBoolean("soundEffects", true);
		editor.putBoolean("customDealSequence", false);
		editor.putString(
				"autoPlayChoice",
				DEFAULT_AUTO_PLAY.toString()
		);
		editor.putString(
				"playAsDirectionType",
				DEFAULT_PLAY_AS_DIRECTION.toString()
		);
		editor.putString(
				"autoFinishPlayType",
				DEFAULT_AUTO_FINISH.toString()
		);
		editor.putString(
				"highlightTrickWinnerType",
				DEFAULT_HIGHLIGHT_TRICK_WINNER.toString()
		);
		// This is the same resource string that getPlayerNamesMap falls back to; it is split on
		// colons there.
		editor.putString(
				"playerNames",
				appContext.getString(R.string.preference_player_names_default)
		);

		editor.apply();

		// individual computer intelligence settings
		final BidModel gameSettings = this.gameSettings;
		final ComputerSettings computerSettings = gameSettings.computerSettings;
		editor = prefs.edit();
		// Each computer fraction is stored as a slider value by (int)(x * 10) + 1; for example,
		// 0.5 gives 6.
		editor.putInt("biddingAggressiveness",
		              (int) (computerSettings.biddingAggressiveness * 10.0) + 1);
		editor.putInt("biddingComputationTime",
		              (int) (computerSettings.biddingComputationTime * 10.0) + 1);
		editor.putInt("playComputationTime",
		              (int) (computerSettings.playComputationTime * 10.0) + 1);
		editor.putInt("playRandomness",
		              (int) (computerSettings.playRandomness * 10.0) + 1);
		editor.apply();

		applyGameSettings(gameSettings);
	}

	/**
	 * A read-modify-write of the whole customOptions string. It loads the current set, or the
	 * built defaults, puts the entry under its id, and stores the set's toString() form.
	 */
	public final void saveCustomOption(CustomGameEntry entry) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PrineRaApplication.getContext());
		final CustomOptions options = loadCustomOptions();
		options.entries.put(entry.id, entry);
		prefs.edit().putString("customOptions", options.toString()).apply();
	}

	public abstract void applyGameSettings(BidModel gs);

	/**
	 * delay scaled by the animation speed preference
	 *
	 * @return delay in milliseconds
	 */
	public final int scaleDelay(int max, int min) {
		// Arguments are passed as interpolate(min, max, 3 * max / 2), so max becomes the middle
		// point. With the default slider value 5 and scaleDelay(1000, 200), the scaled value is
		// 0.444 and value is 0.556, which is below 0.6. That gives 800 * 0.926 + 200 ≈ 940.
		return (int)
				interpolate(min, max, 3L *
						max
						/ 2);
	}

	public final long interpolate(
			long min, long modeValue, long max) {
		// The fallback 0.4 is used raw when animationSpeedValue is absent. A higher slider value
		// gives a smaller value below, and so a shorter result.
		final double sliderValue = getScaledPreference(0.4, "animationSpeedValue");
		final double value = 1 - sliderValue;
		final double inflectionPoint = 0.6;
		// Two linear pieces meet at value 0.6: from 0 to 0.6 the result runs from min up to
		// modeValue, and from 0.6 to 1 it runs from modeValue up to max. Slider 10 gives value 0
		// and returns min; slider 1 gives value 1 and returns max.
		if (value < inflectionPoint)
			return (long) ((modeValue - min) * (value / inflectionPoint) + min);
		else
			return (long) (
					(max - modeValue) * ((value - inflectionPoint)
					/ 0.4) + modeValue);
	}

	/**
	 * Make sure custom option is used when appropriate
	 *
	 * @param gameSettings game options
	 */
	public final void ensureValidGameType(GameSettings gameSettings) {
		// A game counts as a preset only when both its variant and matches() agree with some entry
		// of GameSettings.PRESETS. The loop stops at the first hit.
		boolean match = false;
		for (Object preset
				: GameSettings.PRESETS) {
			final BidModel game = (BidModel) preset;
			final GameSettings gs = (GameSettings) game;
			if (gameSettings.variant == gs.variant
			    &&
			    game.matches(gameSettings)) {
				match = true;
				break;
			}
		}

		// Otherwise the type that CustomGameType.forIndex returns for this object's variant and
		// index 0 is stored under gameType and written into the passed settings. Those settings
		// are then saved as custom entry 0, marked deletable.
		if (!match) { // force custom option
			final CustomGameType gameType = CustomGameType.forIndex(((GameSettings) this.gameSettings).variant,
			                                                        0);
			prefs.edit().putString("gameType", gameType.toString()).apply();
			gameSettings.variant = (GameType) gameType;
			saveCustomOption(createCustomOptions(gameSettings,
			                                     0, true));
		}
	}

	public final void clearSavedGame() {
		BreadcrumbLog.log("AppPreferences", "clearing saved game: " +
		                           " gameJson");

		final SharedPreferences prefs = this.prefs;
		Editor editor = prefs.edit();
		// Putting null through the editor removes gameJson from the store.
		editor.putString("gameJson", null);
		editor.apply();
	}

	/**
	 * Builds one entry per custom type of this object's variant, keyed 0, 1, 2 and so on in list
	 * order. Only entry 0 is created deletable, and only it gets the default display name.
	 */
	public final CustomOptions buildDefaultCustomOptions() {
		// if none found, generate defaults
		final CustomOptions options = new CustomOptions();
		int index = 0;
		for (Object item
				: ((GameSettings) gameSettings).variant.getCustomGameTypes()) {
			final CustomGameType variant = (CustomGameType) item;
			final CustomGameEntry customEntry =
					createCustomOptions(new GameSettings((GameType) variant),
					                    index, index == 0);
			options.entries.put(index,
			              customEntry);
			index++;
		}
		return options;
	}

	public final AdType getAdChoice() {
		final EnumParser parser = new EnumParser(5);
		AdType adChoice = (AdType) getEnumPreference("adChoice", DEFAULT_AD_CHOICE, parser);
		// backward compatibility
		if (adChoice == AdType.BANNER
		    || adChoice == AdType.REWARDED_VIDEO
		    || adChoice == AdType.REWARDED_VIDEO_ALWAYS_SHOW) {
			adChoice = AdType.INTERSTITIAL_WITH_AUDIO;

			// update preferences
			prefs.edit().putString("adChoice", adChoice.toString()).apply();
		}
		return adChoice;
	}

	final public ConsentStatus getAdConsentType() {
		final EnumParser parser = new EnumParser(15);
		return (ConsentStatus) getEnumPreference("adConsentType", DEFAULT_AD_CONSENT, parser);
	}

	final public AutoPlayMode getAutoPlayChoice() {
		final EnumParser parser = new EnumParser(7);
		return (AutoPlayMode) getEnumPreference("autoPlayChoice", DEFAULT_AUTO_PLAY, parser);
	}

	final public RequestPolicy getBiddingHintsType() {
		final EnumParser parser = new EnumParser(12);
		return (RequestPolicy) getEnumPreference("biddingHintsType", DEFAULT_BIDDING_HINTS, parser);
	}

	final public ColorTheme getColorThemeType() {
		final EnumParser parser = new EnumParser(11);
		return (ColorTheme) getEnumPreference("colorThemeType", DEFAULT_COLOR_THEME, parser);
	}

	final public BackgroundMode getCustomBackgroundType() {
		final EnumParserGroup parser = new EnumParserGroup(27);
		return (BackgroundMode) getEnumPreference("customBackgroundType", DEFAULT_CUSTOM_BACKGROUND, parser);
	}

	/**
	 * Each of the four fractions comes from its slider key, falling back to the value in
	 * gameSettings.computerSettings when the key is absent. They are passed in this order: play
	 * time, randomness, bidding time, aggressiveness.
	 */
	final public ComputerSettings getComputerSettings() {
		final BidModel gs = this.gameSettings;
		return new ComputerSettings(
				getScaledPreference(gs.computerSettings.playComputationTime,
				                    "playComputationTime"),
				getScaledPreference(gs.computerSettings.playRandomness,
				                    "playRandomness"),
				getScaledPreference(gs.computerSettings.biddingComputationTime,
				                    "biddingComputationTime"),
				getScaledPreference(gs.computerSettings.biddingAggressiveness,
				                    "biddingAggressiveness")
		);
	}

	public final CustomOptions loadCustomOptions() {
		final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(PrineRaApplication.getContext());
		final String customOptions = sp.getString("customOptions", null);
		// A missing key yields freshly built defaults without storing them; they are first written
		// when saveCustomOption runs.
		if (customOptions == null) return buildDefaultCustomOptions();

		CustomOptions options = null;

		// Any failure while parsing the JSON or rebuilding entries, including in new
		// GameSettings(optionsJson), leaves options null. A corrupt value then falls back to the
		// defaults instead of throwing.
		try {
			final CustomOptionsStore optionsStore =
					new Gson().fromJson(customOptions, CustomOptionsStore.class);
			final CustomOptions loaded = new CustomOptions(0);
			for (Object value : optionsStore.entries.values()) {
				final StoredCustomEntry stored = (StoredCustomEntry) value;
				final CustomGameEntry entry = new CustomGameEntry(stored.id, stored.name,
				                                                  new GameSettings(stored.optionsJson),
				                                                  stored.deletable);
				loaded.entries.put(stored.id, entry);
			}
			options = loaded;
		} catch (Exception e) {
			// unreadable stored options: defaults are built below
		}

		if (options == null) return buildDefaultCustomOptions();

		// A set older than CustomOptions.VERSION is rewritten in its toString() form.
		if (options.version < CustomOptions.VERSION) {
			sp.edit().putString("customOptions", options.toString())
			  .apply();
		}

		return options;
	}

	final public CardColor getDeckBackType() {
		final EnumParser parser = new EnumParser(4);
		return (CardColor) getEnumPreference("deckBackType", DEFAULT_DECK_BACK, parser);
	}

	// deckChoice
	public final int getDeckChoice() {
		final SharedPreferences prefs = this.prefs;
		// Throws NumberFormatException if the stored string is not an integer; a reset stores "0".
		return Integer.parseInt(prefs.getString("deckChoice", "0"));
	}

	public final String getPlayerName(Seat seat) {
		// The map is rebuilt from the store on every call.
		final HashMap<Seat, String> names = getPlayerNamesMap();
		return names.get(seat);
	}

	public final HashMap<Seat, String> getPlayerNamesMap() {
		final String defaults = appContext.getString(R.string.preference_player_names_default);
		final String names = prefs.getString("playerNames", defaults);
		// The defaults string decides how many seats get a name, and any missing stored position
		// takes the default. For example, stored "N1:N2" with four default names gives N1, N2,
		// then the third and fourth defaults. split drops trailing empty parts, so "N1:N2::"
		// behaves the same way.
		final String[] namesList = names.split(":");
		final String[] defaultsList = defaults.split(":");
		final HashMap<Seat, String> result = new HashMap<>();
		for (int i = 0; i < defaultsList.length; ++i) {
			final String name = (i < namesList.length) ? namesList[i] : defaultsList[i];
			result.put(Seat.get(i), name);
		}
		return result;
	}

	public final ArrayList<String> getPlayerNamesList() {
		HashMap<Seat, String> namesMap = getPlayerNamesMap();
		ArrayList<String> result = new ArrayList<>();
		// Always returns four entries in index order 0 to 3, with null for any seat the map lacks.
		// PlayLogDialogFragment reads such a list by seat ordinal.
		for (int d = 0; d < 4; ++d)
			result.add(namesMap.get(Seat.get(d)));
		return result;
	}

	public final Enum getEnumPreference(
			String key,
			Enum defaultValue,
			EnumValueParser parser) {
		final SharedPreferences prefs = this.prefs;
		final String defaultName = defaultValue.toString();
		Enum value = defaultValue;
		try {
			// A missing key is filled with the default name, so the next read finds it.
			if (prefs.getAll().containsKey(key)) {
				final String name = prefs.getString(key, null);
				value = parser.parse(name);
			} else {
				prefs.edit().putString(key, defaultName).apply();
			}
		} catch (Exception e) { // invalid name
			prefs.edit().putString(key, defaultName).apply();
		}
		return value;
	}

	public abstract GameSettings getGameSettings();

	// handDisplay
	public final HandDisplayType getHandDisplay() {
		final EnumParser parser = new EnumParser(1);
		HandDisplayType handDisplayType = (HandDisplayType) getEnumPreference(
				"handDisplay", HandDisplayType.TWO_ROWS_WHEN_NEEDED_STANDARD_PACKING, parser);

		// landscape always uses close packing
		boolean landscape = PrineRaApplication.getContext().getResources().getConfiguration().orientation
		                    == Configuration.ORIENTATION_LANDSCAPE;

		return landscape ? HandDisplayType.TWO_ROWS_WHEN_NEEDED_CLOSE_PACKING : handDisplayType;
	}

	public final AnimationChoice getHighlightPlayableCards() {
		final EnumParser parser = new EnumParser(6);
		return (AnimationChoice) getEnumPreference("highlightPlayableCards", DEFAULT_HIGHLIGHT_PLAYABLE, parser);
	}

	// highlightTrickWinnerType
	public final HighlightTrickWinnerType getHighlightTrickWinner() {
		final EnumParser parser = new EnumParser(2);
		return (HighlightTrickWinnerType) getEnumPreference(
				"highlightTrickWinnerType",
				DEFAULT_HIGHLIGHT_TRICK_WINNER,
				parser
		);
	}

	// playAsDirectionType
	public final int getPlayAsDirection() {
		final EnumParser parser = new EnumParser(0);
		// Returns the seat's ordinal rather than the Seat itself.
		return ((Seat) getEnumPreference("playAsDirectionType", DEFAULT_PLAY_AS_DIRECTION, parser)).ordinal();
	}

	final public PromptPolicy getPlayHintsType() {
		final EnumParser parser = new EnumParser(10);
		return (PromptPolicy) getEnumPreference("playHintsType", DEFAULT_PLAY_HINTS, parser);
	}

}
