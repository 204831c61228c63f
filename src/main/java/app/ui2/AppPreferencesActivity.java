/*
 * Serves as a base activity that applies stored appearance and display preferences, keeps the
 * Google sign-in and Play Games clients in step with the options menu, and writes every setting to
 * the breadcrumb log. onCreate picks a theme from the stored color theme before calling super,
 * snapshots the appearance values, builds the sign-in client and schedules startup work. onResume
 * logs settings and starts a silent sign-in whose result arrives through a main-thread callback,
 * then reapplies immersive mode, orientation, appearance and ad changes, and an optional custom
 * background image. Sign-in outcomes reach onSignInSuccess or onSignedOut, which set or clear the
 * two games clients that isSignedIn and the menu visibility depend on. onStart creates the sound
 * player's MediaPlayer and onStop releases it, so those two calls must stay paired.
 */
package app.ui2;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInCommon;
import com.google.android.gms.auth.api.signin.internal.SignInPendingResult;
import com.google.android.gms.auth.api.signin.internal.SignInStore;
import com.google.android.gms.auth.api.signin.internal.SilentSignInCall;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.OptionalPendingResultImpl;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.internal.GetAchievementsIntentCall;
import com.google.android.gms.games.internal.LeaderboardCall;
import com.google.android.gms.games.internal.SetViewForPopupsCall;
import com.google.android.gms.tasks.ActivityListenerBinding;
import com.google.android.gms.tasks.MainThreadExecutor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.QueuedListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

import app.achievements.UnlockQueue;
import app.dialog.MaterialAlertDialogBuilder;
import app.logging.BreadcrumbLog;
import app.prinera.tasks.Analytics;
import app.prinera.ui.SettingsStore;
import common.EnumParserGroup;
import app.util.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses can override getLogTag, onCreate, onResume, the menu callbacks, applySettingsChanges,
 * onConnectionStateChanged and onPlayServicesSetup. The lifecycle methods marked final keep the
 * shared sign-in, sound and logging steps fixed for every subclass.
 */
public abstract class AppPreferencesActivity extends AppCompatActivity {

    /**
     * Shared static logger. Every subclass instance writes to the logger named after this base
     * class, not after the subclass.
     */
    public static final Logger LOG = LoggerFactory.getLogger(AppPreferencesActivity.class);

    /**
     * Request code passed to startActivityForResult by startSignInIntent and matched in
     * onActivityResult, so only the sign-in activity's result is parsed as a sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Replaced by applySettingsChanges: set to null when ads are removed and set to a fresh
     * manager when an ad type is chosen.
     */
    public InterstitialAdManager interstitialAdManager;
    /**
     * Created in onCreate. Its mediaPlayer exists only between onStart and onStop.
     */
    public SoundPlayer soundPlayer;
    /**
     * Holds the pending and queued id sets that toggleUnlockId edits.
     */
    public UnlockQueue unlockQueue;

    /**
     * Built once in onCreate with the adjusted games options. The silent sign-in in onResume and
     * the sign-out menu action both go through it.
     */
    public GoogleSignInClient signInClient;
    /**
     * Both games clients are non-null only after onSignInSuccess and are cleared together by
     * onSignedOut. isSignedIn needs both of them plus a stored account.
     */
    public GamesClient achievementsClient;
    public GamesClient leaderboardsClient;

    /**
     * When true, the achievements and leaderboards items stay visible while signed out if Play
     * services is available. Tapping either one then opens the offerSignIn dialog instead of the
     * games screen.
     */
    public boolean allowUnsignedAchievements = true;

    /**
     * Kept so the menu can be looked up after creation. invalidateOptionsMenu rebuilds it and
     * replaces this reference.
     */
    public Menu optionsMenu;

    //determine if destroy has been called
    public boolean destroyed = false;

    /**
     * Ad setup in applySettingsChanges runs only while this is true and the stored ad choice
     * differs from lastAdChoice.
     */
    public boolean adsPending = false;
    /**
     * Starts as null, so any stored ad choice counts as a change on the first check. It is only
     * updated once consent allows ads to be set up.
     */
    public AdType lastAdChoice = null;

    /**
     * Appearance values captured in onCreate. applySettingsChanges compares them with the current
     * preferences and recreates the activity when any of them differs, which is how a theme change
     * takes effect.
     */
    public ColorTheme colorTheme = null;
    public BackgroundMode backgroundType = null;
    public CardColor deckBackType = null;

    /**
     * Prefix put on every breadcrumb entry from this class. Subclasses override it to tell their
     * entries apart.
     */
    public String getLogTag() {
        return "AppPreferencesActivity: ";
    }

    /**
     * True once finishing has started or onDestroy has set the destroyed flag. Callers use it to
     * skip work on an activity that is going away.
     */
    public final boolean isFinishedOrDestroyed() {
        return isFinishing() || destroyed;
    }

    /**
     * Builds a separate client from the default games options and picks the sign-in intent by
     * implementation mode. Mode 3 gets the fallback action, mode 4 gets the plain intent, and
     * every other nonzero mode gets the no-implementation action. A mode of 0 ends in an exception
     * before any intent is built.
     */
    public final void startSignInIntent() {
        GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        Preconditions.checkNotNull(options);
        GoogleSignInClient client = new GoogleSignInClient(this, options);
        int mode = client.implementationMode();
        // The checks below compare against this zero-based index. For example, index 2 means mode
        // 3 and index 3 means mode 4.
        int modeIndex = mode - 1;
        if (mode == 0) {
            throw null;
        }
        Api.ApiOptions apiOptions = client.apiOptions;
        Context context = client.context;
        Intent intent;
        if (modeIndex != 2) {
            if (modeIndex != 3) {
                GoogleSignInOptions signInOptions = (GoogleSignInOptions) apiOptions;
                Object[] args = new Object[0];
                GoogleSignInCommon.LOGGER.d("getNoImplementationSignInIntent()", args);
                intent = GoogleSignInCommon.getSignInIntent(context, signInOptions);
                intent.setAction("com.google.android.gms.auth.NO_IMPL");
            } else {
                intent = GoogleSignInCommon.getSignInIntent(context, (GoogleSignInOptions) apiOptions);
            }
        } else {
            GoogleSignInOptions signInOptions = (GoogleSignInOptions) apiOptions;
            Object[] args = new Object[0];
            GoogleSignInCommon.LOGGER.d("getFallbackSignInIntent()", args);
            intent = GoogleSignInCommon.getSignInIntent(context, signInOptions);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        }
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(intent, RC_SIGN_IN);
    }

    /**
     * Reads the immersiveMode preference (default true) and either adds or strips the same five
     * system UI flags. It starts from the current visibility, so unrelated flag bits are kept. It
     * runs from onResume and again whenever the window regains focus.
     */
    public final void applyImmersiveMode() {
        boolean immersiveMode = PrineRaApplication.appPreferences.prefs.getBoolean("immersiveMode", true);
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        if (immersiveMode) {
            flags = flags | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            // AND with the complement clears only these five bits and leaves every other flag as
            // it was.
            flags = flags & ~(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // The flags must be written back to the decor view to take effect.
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Final, so subclasses cannot intercept the sign-in result. Results for other request codes
     * are only logged.
     */
    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);

        BreadcrumbLog.log(getLogTag(), "onActivityResult requestCode " + requestCode + " responseCode " + responseCode);
        LOG.info("onActivityResult requestCode {} responseCode {}", requestCode, responseCode);

        if (requestCode == RC_SIGN_IN) {
            // Fallback status for a missing intent, or for a missing account when the intent
            // carries no status of its own.
            Status defaultStatus = Status.RESULT_INTERNAL_ERROR;
            GoogleSignInResult signInResult;
            if (intent == null) {
                signInResult = new GoogleSignInResult(null, defaultStatus);
            } else {
                Status status = (Status) intent.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) intent.getParcelableExtra("googleSignInAccount");
                // An account in the extras always counts as success, whatever status is also
                // present. Without an account, the status from the extras is used if present,
                // otherwise the internal-error fallback.
                if (account == null) {
                    signInResult = new GoogleSignInResult(null, status != null ? status : defaultStatus);
                } else {
                    signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                }
            }
            Status resultStatus = signInResult.status;
            // A status code of zero or less takes the success path. With an account present the
            // status is RESULT_SUCCESS, whose code is 0, so it goes to onSignInSuccess.
            if (resultStatus.statusCode <= 0) {
                onSignInSuccess(signInResult.signInAccount);
            } else {
                // Clearing the clients first makes the menu refresh show the sign-in item again.
                onSignedOut();
                // The status message, or the string resource when the message is null or empty,
                // goes only to the breadcrumb log. The dialog always shows the fixed string
                // resource.
                String message = resultStatus.statusMessage;
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.play_services_sign_in_error);
                }
                BreadcrumbLog.log(getLogTag(), "onActivityResult error: " + message);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
                builder.setMessage(getString(R.string.play_services_sign_in_error));
                builder.setPositiveButton(android.R.string.ok, null);
                builder.create().show();
            }
        }
    }

    /**
     * The theme must be chosen before super.onCreate so that views are built with it. Any color
     * theme value not listed falls back to AppTheme.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These three snapshots are what applySettingsChanges later compares against to decide
        // whether to recreate.
        colorTheme = PrineRaApplication.appPreferences.getColorThemeType();
        backgroundType = PrineRaApplication.appPreferences.getCustomBackgroundType();
        deckBackType = PrineRaApplication.appPreferences.getDeckBackType();
        switch (colorTheme) {
            case PURPLE_THEME:
                setTheme(R.style.PurpleAppTheme);
                break;
            case PURPLE_RED_THEME:
                setTheme(R.style.PurpleRedAppTheme);
                break;
            case BROWN_THEME:
                setTheme(R.style.BrownAppTheme);
                break;
            case BROWN_RED_THEME:
                setTheme(R.style.BrownRedAppTheme);
                break;
            case BROWN_GREEN_THEME:
                setTheme(R.style.BrownGreenAppTheme);
                break;
            case TEAL_THEME:
                setTheme(R.style.TealAppTheme);
                break;
            case BLUE_GREEN_THEME:
                setTheme(R.style.BlueGreenAppTheme);
                break;
            case PURPLE_BLUE_THEME:
                setTheme(R.style.PurpleBlueAppTheme);
                break;
            case BLUE_PURPLE_THEME:
                setTheme(R.style.BluePurpleAppTheme);
                break;
            case BLUE_THEME:
                setTheme(R.style.BlueAppTheme);
                break;
            case INDIGO_THEME:
                setTheme(R.style.IndigoAppTheme);
                break;
            case DARK_BROWN_THEME:
                setTheme(R.style.DarkBrownAppTheme);
                break;
            case BLACK_THEME:
                setTheme(R.style.BlackAppTheme);
                break;
            default:
                setTheme(R.style.AppTheme);
                break;
        }
        super.onCreate(savedInstanceState);

        BreadcrumbLog.log(getLogTag(), "onCreate");

        // Must exist before onStart, which assigns its mediaPlayer without a null check.
        soundPlayer = new SoundPlayer(this);

        //when using the volume buttons, it controls the media not notification/ringer
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // build the sign-in options from the default options
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
        Preconditions.checkNotNull(defaultOptions);
        // A new set built from the default scopes, so adding and removing scopes below leaves the
        // default options untouched.
        HashSet scopes = new HashSet<>(defaultOptions.scopes);
        boolean serverAuthCodeRequested = defaultOptions.serverAuthCodeRequested;
        boolean forceCodeForRefreshToken = defaultOptions.forceCodeForRefreshToken;
        boolean idTokenRequested = defaultOptions.idTokenRequested;
        String serverClientId = defaultOptions.serverClientId;
        Account account = defaultOptions.account;
        String hostedDomain = defaultOptions.hostedDomain;
        // The remaining fields are carried over unchanged from the defaults into the rebuilt
        // options.
        HashMap extensions = GoogleSignInOptions.extensionMap(defaultOptions.extensions);
        String logSessionId = defaultOptions.logSessionId;
        // When the full games scope is present, the lite games scope is dropped, so only the full
        // scope is requested.
        if (scopes.contains(GoogleSignInOptions.SCOPE_GAMES)) {
            Scope scope = GoogleSignInOptions.SCOPE_GAMES_LITE;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // An ID-token request adds the open-id scope, unless an account is set and no other scopes are
        // present.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.SCOPE_OPEN_ID);
        }
        // Options rebuilt from the adjusted scope set, with a list made from the set, so there are
        // no duplicate scopes.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        signInClient = new GoogleSignInClient(this, gso);

        unlockQueue = new UnlockQueue(this);

        // Registers the remove-ads observer with this activity as its owner, so its updates are
        // tied to this activity's lifecycle.
        PrineRaApplication.instance.appComponent.adState.observe(this, new RemoveAdsObserver(this));
        // StartupRunnable runs on the main thread 300 ms after onCreate, which is after the rest
        // of this method has finished.
        new Handler(Looper.getMainLooper()).postDelayed(new StartupRunnable(this, 0), 300L);
    }

    /**
     * Converts the screen width to dp to decide how many items with icons get promoted to the
     * action bar. For example, 1080 px at density 3.0 is 360 dp, which is not under 360 but is
     * under 440, giving 3 icons. Anything 600 dp or wider allows 6.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        float density = getResources().getDisplayMetrics().density;
        float widthDp = widthPixels / density;
        //this determines how many items can be added to the action bar
        int maxIcons;
        if (widthDp < 360) {
            maxIcons = 2;
        } else if (widthDp < 440) {
            maxIcons = 3;
        } else if (widthDp < 520) {
            maxIcons = 4;
        } else if (widthDp < 600) {
            maxIcons = 5;
        } else {
            maxIcons = 6;
        }
        int numIconsShown = 0;
        // Items are promoted in menu order until the limit is reached. Items without an icon are
        // never promoted and do not count toward the limit.
        for (int i = 0; i < menu.size(); ++i) {
            if (numIconsShown < maxIcons) {
                MenuItem item = menu.getItem(i);
                if (item.getIcon() != null) {
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    ++numIconsShown;
                }
            }
        }

        // Visibility is worked out again each time the menu is rebuilt, for example after
        // invalidateOptionsMenu in onConnectionStateChanged.
        boolean signedIn = isSignedIn();

        if (optionsMenu != null) {
            boolean playServicesAvailable = isPlayServicesAvailable();

            // Each lookup is null-checked, so a subclass menu that lacks one of these items is
            // left as it is.
            MenuItem playServicesSignInItem = optionsMenu.findItem(R.id.action_sign_in);
            if (playServicesSignInItem != null) {
                // Sign-in is shown only while signed out and sign-out only while signed in, so at
                // most one of the two is visible. Both are hidden when Play services is
                // unavailable.
                playServicesSignInItem.setVisible(playServicesAvailable && !signedIn);
            }

            MenuItem playServicesSignOutItem = optionsMenu.findItem(R.id.action_sign_out);
            if (playServicesSignOutItem != null) {
                playServicesSignOutItem.setVisible(playServicesAvailable && signedIn);
            }

            // Achievements and leaderboards use the same rule: Play services must be available,
            // and the user must be either signed in or allowed unsigned access.
            MenuItem playServicesAchievementsItem = optionsMenu.findItem(R.id.action_achievements);
            if (playServicesAchievementsItem != null) {
                playServicesAchievementsItem.setVisible(
                        playServicesAvailable && (signedIn || allowUnsignedAchievements));
            }

            MenuItem playServicesLeaderboardsItem = optionsMenu.findItem(R.id.action_leaderboards);
            if (playServicesLeaderboardsItem != null) {
                playServicesLeaderboardsItem.setVisible(
                        playServicesAvailable && (signedIn || allowUnsignedAchievements));
            }
        }

        // Returning true makes the menu display.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LOG.info("onDestroy");
        // Read by isFinishedOrDestroyed, so code that runs late can see that this activity is
        // gone.
        destroyed = true;
    }

    /**
     * Handles four item ids, each logging its own analytics menu event and returning true. Any
     * other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_sign_in) {
            Analytics.getInstance().logMenuEvent("menu_play_services_sign_in");
            startSignInIntent();
            return true;
        } else if (item.getItemId() == R.id.action_sign_out) {
            Analytics.getInstance().logMenuEvent("menu_play_services_sign_out");
            LOG.info("playServicesSignOut");
            BreadcrumbLog.log(getLogTag(), "playServicesSignOut");
            // Sign-out is requested only when isSignedIn holds. Otherwise only a log line is
            // written.
            if (!isSignedIn()) {
                LOG.info("signOut called, but not signed in");
            } else {
                // The task's listener is queued on the main-thread executor and then bound to this
                // activity. flushIfComplete delivers it right away if the task has already
                // finished, so adding the listener before flushing is required.
                TaskImpl task = signInClient.signOut();
                SignInCallback callback = new SignInCallback(this, 5);
                QueuedListener listener = new QueuedListener(TaskExecutors.MAIN_THREAD, (OnCompleteListener) callback);
                task.listenerQueue.add(listener);
                ActivityListenerBinding.forActivity(this).bind(listener);
                task.flushIfComplete();
            }
            return true;
        } else if (item.getItemId() == R.id.action_achievements) {
            Analytics.getInstance().logMenuEvent("menu_play_services_achievements");
            // When signed in, the achievements request is submitted through the achievements
            // client. Success and failure each get their own SignInCallback code and both run on
            // the main thread.
            if (isSignedIn()) {
                LOG.info("doShowAchievements");
                GoogleApi client = this.achievementsClient;
                TaskApiCall.Builder builder = TaskApiCall.builder();
                builder.remoteCall = GetAchievementsIntentCall.INSTANCE;
                builder.methodKey = 6601;
                TaskImpl task = client.doApiCall(0, builder.build());
                SignInCallback onSuccess = new SignInCallback(this, 2);
                MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, onSuccess);
                task.addOnFailureListener(executor, new SignInCallback(this, 3));
            } else {
                // When not signed in, the user is offered sign-in instead of being shown
                // achievements.
                offerSignIn();
            }
            return true;
        } else if (item.getItemId() == R.id.action_leaderboards) {
            Analytics.getInstance().logMenuEvent("menu_play_services_leaderboards");
            if (isSignedIn()) {
                // The leaderboard shown is the one whose id is stored in the leaderboard_wins
                // string resource.
                String lbId = getString(R.string.leaderboard_wins);
                GoogleApi client = leaderboardsClient;
                TaskApiCall.Builder builder = TaskApiCall.builder();
                builder.remoteCall = new LeaderboardCall(-1, -1, 1, lbId);
                builder.methodKey = 6631;
                // Success and failure are again routed to separate SignInCallback codes on the
                // main thread, mirroring the achievements branch.
                TaskImpl task = client.doApiCall(0, builder.build());
                SignInCallback onSuccess = new SignInCallback(this, 0);
                MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, onSuccess);
                task.addOnFailureListener(executor, new SignInCallback(this, 1));
            } else {
                offerSignIn();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Final and only leaves a breadcrumb, so subclasses cannot add pause handling here.
     */
    @Override
    public final void onPause() {
        super.onPause();
        BreadcrumbLog.log(getLogTag(), "onPause");
    }

    /**
     * Runs in this order: settings logging, silent sign-in, immersive mode, orientation,
     * applySettingsChanges, then the custom background. Because applySettingsChanges may recreate
     * the activity, the background work after it can run on an activity that is about to be
     * replaced.
     */
    @Override
    public void onResume() {
        super.onResume();
        BreadcrumbLog.log(getLogTag(), "onResume");

        //log all settings on resume
        SettingsStore settings =
                (SettingsStore) PrineRaApplication.appPreferences;

        // Each enum setting is read with its default and a parser, so the log shows the value in
        // effect even when nothing is stored.
        BreadcrumbLog.logSetting(settings.getEnumPreference(
                "gameOverChoice",
                settings.gameSettings.gameOverChoice,
                new EnumParser(9)),
                "gameOverChoice");
        // Stored as a string. Parsing and printing it again normalizes the value, for example "07"
        // logs as 7. A non-numeric stored value makes parseInt throw NumberFormatException.
        String defaultHands = Integer.toString(settings.gameSettings.getRoundCount());
        BreadcrumbLog.logSetting(Integer.toString(Integer.parseInt(
                settings.prefs.getString("handsToGameOver", defaultHands))),
                "handsToGameOver");
        String defaultPoints = Integer.toString(settings.gameSettings.pointsToGameOver);
        BreadcrumbLog.logSetting(Integer.toString(Integer.parseInt(
                settings.prefs.getString("pointsToGameOver", defaultPoints))),
                "pointsToGameOver");
        // Logged exactly as stored, with four comma-separated values as the default.
        BreadcrumbLog.logSetting(settings.prefs.getString("playerComputerLevels", "3,3,3,3"),
                "playerComputerLevels");
        BreadcrumbLog.logSetting(settings.getAdChoice(), "adChoice");
        EnumParserGroup viewHandsParser = new EnumParserGroup(28);
        BreadcrumbLog.logSetting(settings.getEnumPreference(
                "viewHandsType",
                AppPreferences.DEFAULT_VIEW_HANDS,
                viewHandsParser),
                "viewHandsType");
        BreadcrumbLog.logSetting(settings.getAdConsentType(), "adConsentType");
        BreadcrumbLog.logSetting(settings.getScaledPreference(0.4, "animationSpeedValue"),
                "animationSpeedValue");
        BreadcrumbLog.logSetting(settings.getBiddingHintsType(), "biddingHintsType");
        BreadcrumbLog.logFlag("clickToDismissTrick",
                settings.prefs.getBoolean("clickToDismissTrick", false));
        BreadcrumbLog.logFlag("computerAlwaysAcceptsClaims",
                settings.prefs.getBoolean("computerAlwaysAcceptsClaims", false));
        BreadcrumbLog.logFlag("computerCanClaim",
                settings.prefs.getBoolean("computerCanClaim", true));
        BreadcrumbLog.logFlag("computerClaimsOnFirstTrick",
                settings.prefs.getBoolean("computerClaimsOnFirstTrick", false));
        BreadcrumbLog.logSetting(Integer.toString(settings.getDeckChoice()), "deckChoice");
        BreadcrumbLog.logSetting(settings.getHandDisplay(),
                "handDisplay");
        BreadcrumbLog.logFlag("immersiveMode",
                settings.prefs.getBoolean("immersiveMode", true));
        BreadcrumbLog.logFlag("alwaysAcceptClaims",
                settings.prefs.getBoolean("alwaysAcceptClaims", false));
        BreadcrumbLog.logSetting(settings.getPlayHintsType(), "playHintsType");
        BreadcrumbLog.logSetting(settings.getScreenOrientation(), "screenOrientation");
        BreadcrumbLog.logSetting(settings.getSelectCardMethod(), "selectCardMethod");
        BreadcrumbLog.logSetting(settings.getColorThemeType(), "colorThemeType");
        BreadcrumbLog.logSetting(settings.getCustomBackgroundType(), "customBackgroundType");
        BreadcrumbLog.logSetting(settings.getDeckBackType(), "deckBackType");
        BreadcrumbLog.logSetting(settings.getPlayReviewMovementType(), "playReviewMovementType");
        BreadcrumbLog.logFlag("playReviewShowAllHands",
                settings.prefs.getBoolean("playReviewShowAllHands", true));
        BreadcrumbLog.logFlag("showHintMenuItem",
                settings.prefs.getBoolean("showHintMenuItem", true));
        BreadcrumbLog.logFlag("showHandOver",
                settings.prefs.getBoolean("showHandOver", true));
        BreadcrumbLog.logFlag("showUndoMenuItem",
                settings.prefs.getBoolean("showUndoMenuItem", true));
        BreadcrumbLog.logSetting(settings.getHighlightPlayableCards(), "highlightPlayableCards");
        BreadcrumbLog.logSetting(settings.getRankSortType(), "rankSortType");
        BreadcrumbLog.logSetting(settings.getSuitSortType(), "suitSortType");
        BreadcrumbLog.logSetting(settings.getTrumpLocationType(), "trumpLocationType");
        BreadcrumbLog.logFlag("handSortingAlternateRedAndBlackSuits",
                settings.prefs.getBoolean("handSortingAlternateRedAndBlackSuits", false));
        BreadcrumbLog.logFlag("soundEffects",
                settings.prefs.getBoolean("soundEffects", true));
        BreadcrumbLog.logFlag("customDealSequence",
                settings.prefs.getBoolean("customDealSequence", false));
        BreadcrumbLog.logSetting(settings.getAutoPlayChoice(), "autoPlayChoice");
        EnumParser directionParser = new EnumParser(0);
        BreadcrumbLog.logSetting(settings.getEnumPreference(
                "playAsDirectionType",
                AppPreferences.DEFAULT_PLAY_AS_DIRECTION,
                directionParser),
                "playAsDirectionType");
        BreadcrumbLog.logSetting(settings.getComputerSettings(), "customComputerAi");
        BreadcrumbLog.logSetting(settings.getGameType(), "gameType");
        BreadcrumbLog.logSetting(settings.getEnumPreference(
                "maximumCardsInARoundType",
                SettingsStore.DEFAULTS.maxRoundCards,
                new EnumParser(27)),
                "maximumCardsInARoundType");
        BreadcrumbLog.logSetting(settings.getMinimumCardsInARoundType(), "minimumCardsInARoundType");
        BreadcrumbLog.logSetting(settings.getEnumPreference(
                "repeatRoundsType",
                SettingsStore.DEFAULTS.repeatRoundsType,
                new EnumParser(20)),
                "repeatRoundsType");
        BreadcrumbLog.logSetting(settings.getEnumPreference(
                "hookType",
                SettingsStore.DEFAULTS.hookType,
                new EnumParser(28)),
                "hookType");
        // The defaults for these rule flags come from SettingsStore.DEFAULTS, so each logged value
        // matches what the game would use when nothing is stored.
        boolean defaultTrumpCanBeLedAnytime = SettingsStore.DEFAULTS.trumpCanBeLedAnytime;
        BreadcrumbLog.logFlag("trumpCanBeLedAnytime",
                settings.prefs.getBoolean("trumpCanBeLedAnytime", defaultTrumpCanBeLedAnytime));
        boolean defaultMustTrump = SettingsStore.DEFAULTS.mustTrump;
        BreadcrumbLog.logFlag("mustTrump", settings.prefs.getBoolean("mustTrump", defaultMustTrump));
        boolean defaultRomanianWhistStyle = SettingsStore.DEFAULTS.romanianWhistStyle;
        BreadcrumbLog.logFlag("romanianWhistStyle",
                settings.prefs.getBoolean("romanianWhistStyle", defaultRomanianWhistStyle));
        BreadcrumbLog.logSetting(settings.getEnumPreference(
                "initialLeadType",
                SettingsStore.DEFAULTS.initialLeadType,
                new EnumParser(23)),
                "initialLeadType");
        BreadcrumbLog.logSetting(settings.getEnumPreference(
                "dealPatternType",
                SettingsStore.DEFAULTS.roundDirection,
                new EnumParser(19)),
                "dealPatternType");
        BreadcrumbLog.logSetting(settings.getEnumPreference(
                "trumpDeterminationType",
                SettingsStore.DEFAULTS.trumpRule,
                new EnumParser(29)),
                "trumpDeterminationType");
        BreadcrumbLog.logSetting(settings.getScoringSuccessBidPointsType(), "scoringSuccessBidPointsType");
        BreadcrumbLog.logSetting(settings.getScoringSuccessZeroBidPointsType(), "scoringSuccessZeroBidPointsType");
        BreadcrumbLog.logSetting(settings.getScoringFailureTooManyTricksPointsType(), "scoringFailureTooManyTricksPointsType");
        BreadcrumbLog.logSetting(settings.getScoringFailureTooFewTricksPointsType(), "scoringFailureTooFewTricksPointsType");

        // Silent sign-in tries three things in order: an eligible saved result, then the failure
        // for implementation mode 3, and only then a live silent call.
        LOG.info("signInSilently");

        // The client's API client, context and requested options feed all three branches of the
        // silent sign-in below.
        GoogleSignInClient client = signInClient;
        GoogleApiClient apiClient = client.apiClient;
        Context context = client.context;
        GoogleSignInOptions requestedOptions = (GoogleSignInOptions) client.apiOptions;
        boolean noImplementation = client.implementationMode() == 3;
        com.google.android.gms.common.logging.Logger signInLogger = GoogleSignInCommon.LOGGER;
        signInLogger.d("silentSignIn()");
        signInLogger.d("getEligibleSavedSignInResult()");
        Preconditions.checkNotNull(requestedOptions);
        // The stored options and account are read while holding the store's lock, so each read
        // sees one consistent value.
        SignInStore optionsStorage = SignInStore.getInstance(context);
        GoogleSignInOptions savedOptions;
        synchronized (optionsStorage) {
            savedOptions = optionsStorage.options;
        }
        // reuse the saved sign-in only if it matches the requested options and has not expired
        GoogleSignInResult savedResult;
        // The saved sign-in is reused only if all of the following hold. The accounts are equal,
        // with both null counting as equal. No server auth code is requested. If an ID token is
        // requested, the saved options also requested one with the same server client id. The
        // saved scopes include every requested scope. For example, requested {games} against saved
        // {games, openid} passes, but the reverse fails.
        if (savedOptions != null) {
            Account savedAccount = savedOptions.account;
            Account requestedAccount = requestedOptions.account;
            if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount))
                    && !requestedOptions.serverAuthCodeRequested
                    && (!requestedOptions.idTokenRequested || savedOptions.idTokenRequested && Objects.equals(requestedOptions.serverClientId, savedOptions.serverClientId))
                    && new HashSet<>(new ArrayList(savedOptions.scopes)).containsAll(new HashSet<>(new ArrayList(requestedOptions.scopes)))) {
                SignInStore accountStorage = SignInStore.getInstance(context);
                GoogleSignInAccount savedSignIn;
                synchronized (accountStorage) {
                    savedSignIn = accountStorage.account;
                }
                // The expiration time is read in seconds and must lie more than 300 seconds ahead
                // of now. With 10000, a clock of 9699 s passes and 9700 s is rejected, which falls through to
                // the next branch.
                if (savedSignIn != null && System.currentTimeMillis() / 1000L < savedSignIn.expirationTimeSecs - 300L) {
                    savedResult = new GoogleSignInResult(savedSignIn, Status.RESULT_SUCCESS);
                } else {
                    savedResult = null;
                }
            } else {
                savedResult = null;
            }
        } else {
            savedResult = null;
        }
        // Each branch wraps its result in the same optional pending result type, so the task
        // conversion below does not depend on which path was taken.
        OptionalPendingResultImpl pendingResult;
        if (savedResult != null) {
            signInLogger.d("Eligible saved sign in result found");
            // A pending result that already holds the saved result, so its listener completes
            // without any call to the API client.
            BasePendingResult result = new SignInPendingResult(apiClient, 1);
            result.setResult(savedResult);
            pendingResult = new OptionalPendingResultImpl(result);
        } else if (noImplementation) {
            // When the implementation mode is 3, the silent attempt fails at once with status code 4 and is never
            // sent through the API client.
            GoogleSignInResult failure = new GoogleSignInResult(null, new Status(4, null));
            // Built like the saved-result case but holding the failure, so the callback still
            // runs.
            BasePendingResult result = new SignInPendingResult(apiClient, 1);
            result.setResult(failure);
            pendingResult = new OptionalPendingResultImpl(result);
        } else {
            signInLogger.d("trySilentSignIn()");
            SilentSignInCall silentCall = new SilentSignInCall(apiClient, context, requestedOptions);
            // Only this branch queues a live call. Its result arrives later, whenever the API
            // client completes it.
            apiClient.callQueue.enqueue(0, silentCall);
            pendingResult = new OptionalPendingResultImpl(silentCall);
        }
        // The status listener completes the task source with the account converted from the
        // sign-in result. The activity-bound callback below then receives it on the main thread.
        PendingResultUtil.ResultConverter converter = GoogleSignInClient.RESULT_TO_ACCOUNT;
        TaskCompletionSource taskSource = new TaskCompletionSource();
        pendingResult.addStatusListener(new PendingResultUtil.ToTaskListener(pendingResult, taskSource, converter));
        TaskImpl signInTask = taskSource.task;
        SignInCallback callback = new SignInCallback(this, 4);
        QueuedListener listener = new QueuedListener(TaskExecutors.MAIN_THREAD, (OnCompleteListener) callback);
        signInTask.listenerQueue.add(listener);
        ActivityListenerBinding.forActivity(this).bind(listener);
        // The callback is queued and bound before this flush, the same pattern as sign-out, so an
        // already-completed result is delivered here.
        signInTask.flushIfComplete();

        // Immersive mode is applied again on every resume because the preference may have changed
        // while the activity was paused.
        applyImmersiveMode();

        AppPreferences appPreferences = PrineRaApplication.appPreferences;
        // The stored orientation setting is mapped to the platform orientation constant through
        // ORIENTATION_CODES.
        int code = AppPreferences.ORIENTATION_CODES.get(appPreferences.getScreenOrientation());
        setRequestedOrientation(code);

        // May call recreate when an appearance setting changed since onCreate.
        applySettingsChanges();

        // The custom image is decoded in two passes over the same file: the first measures a
        // sample size, the second decodes with it.
        if (PrineRaApplication.appPreferences.getCustomBackgroundType() ==
                BackgroundMode.USE_CUSTOM_IMAGE) {

            Drawable backgroundImage = null;

            // The file is read from the app's private files directory. If it is missing, the
            // FileInputStream constructor throws, the drawable stays null and the view's image is
            // cleared.
            File file = new File(getFilesDir().getAbsolutePath(), "color_list_custom");
            FileInputStream stream;
            try {
                stream = new FileInputStream(file);
                int sampleSize =
                        ImageUtils.getSampleSize(this, stream);
                stream.close();
                // Screens under 240 dpi keep a scale of 1.0. At 480 dpi the ratio is 480 / 160 =
                // 3.0, which the cap reduces to 2.0.
                double scale = 1.0;

                //get screen density
                int density = getResources().getDisplayMetrics().densityDpi;
                if (density >= 240) {
                    scale = density / 160.0;
                    //limit the scale to 2x
                    if (scale > 2.0) {
                        scale = 2.0;
                    }
                }
                // The product is used as the decode sample size. A measured size of 2
                // at 240 dpi gives 3, which BitmapFactory rounds down to a power of two, so the
                // image is decoded at half size.
                int adjustedSampleSize = (int) (sampleSize * scale);

                // The first stream was consumed and closed while measuring, so a new one is opened
                // for decoding.
                stream = new FileInputStream(file);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = adjustedSampleSize;

                Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
                backgroundImage = new BitmapDrawable(getResources(), bitmap);
                stream.close();
            } catch (IOException e) {
                //ignore
            }

            // Only layouts that contain this view get the background. Others skip it without
            // error.
            ImageView backgroundImageView = findViewById(R.id.background_image_view);
            if (backgroundImageView != null) {
                backgroundImageView.setImageDrawable(backgroundImage);
            }
        }
    }

    /**
     * A new MediaPlayer is created on every start, with sonification attributes so sound effects
     * are treated as short UI sounds. onStop releases it.
     */
    @Override
    public void onStart() {
        super.onStart();
        BreadcrumbLog.log(getLogTag(), "onStart");

        SoundPlayer player = soundPlayer;
        (player.mediaPlayer = new MediaPlayer()).setAudioAttributes(
                new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
    }

    /**
     * The player is reset, released and set to null, so nothing may use it until the next onStart
     * creates a new one.
     */
    @Override
    public final void onStop() {
        super.onStop();
        BreadcrumbLog.log(getLogTag(), "onStop");

        SoundPlayer player = soundPlayer;
        player.mediaPlayer.reset();
        player.mediaPlayer.release();
        player.mediaPlayer = null;
    }

    /**
     * Immersive flags are reapplied only when focus is gained, so that they return after a dialog
     * or another window took focus.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LOG.info("onWindowFocusChanged {}", hasFocus);

        if (hasFocus) {
            applyImmersiveMode();
        }
    }

    /**
     * Landscape only. The toolbar becomes 85% of the theme's action bar size, and the progress
     * spinner's top and bottom padding is recomputed to fit the shorter bar.
     */
    public final void adjustToolbarHeight(Toolbar toolbar) {
        int orientation = PrineRaApplication.getContext().getResources().getConfiguration().orientation;
        boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            // Stays -1 if the theme does not define actionBarSize.
            int actionBarSize = -1;
            int[] actionBarSizeAttr = new int[]{android.R.attr.actionBarSize};
            TypedArray attributes = getTheme().obtainStyledAttributes(actionBarSizeAttr);
            // The typed array is recycled right after the one value is read.
            actionBarSize = attributes.getDimensionPixelSize(0, actionBarSize);
            attributes.recycle();

            ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
            layoutParams.height = (int) (actionBarSize * 0.85);
            toolbar.setLayoutParams(layoutParams);

            View progressSpinner = findViewById(R.id.progress_spinner);
            if (progressSpinner != null) {
                // Example: action bar size 168 with top padding 20 gives a new height of 142, an
                // inner height of 168 - 40 = 128, a deficit of 14 and a padding of 14 / 4 = 3 at
                // top and bottom. A deficit of zero or less sets both paddings to 0.
                int deficit = layoutParams.height - (actionBarSize - progressSpinner.getPaddingTop() * 2);
                int quarterDeficit = deficit > 0 ? deficit / 4 : 0;
                progressSpinner.setPadding(progressSpinner.getPaddingLeft(),
                        quarterDeficit,
                        progressSpinner.getPaddingRight(),
                        quarterDeficit);
            }
        }
    }

    /**
     * Compares each appearance snapshot with the stored preference and recreates on any
     * difference. It then rebuilds the ad manager when the ad choice changed while ads are
     * pending.
     */
    public void applySettingsChanges() {
        if (PrineRaApplication.appPreferences.getColorThemeType() != colorTheme) {
            recreate();
        }
        if (PrineRaApplication.appPreferences.getCustomBackgroundType() != backgroundType) {
            recreate();
        }
        if (PrineRaApplication.appPreferences.getDeckBackType() != deckBackType) {
            recreate();
        }

        // Ads are set up only when consent is obtained or not required. Without consent,
        // lastAdChoice is left as it was, so the change is tried again on the next call.
        if (PrineRaApplication.appPreferences.getAdChoice() != lastAdChoice && adsPending) {
            AppPreferences consentPreferences = PrineRaApplication.appPreferences;
            if (consentPreferences.getAdConsentType() == ConsentStatus.OBTAINED
                    || consentPreferences.getAdConsentType() == ConsentStatus.NOT_REQUIRED) {
                AppPreferences appPreferences = PrineRaApplication.appPreferences;
                AdType adChoice = appPreferences.getAdChoice();
                // REMOVE_ADS drops the manager. Each of the five ad types creates a new unpaused
                // manager and requests an ad. Any other value leaves the manager untouched but is
                // still recorded below.
                switch (adChoice) {
                    case REMOVE_ADS:
                        interstitialAdManager = null;
                        break;
                    case BANNER:
                    case REWARDED_VIDEO:
                    case REWARDED_VIDEO_ALWAYS_SHOW:
                    case INTERSTITIAL_WITH_AUDIO:
                    case INTERSTITIAL: {
                        InterstitialAdManager adManager = new InterstitialAdManager(this);
                        adManager.isPaused = false;
                        adManager.requestAd();
                        interstitialAdManager = adManager;
                        break;
                    }
                    default:
                        break;
                }
                lastAdChoice = appPreferences.getAdChoice();
            }
        }
    }

    /**
     * True only when both games clients exist and the sign-in store holds an account. A stored
     * account alone, for example before onSignInSuccess has run, counts as signed out.
     */
    public final boolean isSignedIn() {
        if (achievementsClient != null && leaderboardsClient != null) {
            SignInStore storage = SignInStore.getInstance(this);
            GoogleSignInAccount account;
            synchronized (storage) {
                account = storage.account;
            }
            if (account != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any result other than SUCCESS counts as unavailable.
     */
    public final boolean isPlayServicesAvailable() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        return (status == ConnectionResult.SUCCESS);
    }

    /**
     * Builds the achievements and leaderboards clients from the given account, then builds a third
     * client from the stored account to attach the content view for game popups, and finally
     * refreshes the menu.
     */
    public final void onSignInSuccess(GoogleSignInAccount googleSignInAccount) {
        LOG.info("onPlayServicesConnected -- google play apis");
        BreadcrumbLog.log(getLogTag(), "onPlayServicesConnected");

        // A null account throws NullPointerException with this message before any client is
        // created.
        Objects.requireNonNull(googleSignInAccount, "GoogleSignInAccount must not be null");

        achievementsClient = new GamesClient(this,
                Games.gamesOptionsFor(googleSignInAccount));
        leaderboardsClient = new GamesClient(this,
                Games.gamesOptionsFor(googleSignInAccount));

        SignInStore storage = SignInStore.getInstance(this);
        GoogleSignInAccount storedAccount;
        synchronized (storage) {
            storedAccount = storage.account;
        }
        // This checks the stored account, not the argument. If the store is empty it throws, after
        // the two clients above have already been assigned.
        Preconditions.checkNotNull(storedAccount, "GoogleSignInAccount must not be null");
        GoogleApi popupsClient = new GamesClient(this, Games.gamesOptionsFor(storedAccount));
        View contentView = findViewById(android.R.id.content);
        TaskApiCall.Builder builder = TaskApiCall.builder();
        // The popups call is given the activity's root content view.
        builder.remoteCall = new SetViewForPopupsCall(20, contentView);
        builder.methodKey = 6617;
        popupsClient.doApiCall(1, builder.build());

        // Refreshes the menu so that the sign-in, sign-out, achievements and leaderboards
        // visibility matches the new state.
        onConnectionStateChanged();
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, which recomputes every item's
     * visibility from isSignedIn. Subclasses that override this should call super to keep that
     * refresh.
     */
    public void onConnectionStateChanged() {
        BreadcrumbLog.log(getLogTag(), "onPlayServicesConnectionStateChange");
        invalidateOptionsMenu();
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onPlayServicesSetup() {
    }

    /**
     * Clearing both clients makes isSignedIn return false even if the store still holds an
     * account.
     */
    public final void onSignedOut() {
        LOG.info("onPlayServicesDisconnected");
        BreadcrumbLog.log(getLogTag(), "onPlayServicesDisconnected");

        achievementsClient = null;
        leaderboardsClient = null;
        onConnectionStateChanged();
    }

    /**
     * A yes/no dialog. The positive button's listener is given this activity and the negative
     * button's listener is not.
     */
    public final void offerSignIn() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setTitleResId(R.string.offer_sign_in_title);
        builder.setPositiveButtonResId(R.string.generic_yes, new PositiveButtonListener(2, this));
        builder.setNegativeButtonResId(R.string.generic_no, new NegativeButtonListener(4));
        builder.setMessageResId(R.string.offer_sign_in_prompt);
        builder.create().show();
    }

    /**
     * Passing true stores REMOVE_ADS. Passing false only changes the choice when it is currently
     * REMOVE_ADS, switching it to INTERSTITIAL_WITH_AUDIO, and leaves any other choice as it is.
     * apply() writes in the background, and nothing here calls applySettingsChanges.
     */
    public void setRemoveAdsChoice(boolean choice) {
        if (choice) {
            PrineRaApplication.appPreferences.prefs.edit().putString("adChoice", AdType.REMOVE_ADS.toString()).apply();
        } else {
            if (PrineRaApplication.appPreferences.getAdChoice() ==
                    AdType.REMOVE_ADS) {
                PrineRaApplication.appPreferences.prefs.edit().putString("adChoice", AdType.INTERSTITIAL_WITH_AUDIO.toString()).apply();
            }
        }
    }

    public final void showPlayServicesError(Exception e, String msg) {
        // Only ApiException exceptions carry a status code, and anything else logs 0. The dialog text is
        // the same generic error either way.
        int code = e instanceof ApiException ? ((ApiException) e).status.statusCode : 0;
        // The breadcrumb records the caller's message, the status code and the exception text
        // together.
        BreadcrumbLog.log(getLogTag(), getString(R.string.play_services_debug_status_exception_error, msg, code, e));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        builder.setMessageResId(R.string.play_services_leaderboard_achievement_error);
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }

    /**
     * Removes the id from the pending set if it is there; otherwise it removes the id from the
     * queued set and saves. An id found in neither set is ignored, and only a queued-set change
     * triggers save.
     */
    public final void toggleUnlockId(long id) {
        UnlockQueue unlockQueue = this.unlockQueue;
        if (unlockQueue.pendingIds.contains(id)) {
            unlockQueue.pendingIds.remove(id);
        } else {
            Set<Long> queuedIds = unlockQueue.queuedIds;
            if (queuedIds.contains(id)) {
                queuedIds.remove(id);
                unlockQueue.save();
            }
        }
    }

}
