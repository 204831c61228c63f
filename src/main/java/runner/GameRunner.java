package runner;

import app.callbacks.CallbackDispatcher;

import engine.GameEngine;
import engine.TurnInfo;

import events.TurnEvent;

import game.BidPhase;
import game.GameState;
import game.MovePlayer;
import game.PlayerObserver;

import java.util.List;

/**
 * Steps the game on its own thread: each cycle every seat in turn gets a TurnEvent for the
 * newest state and answers it, until the game ends or the runner is stopped.
 */
public final class GameRunner implements Runnable {

    public final PlayerObserver[] observers = new PlayerObserver[4];
    public final List<MovePlayer> players;
    public final GameEngine engine;
    public volatile boolean stopped;
    private Thread thread;

    public GameRunner(GameEngine engine, List<MovePlayer> players) {
        this.engine = engine;
        this.players = players;
        engine.events.subscribe(new CallbackDispatcher(0, this));
    }

    public void start() {
        thread = new Thread(this, "GameRunner");
        thread.start();
    }

    /** Stops the loop and wakes a seat that is waiting. */
    public void stop() {
        stopped = true;
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void run() {
        while (!stopped) {
            GameState state = engine.record.getEntry(0);
            if (state.phase == BidPhase.endGame) {
                return;
            }
            for (int seat = 0; seat < 4 && !stopped; seat++) {
                engine.events.onNext(new TurnEvent(seat, new TurnInfo(state)));
            }
        }
    }
}
