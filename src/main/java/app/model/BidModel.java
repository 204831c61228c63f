package app.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The rules of a game that the settings screens and the engine share. GameSettings adds the Oh
 * Hell rules and the config string.
 */
public abstract class BidModel implements Serializable {

    public boolean allowBonus;
    public ScoreUnit gameOverChoice;
    public int pointsToGameOver;
    public int losingScore;
    public String label;
    public int rotationSeed;
    public FinishRule finishRule;
    public boolean allowLowBid;
    public boolean requireBid;
    public ComputerSettings computerSettings;
    /** One level per seat, separated by commas: "1".."6" or "C". */
    public String playerComputerLevels = "3,3,3,3";
    public boolean computerCanClaim = true;
    public boolean computerClaimsOnFirstTrick = false;
    public boolean computerAlwaysAcceptsClaims = false;

    public abstract int getRoundCount();

    public abstract String toConfigString();

    /**
     * True when the play and scoring rules are the same: the config fields from 14 (must trump)
     * to 27 (trump rule).
     */
    public final boolean matches(BidModel other) {
        String[] mine = toConfigString().split(":", -1);
        String[] theirs = other.toConfigString().split(":", -1);
        return Arrays.equals(Arrays.copyOfRange(mine, 14, 28), Arrays.copyOfRange(theirs, 14, 28));
    }
}
