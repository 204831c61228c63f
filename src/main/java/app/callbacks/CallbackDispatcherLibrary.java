/*
 * Serves several callback interfaces from one object. kind picks the behaviour, and target holds
 * the object that behaviour acts on; both are fixed at construction. a() runs work through a
 * target store, or reads the log_event_dropped table inside a transaction. apply() either posts a
 * gzipped JSON request over HttpURLConnection and turns the outcome into a status result, or
 * groups cursor rows into sets keyed by id. b() runs the target, e() hands a provided component to
 * it, and k() handles a finished task by deleting a report file or counting down a latch.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.preference.Preference;

import cards.CardSet;
import bridge.game.Seat;

import com.briteren.android.cards.preferences.PlayerComputerLevelsPreference;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;
import com.briteren.cards.game.move.BidMove;
import com.briteren.cards.game.move.Move;
import com.briteren.cards.game.move.MoveType;
import com.briteren.cards.game.move.ResetMove;
import com.briteren.cards.game.move.TypedMove;

import engine.GameEngine;
import engine.TurnInfo;

import events.CycleEndEvent;
import events.GameEndEvent;
import events.GameEvent;
import events.MoveEvent;
import events.TurnEvent;

import game.GamePhase;
import game.GameRecord;
import game.Player;
import game.PlayerObserver;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import l6.w_2;

import runner.GameRunner;

import s2.k_2;

import s4.u_2;

import app.prinera.tasks.CardSelectionPrompt;
import app.prinera.tasks.GameController;

import t2.f_2;
import t2.h_2;
import t2.j_2;
import t2.l_2;

import ui.UiPlayerObserver;
import ui.UiTask;

import y0.n_2;

/**
 * The library kinds of CallbackDispatcher (datatransport, Crashlytics, Play Billing and Tasks
 * callbacks that R8 merged into the app's dispatcher). Nothing in the app creates them; they are
 * kept here, out of the build.
 */
public final class CallbackDispatcherLibrary implements u2.b_2, j_2, j0.d_2, b7.a_2, y4.a_2, y5.c_2, n_2 {

    /**
     * Chooses the branch in a(), apply() and k(); b() and e() ignore it and use only target.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so kind and target must be paired as that branch
     * expects, or the cast throws ClassCastException.
     */
    public final Object target;
    

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object a() {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 2:
                l_2 store = (l_2) target;
                // Takes the value returned by a() on store.v, subtracts store.x.d, and passes the
                // difference into store.c inside an f_2 built with the store. The result is
                // unboxed as an Integer.
                long l = ((v2.b_2) store.v).a() - store.x.d;
                return ((Integer) store.c(new f_2(store, l))).intValue();
            case 3:
                // The store is reached through the target's i field. getClass() throws
                // NullPointerException right here if that field is null, before c is called.
                l_2 eventStore = (l_2) ((s2.j_2) target).i;
                eventStore.getClass();
                eventStore.c(new h_2(eventStore, 0));
                return null;
            case 4:
                l_2 droppedStore = (l_2) target;
                droppedStore.getClass();
                b2.h_2 counts = new b2.h_2(10);
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = droppedStore.a();
                // The query and the row handling run in one transaction, which is marked
                // successful only if both finish; endTransaction in finally runs either way.
                database.beginTransaction();
                try {
                    // Each row has a log source, a reason and a dropped count. The cursor goes to
                    // l_2.g together with an r2.b_2 handler (kind 3) built over hashMap and
                    // counts. The q2.a_2 it returns is the result.
                    q2.a_2 result = (q2.a_2) l_2.g(
                            database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]),
                            new r2.b_2(droppedStore, hashMap, counts, 3));
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            default:
                // The work item's b store returns an Iterable through c. Every element is passed
                // to the a method of the item's c object with 1 and false.
                k_2 work = (k_2) target;
                Iterable iterable = (Iterable) ((l_2) work.b).c(new a7.c_2(1));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    ((s2.d_2) work.c).a((n2.i_2) it.next(), 1, false);
                }
                return null;
        }
    }   
    

    @Override
    public final Object apply(Object obj) {
        try {
            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 1:
                    l2.d_2 backend = (l2.d_2) target;
                    l2.b_2 request = (l2.b_2) obj;

                    // The request supplies the URL in a, the body in b and an optional API key in
                    // c.
                    URL url = request.a;
                    // Level 4 is Log.INFO and level 6 below is Log.ERROR.
                    if (Log.isLoggable(u_2.D("CctTransportBackend"), 4)) {
                        String.format("Making request to: %s", new Object[]{url});
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30,000 ms; the read timeout comes from
                    // backend.g.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed, so a 301, 302 or 307 comes back to the code
                    // below as a status.
                    connection.setInstanceFollowRedirects(false);
                    
                    connection.setRequestMethod("POST");
                    
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    
                    // The body is sent as gzip-compressed JSON, and a gzip-encoded reply is
                    // accepted.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    
                    connection.setRequestProperty("Content-Type", "application/json");
                    
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    
                    String apiKey = request.c;
                    
                    // The key header is set only when the request carries a key.
                    if (apiKey != null) {
                        
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Write phase: backend.a serializes the body into a writer over a gzip stream
                    // over the connection's stream. Each stream is closed on success and on
                    // failure, and errors from close are added as suppressed exceptions, as
                    // try-with-resources would do.
                    try {
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            OutputStream gzipStream = new GZIPOutputStream(outputStream);
                            try {
                                backend.a.q(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                            } catch (Throwable th3) {
                                try {
                                    gzipStream.close();
                                } catch (Throwable th4) {
                                    th3.addSuppressed(th4);
                                }
                                throw th3;
                            }
                            // Closing the gzip stream writes the gzip trailer before the
                            // connection stream is closed.
                            gzipStream.close();
                        } catch (Throwable th5) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th6) {
                                    th5.addSuppressed(th6);
                                }
                            }
                            throw th5;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e2) {
                        Log.isLoggable(u_2.D("CctTransportBackend"), 6);
                        return new l2.c_2(500, null, 0L);
                    } catch (v6.b_2 | IOException e4) {
                        Log.isLoggable(u_2.D("CctTransportBackend"), 6);
                        return new l2.c_2(400, null, 0L);
                    }
                    // getResponseCode waits for the server's reply. Exceptions thrown from here on
                    // are not caught by the write-phase handlers and reach the outer catch.
                    int responseCode = connection.getResponseCode();
                    Integer statusCode = Integer.valueOf(responseCode);
                    if (Log.isLoggable(u_2.D("CctTransportBackend"), 4)) {
                        String.format("Status Code: %d", new Object[]{statusCode});
                    }
                    u_2.s(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    u_2.s(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                    // Example: a 307 reply returns (307, URL from the Location header, 0L) without
                    // reading the body.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new l2.c_2(responseCode, new URL(connection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 status, such as 404, returns (404, null, 0L).
                    if (responseCode != 200) {
                        return new l2.c_2(responseCode, null, 0L);
                    }
                    InputStream inputStream = connection.getInputStream();
                    l2.c_2 response;
                    try {
                        InputStream responseStream;
                        // The body is decompressed only when the reply's Content-Encoding is
                        // exactly "gzip".
                        if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                            responseStream = new GZIPInputStream(inputStream);
                        } else {
                            responseStream = inputStream;
                        }
                        try {
                            // m2.n_2.a parses the reader, and the a field of its result becomes
                            // the third value of the response.
                            response = new l2.c_2(responseCode, null,
                                    m2.n_2.a(new BufferedReader(new InputStreamReader(responseStream))).a);
                        } catch (Throwable th) {
                            if (responseStream != null) {
                                try {
                                    responseStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (responseStream != null) {
                            responseStream.close();
                        }
                    } catch (Throwable th7) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable th8) {
                                th7.addSuppressed(th8);
                            }
                        }
                        throw th7;
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return response;
                // Every kind other than 1 treats target as a Map and obj as a Cursor. Column 0 is
                // the long key, and columns 1 and 2 make a t2.k_2 that is added to that key's set.
                default:
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) obj;
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(j));
                        // A key's set is created on the key's first row, so later rows with the
                        // same key add to the same set.
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(j), set);
                        }
                        String name = cursor.getString(1);
                        set.add(new t2.k_2(name, cursor.getString(2)));
                    }
                    return null;
            }
        } catch (Throwable thrown) {
            // apply declares no checked exceptions, so any Throwable, including IOException, is
            // rethrown unwrapped through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * The result is ignored; the target Runnable is run.
     */
    @Override
    public final void b(h2.f_2 result) {
        ((Runnable) this.target).run();
    }



    @Override
    public final void e(b7.c_2 provider) {
        // The component from the provider is passed to the handler's b.set; level 3 is Log.DEBUG.
        i6.b_2 deferredHandler = (i6.b_2) this.target;
        deferredHandler.getClass();
        Log.isLoggable("FirebaseCrashlytics", 3);
        i6.a_2 component = (i6.a_2) provider.get();
        deferredHandler.b.set(component);
    }



    /**
     * Kind 11 handles the result of a report task; any other kind counts down the target latch and
     * returns null.
     */
    @Override
    public final Object k(y4.i_2 task) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 11:
                w_2 uploader = (w_2) target;
                uploader.getClass();
                boolean success = true;
                // On success the report's file is deleted. Whether the delete works changes only
                // the logging path, and success stays true either way.
                if (task.g()) {
                    l6.a_2 report = (l6.a_2) task.e();
                    String reportId = report.b;
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    File file = report.c;
                    if (file.delete()) {
                        file.getPath();
                        Log.isLoggable("FirebaseCrashlytics", 3);
                    } else {
                        file.getPath();
                    }
                } else {
                    // On failure task.d() is called and false is returned.
                    task.d();
                    success = false;
                }
                return Boolean.valueOf(success);
            default:
                ((CountDownLatch) target).countDown();
                return null;
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged. At
        // a call site T is inferred as RuntimeException, and the RuntimeException return type lets
        // callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
