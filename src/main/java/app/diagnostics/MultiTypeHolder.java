/*
 * Keeps three untyped slots (primary, secondary, tertiary) and an integer kind, and each
 * constructor fills the slots with different types, so every method must be called only on an
 * instance whose slots hold what its casts expect. Static helpers turn a SettingsRequest into
 * request headers and a string map. The build methods check required slots and throw
 * IllegalStateException naming each missing property. buildConsentRequest reads an Application
 * from primary, a ConsentHelper from secondary and a ConsentStateProvider from tertiary, and fills
 * a request with app id, ad id, debug flags, locale, device, screen, cutout, package and version
 * data. post and postObserverUpdate dispatch work through the executor and Handler stored by their
 * matching constructors.
 */
package app.diagnostics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.lifecycle.m_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

import com.google.android.gms.internal.ads.ar;
import com.google.android.gms.internal.ads.ef;
import com.google.gson.internal.n_2;

import adapter.ItemBinder;
import adapter.DeleteAllStatement;

import ads.AdIdProvider;

import app.ui.ConsentHelper;

import auth.AuthToken;
import auth.TokenSource;

import consent.ConsentDebugFlag;
import consent.ConsentStateProvider;
import consent.CutoutRect;
import consent.DbCursors;
import consent.DeviceInfo;
import consent.HostCallback;

import core.GameApp;

import database.InsertAdapter;
import database.SqliteDatabase;
import database.SqliteStatement;

import debug.ConsentFormState;

import device.ClientInfo;

import errors.AdIdException;

import executor.SerialExecutor;

import io.ByteInput;
import io.ByteReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import jobs.Scheduler;

import logging.Logger;

import net.ApiResponse;
import net.CardMapBuilder;

import org.json.JSONObject;

import reporting.InstallationId;
import reporting.ResourceUtils;

import reports.FrameList;
import reports.GameFragment;

import request.ConsentRequest;

import results.ResultProvider;

import scheduling.Priority;

import screen.ScreenInfo;

import settings.SettingsRequest;

import solver.Matrix;
import solver.Pair;

import sqlite.DbStatement;

import tasks.Dispatcher;
import tasks.Transformer;

import transport.RequestOptions;
import transport.SendRequest;

import util.collect.Checks;

import version.VersionInfo;

/**
 * Holder shared by several unrelated components; {@code kind} tells which role an instance plays.
 * Kind 0, the app's GameStatistics DAO, now lives in GameStatisticsDao. The other kinds are
 * library code that nothing in the app creates; this file is kept out of the build.
 */
public final class MultiTypeHolder implements ResultProvider, Transformer, ByteReader, n_2 {

    /**
     * The meaning and type of each slot depend on kind; callers cast them back to whatever the
     * matching constructor or setter stored, and a wrong cast throws ClassCastException.
     */
    public Object tertiary;
    public Object secondary;
    public Object primary;

    /**
     * Every constructor sets this role tag; toString is the only method here that switches on it,
     * and only kind 2 gets a custom format.
     */
    public int kind;

    /**
     * Passes flags 0, but the three-argument constructor ignores the flags value anyway.
     */
    public MultiTypeHolder(String url, RequestOptions options){
        this(url,options,0);
    }

    /**
     * Kind 18: URL in primary, options in secondary and the default Logger in tertiary, which
     * parseJsonResponse casts back to log. A null URL throws after kind is set but before any slot
     * is filled.
     */
    public MultiTypeHolder(String str, RequestOptions options, int flags) {
        Logger logger = Logger.DEFAULT;
        this.kind = 18;
        if (str == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.tertiary = logger;
        this.secondary = options;
        this.primary = str;
    }

    /**
     * Every header goes through putHeader, so a null value such as a missing display version is
     * skipped rather than stored. The installation id is fetched on every call, not cached here.
     */
    public static void addCrashlyticsHeaders(androidx.activity.result.d_2 request, SettingsRequest settings) {
        putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", (String) settings.googleAppId);
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.2");
        putHeader(request, "Accept", "application/json");
        putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", (String) settings.deviceModel);
        putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", (String) settings.osBuildVersion);
        putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", settings.osDisplayVersion);
        putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationId) settings.installationIdProvider).getId());
    }

    /**
     * Returns a string-to-string map; source is written in decimal, e.g. 4 becomes "4". The
     * instance key is added only when instanceId is non-empty, so both null and "" leave it out.
     */
    public static HashMap createInstanceMap(SettingsRequest settings) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", (String) settings.buildVersion);
        hashMap.put("display_version", (String) settings.displayVersion);
        hashMap.put("source", Integer.toString(settings.source));
        String str = settings.instanceId;
        if (!TextUtils.isEmpty(str)) {
            hashMap.put("instance", str);
        }
        return hashMap;
    }

    /**
     * A null value is dropped without error; the request's x field must hold a Map or the cast
     * throws.
     */
    public static void putHeader(androidx.activity.result.d_2 request, String str, String str2) {
        if (str2 != null) {
            ((Map) request.x).put(str, str2);
        }
    }

    /**
     * The flags argument is ignored; construction is identical to the one-argument form.
     */
    public MultiTypeHolder(GameApp app,int flags){
        this(app);
    }

    /** Detects whether the app was built with Unity or Flutter. */
    public MultiTypeHolder(GameApp app) {
        // Checks run in order: a non-zero string resource id wins first, then the asset probe, and
        // if both fail primary and secondary are both null.
        this.kind = 15;
        this.tertiary = app;
        // Only a non-zero id is treated as found, and its string value then goes into secondary.
        int resourceId = ResourceUtils.getResourceId((Context) app.context, "com.google.firebase.crashlytics.unity_version", "string");
        boolean isFlutter = false;
        if (resourceId != 0) {
            this.primary = "Unity";
            this.secondary = ((Context) app.context).getResources().getString(resourceId);
            Log.isLoggable("FirebaseCrashlytics", 2);
            return;
        }
        if (((Context) app.context).getAssets() != null) {
            // The asset is opened only to test that it is present; the stream is closed
            // immediately and an IOException just means it is absent.
            try {
                InputStream open = ((Context) app.context).getAssets().open("flutter_assets/NOTICES.Z");
                if (open != null) {
                    open.close();
                }
                isFlutter = true;
            } catch (IOException e) {
            }
        }
        if (isFlutter) {
            this.primary = "Flutter";
            this.secondary = null;
            Log.isLoggable("FirebaseCrashlytics", 2);
            return;
        }
        this.primary = null;
        this.secondary = null;
    }

    /**
     * Arguments arrive as tertiary, primary, secondary, unlike the five-argument form, which takes
     * primary, secondary, tertiary; mixing them up silently misplaces values.
     */
    public MultiTypeHolder(Object tertiary, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 4: the Handler is created with no Looper argument, so it binds to the calling thread
     * and throws if that thread has no Looper. postObserverUpdate later uses both slots.
     */
    public MultiTypeHolder(s_2 provider) {
        this.kind = 4;
        Checks.checkNotNull(provider, "provider");
        this.primary = new u_2(provider);
        this.secondary = new Handler();
    }

    /**
     * Kind 2 leaves primary null, so toString on such an instance prints "[ ] null" until primary
     * is given a Matrix.
     */
    public MultiTypeHolder(Pair pair, Pair pair2) {
        this.kind = 2;
        this.tertiary = pair;
        this.secondary = pair2;
    }

    /**
     * Kind 3: primary holds the runnable, secondary a copy-on-write list and tertiary a plain
     * HashMap.
     */
    public MultiTypeHolder(Runnable runnable) {
        this.kind = 3;
        this.secondary = new CopyOnWriteArrayList();
        this.tertiary = new HashMap();
        this.primary = runnable;
    }

    /**
     * Kind 9: the three values are stored as given, with the Uri in tertiary.
     */
    public MultiTypeHolder(ef efVar, Context context, Uri uri) {
        this.kind = 9;
        this.primary = efVar;
        this.secondary = context;
        this.tertiary = uri;
    }

    /**
     * The unused int only tells this overload apart from the four-argument one with the other slot
     * order.
     */
    public MultiTypeHolder(Object primary, Object secondary, Object tertiary, int kind, int unused) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 10: string in tertiary, cursor callback in primary, scheduler in secondary.
     */
    public MultiTypeHolder(String str, DbCursors callback, Scheduler scheduler) {
        this.kind = 10;
        this.tertiary = str;
        this.primary = callback;
        this.secondary = scheduler;
    }

    /**
     * Kind 6: the Handler uses the main Looper, so this can be built on any thread. Tasks passed
     * to post go to the SerialExecutor wrapping the given executor, and the Dispatcher receives
     * this holder.
     */
    public MultiTypeHolder(Executor executor) {
        this.kind = 6;
        this.secondary = new Handler(Looper.getMainLooper());
        this.tertiary = new Dispatcher(0, this);
        this.primary = new SerialExecutor(executor);
    }

    /**
     * Kinds 7, 12, 17 and 19 leave all three slots null; every other kind starts primary and
     * secondary as immutable empty lists, which callers must replace rather than add to.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
            case 12:
            case 17:
            case 19:
                return;
            default:
                this.primary = Collections.emptyList();
                this.secondary = Collections.emptyList();
                return;
        }
    }

    @Override
    public final void readInto(ByteInput byteInput, int length) throws IOException {
        try {
            byteInput.read((byte[]) this.primary, ((int[]) this.secondary)[0], length);
            int[] offset = (int[]) this.secondary;
            offset[0] = offset[0] + length;
        } finally {
            byteInput.close();
        }
    }

    /**
     * Only the expiration timestamp is checked; a null token string or source is passed through
     * unchanged.
     */
    public final AuthToken buildAuthToken() {
        String str = ((Long) this.secondary) == null ? " tokenExpirationTimestamp" : "";
        if (!str.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(str));
        }
        return new AuthToken((String) this.primary, (Long) this.secondary, (TokenSource) this.tertiary);
    }

    /**
     * Every missing field is collected before throwing, e.g. both null gives "Missing required
     * properties: backendName priority"; the payload bytes in secondary may be null.
     */
    public final SendRequest buildBackendRequest() {
        String str = ((String) this.primary) == null ? " backendName" : "";
        if (((Priority) this.tertiary) == null) {
            str = str.concat(" priority");
        }
        if (str.isEmpty()) {
            return new SendRequest((String) this.primary, (byte[]) this.secondary, (Priority) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    public final GameFragment buildProcessInfo() {
        // Name, importance and frames are all required; e.g. a missing name and importance yields
        // the message suffix " name importance".
        String str = ((String) this.primary) == null ? " name" : "";
        if (((Integer) this.secondary) == null) {
            str = str.concat(" importance");
        }
        if (((FrameList) this.tertiary) == null) {
            str = androidx.activity.h_2.m(str, " frames");
        }
        if (str.isEmpty()) {
            return new GameFragment((String) this.primary, (Integer) this.secondary, (FrameList) this.tertiary);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /** Always fails. */
    @Override
    public final Object l() {
        androidx.activity.h_2.t(this.primary);
        throw null;
    }

    /**
     * primary must hold the SerialExecutor from the Executor constructor (kind 6), otherwise the
     * cast throws.
     */
    public final void post(Runnable runnable) {
        ((SerialExecutor) this.primary).execute(runnable);
    }

    @Override
    public final String toString() {
        // Kind 2 prints the nine strengths values of the Matrix in primary, separated by spaces
        // inside "[ ... ] ", then the matrix's own toString; every other kind uses Object's
        // default.
        switch (this.kind) {
            case 2:
                String str = "[ ";
                if (((Matrix) this.primary) != null) {
                    for (int i = 0; i < 9; i++) {
                        str = str + ((Matrix) this.primary).strengths[i] + " ";
                    }
                }
                return str + "] " + (Matrix) this.primary;
            default:
                return super.toString();
        }
    }

    /**
     * Requires the Logger set by the URL constructor in tertiary.
     */
    public final JSONObject parseJsonResponse(ApiResponse response) {
        int code = response.code;

        ((Logger) this.tertiary).canLog(2);

        boolean success;
        // Only 200 to 203 count as success; e.g. 204 or 404 returns null.
        if (code != 200 && code != 201 && code != 202 && code != 203) {
            success = false;
        } else {
            success = true;
        }
        if (success) {
            String body = response.body;
            try {
                // A body that is not valid JSON also returns null, so callers can't tell a failed
                // status from an unparsable body.
                return new JSONObject(body);
            } catch (Exception e) {
                ((Logger) this.tertiary).canLog(5);

                ((Logger) this.tertiary).canLog(5);

                return null;
            }
        }

        ((Logger) this.tertiary).canLog(6);

        return null;
    }

    /**
     * Steps run in order: debug settings, application id, advertising id, debug flags, consent
     * state, locale, client, screen, app and version info. A missing application id throws
     * HostCallback with code 3.
     */
    public final ar buildConsentRequest(Activity activity, ConsentRequest consentRequest) throws HostCallback {
        ConsentFormState debugSettings = consentRequest.debugSettings;
        // With no debug settings supplied, debug mode is on when running on an emulator, when the
        // hashed device id is in the test list, or when forced testing is set.
        if (debugSettings == null) {
            CardMapBuilder builder = new CardMapBuilder((Application) this.primary);
            Context context = (Context) builder.context;
            List<String> list = (List) builder.testDeviceIds;
            boolean debug = true;
            if (!DeviceInfo.isEmulator()
                    && !list.contains(DeviceInfo.getHashedDeviceId(context))
                    && !builder.forceTesting) {
                debug = false;
            }
            debugSettings = new ConsentFormState(debug, builder);
        }
        ar request = new ar();
        String appId = consentRequest.appId;
        // Falls back to the manifest meta-data (flag 128 asks for it); a missing package or
        // meta-data leaves appId empty, which then throws.
        if (TextUtils.isEmpty(appId)) {
            BaseBundle bundle = null;
            try {
                bundle = ((Application) this.primary).getPackageManager().getApplicationInfo(((Application) this.primary).getPackageName(), 128).metaData;
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (bundle != null) {
                appId = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
            if (TextUtils.isEmpty(appId)) {
                throw new HostCallback(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
            }
        }
        request.u = appId;
        // The advertising id is looked up only when the request is not marked under age; lookup
        // failures are swallowed and leave v unset.
        if (!consentRequest.underAge) {
            ConsentHelper helper = (ConsentHelper) this.secondary;
            helper.getClass();
            String adId = null;
            try {
                adId = AdIdProvider.getInfo((Application) helper.application).id;
            } catch (IOException | AdIdException e) {
            }
            if (adId != null) {
                request.v = adId;
            }
        }
        List debugFlags;
        // In debug mode geography 1 adds the EEA override, 2 the non-EEA override and any other
        // value none, and the previewing flag is always added; e.g. geography 2 gives
        // [GEO_OVERRIDE_NON_EEA, PREVIEWING_DEBUG_MESSAGES].
        if (!debugSettings.debug) {
            debugFlags = Collections.emptyList();
        } else {
            ArrayList flags = new ArrayList();
            int geography = debugSettings.geography;
            if (geography == 1) {
                flags.add(ConsentDebugFlag.GEO_OVERRIDE_EEA);
            } else if (geography == 2) {
                flags.add(ConsentDebugFlag.GEO_OVERRIDE_NON_EEA);
            }
            flags.add(ConsentDebugFlag.PREVIEWING_DEBUG_MESSAGES);
            debugFlags = flags;
        }
        request.D = debugFlags;
        request.z = ((ConsentStateProvider) this.tertiary).getState();
        request.y = consentRequest.underAge;
        int sdkInt = Build.VERSION.SDK_INT;
        request.x = Locale.getDefault().toLanguageTag();
        ClientInfo clientInfo = new ClientInfo(0);
        clientInfo.apiLevel = sdkInt;
        clientInfo.model = Build.MODEL;
        clientInfo.platform = 2;
        request.w = clientInfo;
        Configuration configuration = ((Application) this.primary).getResources().getConfiguration();
        ((Application) this.primary).getResources().getConfiguration();
        // Width and height are in dp from the configuration; density comes from the display
        // metrics.
        ScreenInfo screenInfo = new ScreenInfo(11);
        screenInfo.width = configuration.screenWidthDp;
        screenInfo.height = configuration.screenHeightDp;
        screenInfo.density = ((Application) this.primary).getResources().getDisplayMetrics().density;
        screenInfo.cutoutRects = getCutoutRects(activity);
        request.A = screenInfo;
        Context appContext = (Application) this.primary;
        PackageInfo packageInfo = null;
        try {
            packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Kind 12 starts with all slots null, so tertiary (the version code) stays null when
        // package info could not be read.
        MultiTypeHolder appInfo = new MultiTypeHolder(12);
        appInfo.primary = appContext.getPackageName();
        CharSequence applicationLabel = ((Application) this.primary).getPackageManager().getApplicationLabel(((Application) this.primary).getApplicationInfo());
        appInfo.secondary = applicationLabel != null ? applicationLabel.toString() : null;
        if (packageInfo != null) {
            // getLongVersionCode exists only from API 28; older releases use the int versionCode.
            appInfo.tertiary = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
        }
        request.B = appInfo;
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.version = "2.1.0";
        request.C = versionInfo;
        return request;
    }

    /**
     * Copies the four edges as-is; a null rect gives null.
     */
    private static CutoutRect toCutoutRect(Rect rect) {
        if (rect == null) {
            return null;
        }
        CutoutRect cutoutRect = new CutoutRect();
        cutoutRect.left = rect.left;
        cutoutRect.right = rect.right;
        cutoutRect.top = rect.top;
        cutoutRect.bottom = rect.bottom;
        return cutoutRect;
    }

    /**
     * Returns an empty list below API 28 or when any step from activity to window, decor view,
     * insets or cutout yields null, e.g. a null activity.
     */
    private List getCutoutRects(Activity activity) {
        if (Build.VERSION.SDK_INT < 28) {
            return Collections.emptyList();
        }
        Window window = activity == null ? null : activity.getWindow();
        View decorView = window == null ? null : window.getDecorView();
        WindowInsets rootWindowInsets = decorView == null ? null : decorView.getRootWindowInsets();
        DisplayCutout displayCutout = rootWindowInsets == null ? null : rootWindowInsets.getDisplayCutout();
        if (displayCutout == null) {
            return Collections.emptyList();
        }
        androidx.emoji2.text.b_2.v(displayCutout);
        ArrayList arrayList = new ArrayList();
        List<Rect> boundingRects = displayCutout.getBoundingRects();
        // Null rects are skipped, so the list may be shorter than getBoundingRects.
        for (Rect rect : boundingRects) {
            CutoutRect cutoutRect = toCutoutRect(rect);
            if (cutoutRect != null) {
                arrayList.add(cutoutRect);
            }
        }
        return arrayList;
    }

    /**
     * Runs the previously stored runnable synchronously before replacing it, then posts the new
     * one at the front of the Handler's queue; tertiary always holds the most recently posted
     * runnable.
     */
    public final void postObserverUpdate(m_2 event) {
        r0_2 previous = (r0_2) this.tertiary;
        if (previous != null) {
            previous.run();
        }
        r0_2 runnable = new r0_2((u_2) this.primary, event);
        this.tertiary = runnable;
        ((Handler) this.secondary).postAtFrontOfQueue(runnable);
    }

    /**
     * A null name throws here, so buildBackendRequest reports backendName missing only when this
     * setter was never called.
     */
    public final void setBackendName(String str) {
        if (str == null) {
            throw new NullPointerException("Null backendName");
        } else {
            this.primary = str;
        }
    }

    /**
     * Same rule as setBackendName: null throws NullPointerException at once instead of waiting for
     * the build check.
     */
    public final void setPriority(Priority priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        } else {
            this.tertiary = priority;
        }
    }
}
