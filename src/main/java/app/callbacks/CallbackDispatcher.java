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
 * Routes every interface callback by kind onto the single target object. The target's runtime type
 * must match the kind used, or the casts below throw ClassCastException.
 */
public final class CallbackDispatcher implements u2.b_2, j_2, j0.d_2, b7.a_2, y4.a_2, y5.c_2, GameController, n_2, m8.a_2 {

    public final int kind;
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
                long l = ((v2.b_2) store.v).a() - store.x.d;
                return ((Integer) store.c(new f_2(store, l))).intValue();
            case 3:
                l_2 eventStore = (l_2) ((s2.j_2) target).i;
                // getClass() is used only as a null check: a null store throws
                // NullPointerException here, before any work is queued.
                eventStore.getClass();
                eventStore.c(new h_2(eventStore, 0));
                return null;
            case 4:
                l_2 droppedStore = (l_2) target;
                droppedStore.getClass();
                b2.h_2 counts = new b2.h_2(10);
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = droppedStore.a();
                // The read runs inside one transaction. setTransactionSuccessful is reached only
                // if the row mapping returns normally, and the finally block always ends the
                // transaction, so a throw while mapping rolls it back.
                database.beginTransaction();
                try {
                    q2.a_2 result = (q2.a_2) l_2.g(
                            database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]),
                            new r2.b_2(droppedStore, hashMap, counts, 3));
                    database.setTransactionSuccessful();
                    // The finally block still runs endTransaction before the caller receives the
                    // result.
                    return result;
                } finally {
                    database.endTransaction();
                }
            default:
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
    public final void accept(Object event) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 16:
                GameEngine engine = (GameEngine) target;
                GameEvent gameEvent = (GameEvent) event;
                GameRecord record = engine.record;

                // Moves are grouped in fours. The fourth move flushes the group to the move log,
                // and a ResetMove in the group clears the active move.
                if (gameEvent instanceof MoveEvent) {

                    Move moveDesc = ((MoveEvent) gameEvent).move;
                    ArrayList listMovesDesc = engine.trickMoves;
                    listMovesDesc.add(moveDesc);
                    if (listMovesDesc.size() == 4) {
                        record.getClass();
                        ArrayList moveNames = new ArrayList();
                        Iterator it = listMovesDesc.iterator();
                        while (it.hasNext()) {
                            Move move = (Move) it.next();
                            moveNames.add(move.toString());
                            if (move instanceof ResetMove) {
                                record.activeMove = null;
                            }
                        }
                        // For example, moves A, B, C, D are written as the single line "A|B|C|D".
                        record.moveLog.write(String.join("|", moveNames));
                        record.currentMoves.clear();
                        listMovesDesc.clear();
                    }
                    // moveCount keeps counting across groups. A CycleEndEvent is posted after
                    // every fourth move overall, so moves 4, 8 and 12 each post one.
                    engine.moveCount = engine.moveCount + 1;
                    if (engine.moveCount % 4 == 0) {
                        engine.events.c(new CycleEndEvent());
                    }
                } else if (gameEvent instanceof CycleEndEvent) {
                    // The engine advances before the phase check, so the check sees the state
                    // after the cycle ends.
                    engine.advance();
                    if (record.getEntry(0).phase == GamePhase.endGame) {
                        engine.events.c(new GameEndEvent());
                    }
                }
                break;
            default:
                GameRunner runner = (GameRunner) target;
                GameEvent gameEvent2 = (GameEvent) event;

                if (gameEvent2 instanceof TurnEvent) {


                    int listenerIndex = ((TurnEvent) gameEvent2).player;
                    TurnInfo turnInfo = ((TurnEvent) gameEvent2).turnInfo;
                    // Null check only: a TurnEvent without turn info fails here.
                    turnInfo.getClass();


                    PlayerObserver observer = ((PlayerObserver[]) runner.observers)[listenerIndex];


                    // A seat with no observer gets no UI start, no pacing and no latch. Its move
                    // is posted as soon as it is chosen.
                    if (observer != null) {
                        UiPlayerObserver uiObserver = (UiPlayerObserver) observer;
                        uiObserver.activity.runOnUiThread(new androidx.activity.d_2(15, uiObserver));
                        // The timer starts before chooseMove, so the measured time j includes the
                        // player's own thinking.
                        uiObserver.turnStartTime = System.currentTimeMillis();
                    }


                    Move chosenMove = ((Player) runner.players.get(listenerIndex)).chooseMove(listenerIndex, turnInfo.state);
                    

                    w8.b_2 notificationChannel = runner.engine.events;
                    if (observer != null) {


                        UiPlayerObserver uiObserver = (UiPlayerObserver) observer;
                        // A fresh latch is set before the UI task is queued, so the UI side always
                        // counts down the latch this thread waits on.
                        uiObserver.latch = new CountDownLatch(1);
                        
                        if (chosenMove.isPlayCard()
                                || (chosenMove instanceof TypedMove && ((TypedMove) chosenMove).type == MoveType.claim)
                                || chosenMove instanceof BidMove) {
                            long j = System.currentTimeMillis() - uiObserver.turnStartTime;
                            // Wait out the configured minimum think time and the running average of past think times.
                            long[] thinkTimes = {0L, 250L, 500L, 1000L, 2000L, 4000L};
                            SharedPreferences preferences = PrineRaApplication.appPreferences.preferences;
                            // The preference stores an index into thinkTimes, not milliseconds. A
                            // missing key means no minimum, and an index outside 0..5 throws.
                            long minThinkTime = preferences.contains("minComputerThinkTime")
                                    ? thinkTimes[preferences.getInt("minComputerThinkTime", 0)] : 0L;
                            // The delay is the larger shortfall against the minimum or the
                            // average, never below zero. With a minimum of 500, an average of 300
                            // and j = 120, the delay is 380 ms.
                            long computerDelay = Math.max(Math.max(minThinkTime - j, 0L),
                                    Math.max(UiPlayerObserver.POLL_INTERVAL_MS - j, 0L));
                            // Delays of 10 ms or less are skipped.
                            if (computerDelay > 10L) {
                                try {
                                    Thread.sleep(computerDelay);
                                } catch (InterruptedException interruptedException) {
                                    interruptedException.printStackTrace();
                                }
                            }
                            long average = UiPlayerObserver.POLL_INTERVAL_MS;
                            // The average rises fast and falls slowly. With an average of 300, j =
                            // 500 gives 440, and j = 100 gives 240.
                            if (j > average) {
                                UiPlayerObserver.POLL_INTERVAL_MS = (long) (((double) j * 0.7d) + ((double) average * 0.3d));
                            } else {
                                UiPlayerObserver.POLL_INTERVAL_MS = (long) (((double) j * 0.3d) + ((double) average * 0.7d));
                            }
                        }
                        UiTask hintMove = new UiTask(uiObserver, chosenMove, 0);
                        uiObserver.activity.runOnUiThread(hintMove);

                        try {
                            // This thread blocks until the UI counts the latch down. An interrupt
                            // is only logged, and the move is still posted.
                            uiObserver.latch.await();
                        } catch (InterruptedException e) {
                            UiPlayerObserver.LOG.i("interrupted");
                        }
                    }

                    notificationChannel.c(new MoveEvent(chosenMove));
                }
                break;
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

                    URL url = request.a;
                    if (Log.isLoggable(u_2.D("CctTransportBackend"), 4)) {
                        String.format("Making request to: %s", new Object[]{url});
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is 30 s, while the read timeout comes from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is returned with its
                    // Location so the caller decides whether to resend.
                    connection.setInstanceFollowRedirects(false);
                    
                    connection.setRequestMethod("POST");
                    
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                    
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    
                    connection.setRequestProperty("Content-Type", "application/json");
                    
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    
                    String apiKey = request.c;
                    
                    if (apiKey != null) {
                        
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try {
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            // The gzip stream is closed before the output stream so the compressed
                            // data is complete before the request is sent.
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
                    // This read is outside the write try, so an IOException here is not mapped to
                    // a code. It leaves through sneakyThrow.
                    int responseCode = connection.getResponseCode();
                    Integer statusCode = Integer.valueOf(responseCode);
                    if (Log.isLoggable(u_2.D("CctTransportBackend"), 4)) {
                        String.format("Status Code: %d", new Object[]{statusCode});
                    }
                    u_2.s(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                    u_2.s(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new l2.c_2(responseCode, new URL(connection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 status returns its code with no body parsed.
                    if (responseCode != 200) {
                        return new l2.c_2(responseCode, null, 0L);
                    }
                    InputStream inputStream = connection.getInputStream();
                    l2.c_2 response;
                    try {
                        InputStream responseStream;
                        // The body is decompressed only when the server labels it gzip, even
                        // though gzip is requested.
                        if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                            responseStream = new GZIPInputStream(inputStream);
                        } else {
                            responseStream = inputStream;
                        }
                        try {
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
                    // The streams close innermost first, the decoder before the raw input stream.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    return response;
                default:
                    Map map = (Map) target;
                    Cursor cursor = (Cursor) obj;
                    // Reads the cursor from its current position to the end without closing it.
                    // Rows are grouped into the target map by the long in column 0, with a new set
                    // created on the first row for each key.
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(j));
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
            // Any failure, including a checked IOException, is rethrown unchanged and unwrapped
            // even though apply declares none.
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public final void b(h2.f_2 result) {
        ((Runnable) this.target).run();
    }


    @Override
    public final void onCardsSelected(CardSet selectedCards) {

        ArrayList cards;
        CardSet cardSet2 = ((CardSelectionPrompt) this.target).selectableCards;

        // Once the first branch runs, the selection holds every selectable card.
        if (!selectedCards.containsAll(cardSet2)) {
            // Add the selectable cards to the selection and recount it.
            int numCards;
            int[] numCards2 = selectedCards.bits.words;
            int[] countsPerRank = cardSet2.bits.words;
            int total = 0;
            int i;
            for (i = 0; i < 5; i++) {
                // The selection's words are updated in place, and count is recomputed from the
                // merged words rather than adjusted.
                numCards = numCards2[i] | countsPerRank[i];
                total += ((byte[]) CardSet.LOOKUP.table.bitCounts)[numCards];
                numCards2[i] = numCards;
            }
            selectedCards.count = total;
            cards = selectedCards.getCards();

            ((CardSelectionPrompt) this.target).handView.setSelectedCards(cards);
        } else {
            // Auto-confirm happens only when exactly one card is both the minimum and the maximum
            // and no explicit confirmation is required.
            boolean autoConfirm = ((CardSelectionPrompt) this.target).minCards == 1
                    && ((CardSelectionPrompt) this.target).minCards == ((CardSelectionPrompt) this.target).maxCards
                    && !((CardSelectionPrompt) this.target).requireConfirm;
            if (autoConfirm) {
                ((CardSelectionPrompt) this.target).confirmSelection();
            }
        }
        ((CardSelectionPrompt) this.target).update();
    }


    @Override
    public final void e(b7.c_2 provider) {
        i6.b_2 deferredHandler = (i6.b_2) this.target;
        deferredHandler.getClass();
        Log.isLoggable("FirebaseCrashlytics", 3);
        i6.a_2 component = (i6.a_2) provider.get();
        deferredHandler.b.set(component);
    }


    @Override
    public final CharSequence f(Preference preference) {
        PlayerComputerLevelsPreference preference2 = (PlayerComputerLevelsPreference) this.target;
        String s = preference2.e("");
        String[] string2 = s.split(",");
        int i = 1;
        // Check whether every player has the same level.
        while (true) {
            if (i >= string2.length) {
                i = 1;
                break;
            } else if (!string2[0].equals(string2[i])) {
                i = 0;
                break;
            } else {
                i++;
            }
        }
        // A list with a single entry counts as uniform.
        if (i != 0) {
            String string3 = s.split(",")[0];
            if ("C".equals(string3)) {
                // "C" maps to the second-to-last main-screen level. A numeric level n maps to
                // index n - 1, so "3" gives index 2.
                return (CharSequence) preference2.mainScreenLevels.get(preference2.mainScreenLevels.size() - 2);
            }
            return (CharSequence) preference2.mainScreenLevels.get(Integer.valueOf(string3).intValue() - 1);
        }
        ArrayList arrayList = new ArrayList();
        if (!s.isEmpty()) {
            for (String string4 : s.split(",")) {
                // Each level is abbreviated through its position in levelValues.
                arrayList.add((String) preference2.abbreviatedLevels.get(preference2.levelValues.indexOf(string4)));
            }
        }
        // Seats are filled North, East, South, West from list entries 0 to 3, so fewer than four
        // levels throws IndexOutOfBoundsException.
        return preference2.u.getString(R.string.custom_level_dialog_preference_summary,
                new Object[]{preference2.computerLevelsMap.get(Seat.NORTH), arrayList.get(0), preference2.computerLevelsMap.get(Seat.EAST), arrayList.get(1), preference2.computerLevelsMap.get(Seat.SOUTH), arrayList.get(2), preference2.computerLevelsMap.get(Seat.WEST), arrayList.get(3)});
    }


    @Override
    public final Object k(y4.i_2 task) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 11:
                w_2 uploader = (w_2) target;
                uploader.getClass();
                boolean success = true;
                // On success the report file is deleted, and success stays true whether or not the
                // delete worked. A failed task returns false.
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
        throw (T) thrown;
    }
}
