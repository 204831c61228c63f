/*
 * A value object compared field by field. Two instances built from the same five settings are
 * equal and hash alike, so it can serve as a map key or be checked for a change in settings.
 */
package sorting;

import bridge.game.Suit;

import java.util.Objects;

/**
 * How a hand is sorted: rank order, suit order, where trump goes, the trump suit, and whether the
 * suits alternate red and black.
 */
public final class HandSortType {
    public final RankSortType rankSortType;
    public final SuitSortType suitSortType;
    public final TrumpLocationType trumpLocationType;
    public final Suit trump;
    public final boolean alternateRedAndBlackSuits;

    public HandSortType(RankSortType rankSortType, SuitSortType suitSortType,
                        TrumpLocationType trumpLocationType, Suit trump, boolean alternateRedAndBlackSuits) {
        this.rankSortType = rankSortType;
        this.suitSortType = suitSortType;
        this.trumpLocationType = trumpLocationType;
        this.trump = trump;
        this.alternateRedAndBlackSuits = alternateRedAndBlackSuits;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HandSortType)) return false;
        HandSortType other = (HandSortType) o;
        // Reference fields are compared with ==, so a null trump equals only another null trump.
        return rankSortType == other.rankSortType && suitSortType == other.suitSortType
                && trumpLocationType == other.trumpLocationType && trump == other.trump
                && alternateRedAndBlackSuits == other.alternateRedAndBlackSuits;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, which keeps the two consistent; the
        // boolean is boxed for Objects.hash.
        return Objects.hash(rankSortType, suitSortType, trumpLocationType, trump, alternateRedAndBlackSuits);
    }
}
