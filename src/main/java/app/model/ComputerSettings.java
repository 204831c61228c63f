/*
 * Stores four slider values and converts them to and from comma-separated text. toString writes
 * them in field order, and the string constructor reads them back in that same order, so the two
 * must change together.
 */
package app.model;

import java.io.Serializable;

/**
 * The custom computer player's sliders, each from 0 to 1. The text form has no ':' so it fits in
 * a config field.
 */
public final class ComputerSettings implements Serializable {
    public final double playComputationTime;
    public final double playRandomness;
    public final double biddingComputationTime;
    public final double biddingAggressiveness;

    public ComputerSettings(double playComputationTime, double playRandomness,
                            double biddingComputationTime, double biddingAggressiveness) {
        this.playComputationTime = playComputationTime;
        this.playRandomness = playRandomness;
        this.biddingComputationTime = biddingComputationTime;
        this.biddingAggressiveness = biddingAggressiveness;
    }

    public ComputerSettings(String s) {
        // Needs at least four comma-separated numbers: fewer throws
        // ArrayIndexOutOfBoundsException, a non-number throws NumberFormatException, and extra
        // values are ignored. For example, "0.5,0.1,1.0,0.3" gives playComputationTime 0.5 and
        // biddingAggressiveness 0.3.
        String[] v = s.split(",");
        playComputationTime = Double.parseDouble(v[0]);
        playRandomness = Double.parseDouble(v[1]);
        biddingComputationTime = Double.parseDouble(v[2]);
        biddingAggressiveness = Double.parseDouble(v[3]);
    }

    @Override
    public String toString() {
        return playComputationTime + "," + playRandomness + "," + biddingComputationTime + "," + biddingAggressiveness;
    }
}
