package game;

import com.briteren.cards.game.move.Move;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The history of a game: its states, newest first, and its move log, one line of four moves
 * ("m0|m1|m2|m3") per cycle, so that the game can be replayed.
 */
public final class GameRecord {

    /** The lines of the move log. */
    public static final class MoveLog {
        public final List<String> lines = new ArrayList<>();

        public synchronized void write(String line) {
            lines.add(line);
        }
    }

    /** The move that decided the last cycle. */
    public Move activeMove;
    public final MoveLog moveLog = new MoveLog();
    public final List<Move> currentMoves = new ArrayList<>();
    private final LinkedList<GameState> entries = new LinkedList<>();

    public synchronized GameState getEntry(int i) {
        return entries.get(i);
    }

    public synchronized void push(GameState state) {
        entries.addFirst(state);
    }

    public synchronized int size() {
        return entries.size();
    }

    /** Drops the newest states down to the given count, and the move log with them. */
    public synchronized void truncate(int count) {
        while (entries.size() > count) {
            entries.removeFirst();
        }
        synchronized (moveLog) {
            while (moveLog.lines.size() > count - 1) {
                moveLog.lines.remove(moveLog.lines.size() - 1);
            }
        }
    }
}
