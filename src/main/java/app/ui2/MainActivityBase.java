/*
 * Base for the main menu screen, driven by the MainScreenConfig given to its constructor, which
 * supplies the activity classes, spinners, images and display flags. onCreate builds the views
 * once, and refreshMainScreen re-reads stored preferences on each resume, connection change and
 * ad-choice change. Incoming intents, at Play services setup and in onNewIntent, may carry a deal
 * sequence id in the "s" query parameter; a parsed id clears the saved game and starts the play
 * activity with it. Play services state from onStart and connection changes is passed to the
 * shared LoadingController.
 */
package app.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ai.GameType;
import app.prinera.tasks.Analytics;
import app.prinera.ui.SettingsStore;
import app.dialog.ErrorDialog;
import app.dialog.MaterialAlertDialogBuilder;
import com.google.android.gms.common.GoogleApiAvailability;
import com.briteren.android.prinera.MainActivity;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;
import com.briteren.android.prinera.StatisticsActivity;
import com.briteren.android.cards.TipPromptActivity;
import consent.ConsentFormListener;
import game.CustomGameType;
import menus.MenuHandler;

public abstract class MainActivityBase extends AppPreferencesActivity {

    /**
     * Set by each handleIncomingIntent call to the parsed id, or to null when there is none;
     * launchSavedDeal adds it as an extra only when it is non-null.
     */
    public Long dealSequenceId;
    /**
     * Built with this activity, so applyPlayServicesState can later cast its activity back to
     * MainActivityBase to hide views.
     */
    public final LoadingController loadingController = new LoadingController(this);
    public final MainScreenConfig launchConfig;

    public MainActivityBase(final MainScreenConfig launchConfig) {
        this.launchConfig = launchConfig;
    }

    /**
     * Returns true if the live ad state is Boolean true or the stored ad choice is REMOVE_ADS.
     */
    public static boolean isAdFree() {
        // an unset value counts as null
        Boolean adsRemoved = PrineRaApplication.instance.appComponent.adState.getValue();
        // Either source is enough: a false or null ad state still yields true when the preference
        // says REMOVE_ADS.
        return (adsRemoved != null && adsRemoved)
            || PrineRaApplication.appPreferences.getAdChoice() == AdType.REMOVE_ADS;
    }

    @Override
    public final String getLogTag() {
        return "MainActivity: ";
    }

    @Override
    public final void onPlayServicesSetup() {
        // Deal links are first handled here, once Play services setup has finished, and later
        // through onNewIntent.
        handleIncomingIntent();
    }

    @Override
    public final void onConnectionStateChanged() {
        super.onConnectionStateChanged();
        // The base class handles the change first; sign-in status then picks LOGGED_IN or
        // LOGGED_OUT before the screen is refreshed.
        applyPlayServicesState(isSignedIn()
                ? PlayServicesState.PLAY_SERVICES_LOGGED_IN
                : PlayServicesState.PLAY_SERVICES_LOGGED_OUT);
        refreshMainScreen();
    }

    @Override
    public final void setRemoveAdsChoice(boolean choice) {
        super.setRemoveAdsChoice(choice);
        // Refreshing invalidates the options menu, so the remove-ads and consent items are rebuilt
        // against the new choice.
        refreshMainScreen();
    }

    public final void launchSavedDeal() {
        Intent intent = new Intent(this, (Class) launchConfig.playActivityClass);
        if (dealSequenceId != null) {
            intent.putExtra("ARG_DEAL_SEQUENCE_ID", dealSequenceId);
        }
        // CLEAR_TOP removes any activities above an existing play activity in the task, so a new
        // link does not stack another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * With a data URI such as "?s=42", id becomes 42. A missing "s" gives parseLong(null) and a
     * non-numeric one fails to parse; both throw, show the error dialog and leave id null.
     */
    public final void handleIncomingIntent() {
        Intent intent = getIntent();
        Long id = null;
        if (intent != null && intent.getData() != null) {
            try {
                id = Long.parseLong(intent.getData().getQueryParameter("s"));
            } catch (Exception e) {
                new ErrorDialog(this).show();
            }
        }
        // Assigned even when null, so an intent without a link clears any id kept from an earlier
        // intent.
        this.dealSequenceId = id;
        // Log, clear the saved game, then launch; the play activity is started only after the
        // saved game is cleared.
        if (id != null) {
            Analytics.getInstance().logEventName("load_deal_sequence");
            PrineRaApplication.appPreferences.clearSavedGame();
            launchSavedDeal();
        } else {
            // Reached when no id was parsed, including after a parse failure; the release-notes
            // version string, title and body go to showIfNeeded.
            TipPromptActivity.showIfNeeded(this,
                    getString(R.string.tip_prompt_release_notes_version),
                    R.string.tip_prompt_release_notes_title,
                    R.string.tip_prompt_release_notes);
        }
    }

    public final void applyPlayServicesState(PlayServicesState state) {
        LoadingController loadingController = this.loadingController;
        // Branches on the enum's ordinal: ordinal 1 schedules the loading display, ordinals 2 to 4
        // hide it, and any other ordinal does nothing.
        switch (state.ordinal()) {
            case 1:
                // Guarded so that repeated calls while loading is shown or pending do not post a
                // second task.
                if (!loadingController.shown && loadingController.pendingShow == null) {
                    // schedule the delayed loading task and hide the main views
                    UiRunnable showTask = new UiRunnable(14, loadingController);
                    loadingController.pendingShow = showTask;
                    // The loading display is deferred by 200 ms instead of appearing at once.
                    loadingController.handler.postDelayed(showTask, 200L);
                    MainActivityBase activity = (MainActivityBase) loadingController.activity;
                    activity.findViewById(R.id.main).setVisibility(View.GONE);
                    // Both the main view and the loading overlay are set to GONE here.
                    activity.findViewById(R.id.loading_overlay).setVisibility(View.GONE);
                }
                break;
            case 2:
                loadingController.hide();
                break;
            case 3:
                loadingController.hide();
                break;
            case 4:
                loadingController.hide();
                break;
            default:
                break;
        }
    }

    public final void refreshMainScreen() {
        // This makes onCreateOptionsMenu run again, so menu visibility follows the current ad
        // state.
        invalidateOptionsMenu();
        final MainScreenConfig config = launchConfig;
        // The computer level spinner is optional, while the game type spinner is always expected
        // to be set.
        if (config.computerLevelSpinner != null) {
            ((SpinnerBinder) config.computerLevelSpinner).refresh(this,
                    PrineRaApplication.appPreferences.prefs.getString("playerComputerLevels", "3,3,3,3"));
        }
        ((SpinnerBinder) config.gameTypeSpinner).refresh(this, ((SettingsStore) PrineRaApplication.appPreferences).getGameType().toString());
        // Side images come from the launch config on every refresh.
        ImageView mainLeft = (ImageView) findViewById(R.id.main_left_drawable);
        mainLeft.setImageResource(config.leftImageRes);
        ImageView mainRight = (ImageView) findViewById(R.id.main_right_drawable);
        mainRight.setImageResource(config.rightImageRes);
        findViewById(R.id.main_more_games_section).setVisibility(View.VISIBLE);

        // A saved game is detected only by a non-null "gameJson" entry in the default shared
        // preferences; the continue button and its spacer follow it.
        boolean isGameSaved = PreferenceManager.getDefaultSharedPreferences(PrineRaApplication.getContext())
                .getString("gameJson", null) != null;
        findViewById(R.id.main_continue_game_button).setVisibility(
                isGameSaved ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_continue_game_button_space).setVisibility(
                isGameSaved ? View.VISIBLE : View.GONE);

        // Save-rules is shown only for game types that CustomGameType reports as saveable, and its
        // listener (action 0) is attached only then.
        boolean makeSaveRulesVisible = CustomGameType.isSaveable(((SettingsStore) PrineRaApplication.appPreferences).getGameType());
        findViewById(R.id.main_save_rules).setVisibility(makeSaveRulesVisible
                ? View.VISIBLE : View.GONE);
        if (makeSaveRulesVisible) {
            findViewById(R.id.main_save_rules).setOnClickListener(new MainActionListener(this, 0));
        }

        if (config.showRulesInfo) {
            GameType gameType = SettingsStore.getInstance().getGameType();
            // Every game type must have an entry here while showRulesInfo is set, or unboxing a null
            // throws.
            int explanation = MainActivity.rulesExplanations.get(gameType);
            // setText receives the int string resource taken from rulesExplanations.
            final TextView infoButton = (TextView)findViewById(R.id.main_info);
            infoButton.setText(explanation);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // main_activity must be set before main is inflated, because the inner layout goes into
        // its content_container.
        setContentView(R.layout.main_activity);
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        adjustToolbarHeight(toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        getLayoutInflater().inflate(R.layout.main, (ViewGroup) findViewById(R.id.content_container));

        // New game and continue share one listener class, told apart by action codes 1 and 2.
        findViewById(R.id.main_new_game_button).setOnClickListener(new MainActionListener(this, 1));
        findViewById(R.id.main_continue_game_button).setOnClickListener(new MainActionListener(this, 2));
        TextView title1 = findViewById(R.id.main_title1);
        final MainScreenConfig config = launchConfig;
        boolean showByLine = config.showByLine;
        String appName = getString(R.string.app_name);
        // With the by-line flag the app name is formatted into the by-line string, otherwise it is
        // shown alone.
        if (showByLine) {
            title1.setText(getString(R.string.main_title_by_briteren, appName));
        } else {
            title1.setText(appName);
        }
        if (config.computerLevelSpinner != null) {
            ((SpinnerBinder) config.computerLevelSpinner).setupSpinner(this);
        }
        ((SpinnerBinder) config.gameTypeSpinner).setupSpinner(this);
        // The info button and its spacer are shown or hidden together with showRulesInfo.
        // refreshMainScreen fills in the text only under the same flag.
        findViewById(R.id.main_info).setVisibility(config.showRulesInfo ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_info_space).setVisibility(config.showRulesInfo ? View.VISIBLE : View.GONE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_activity, menu);
        super.onCreateOptionsMenu(menu);
        MenuItem removeAds = menu.findItem(R.id.action_remove_ads);
        if (removeAds != null) {
            // Hidden when ads are already removed or when Play services does not report SUCCESS
            // (result code 0), since the purchase cannot run then.
            boolean isRemoveAds = isAdFree()
                    || GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(PrineRaApplication.getContext()) != 0;
            removeAds.setVisible(!isRemoveAds);
        }
        MenuItem verifyAdConsent = menu.findItem(R.id.action_ad_consent);
        // Shown only while ads are active and the stored consent status is OBTAINED.
        if (verifyAdConsent != null) {
            verifyAdConsent.setVisible(!isAdFree()
                    && PrineRaApplication.appPreferences.getAdConsentType() == ConsentStatus.OBTAINED);
        }
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because handleIncomingIntent reads getIntent() and would
        // otherwise parse the old intent.
        setIntent(intent);
        handleIncomingIntent();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_statistics) {
            Analytics.getInstance().logMenuEvent("menu_statistics");
            PrineRaApplication app = PrineRaApplication.instance;
            startActivity(new Intent(app, StatisticsActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.action_remove_ads) {
            PrineRaApplication.instance.appComponent.purchaseRemoveAds(this);
            return true;
        }
        if (item.getItemId() == R.id.action_ad_consent) {
            // Consent form is opened with listener code 1.
            PrineRaApplication.instance.adsHelper.showConsentForm(this, new ConsentFormListener(1));
            return true;
        }
        // Shared menu items are tried before the reset item, so the reset branch runs only if
        // MenuHandler declines the item.
        if (new MenuHandler(this, (Class) launchConfig.settingsActivityClass).handleItem(this, item)) {
            return true;
        }
        // The reset dialog cannot be dismissed by cancel; only the yes (code 1) or no button
        // closes it.
        if (item.getItemId() == R.id.action_reset) {
            Analytics.getInstance().logMenuEvent("menu_reset");
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
            builder.setTitleResId(R.string.main_dialog_reset_title);
            builder.setMessageResId(R.string.main_dialog_reset_message);
            builder.setCancelable(false);
            builder.setPositiveButtonResId(R.string.main_dialog_reset_yes, new PositiveButtonListener(1, this));
            builder.setNegativeButtonResId(R.string.main_dialog_reset_no, new NegativeButtonListener(1));
            builder.create().show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen is refreshed and the title's long-click listener reattached on every resume.
        refreshMainScreen();
        ((TextView) findViewById(R.id.main_title1)).setOnLongClickListener(
                new TitleLongClickListener(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When available, a signed-in user gives LOGGED_IN and otherwise CONNECTING; without Play
        // services the state is NOT_AVAILABLE.
        if (isPlayServicesAvailable()) {
            applyPlayServicesState(isSignedIn()
                    ? PlayServicesState.PLAY_SERVICES_LOGGED_IN
                    : PlayServicesState.PLAY_SERVICES_CONNECTING);
        } else {
            applyPlayServicesState(PlayServicesState.PLAY_SERVICES_NOT_AVAILABLE);
        }
    }
}
