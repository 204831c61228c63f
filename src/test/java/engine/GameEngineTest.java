package engine;

import static org.junit.Assert.assertEquals;

import app.ai.AiMovePlayer;
import app.ai.CppGameContext;
import app.ai.GameSettings;
import app.ai.GameType;
import app.ai.RoundRecord;

import game.BidPhase;
import game.GameState;
import game.MovePlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import runner.GameRunner;

public class GameEngineTest {

    /** Four computer seats play a whole game; each total is the sum of that seat's hand points. */
    @Test
    public void fourComputersPlayAWholeGame() throws Exception {
        GameSettings settings = new GameSettings(GameType.OH_HELL);
        GameEngine engine = new GameEngine(settings, 7L, -1);
        List<MovePlayer> players = new ArrayList<>();
        for (int seat = 0; seat < 4; seat++) {
            players.add(new AiMovePlayer(new CppGameContext(), settings, seat, "3"));
        }
        GameRunner runner = new GameRunner(engine, players);
        runner.run();
        GameState end = engine.record.getEntry(0);
        assertEquals(BidPhase.endGame, end.phase);
        assertEquals(settings.getRoundCount(), end.getRounds().size());
        for (int seat = 0; seat < 4; seat++) {
            int sum = 0;
            for (RoundRecord round : end.getRounds()) {
                sum += (Integer) round.remainingCards.get(seat);
            }
            assertEquals(sum, (int) end.scoreSummary.totals.get(seat));
        }
    }
}
