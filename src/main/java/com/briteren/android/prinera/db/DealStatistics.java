package com.briteren.android.prinera.db;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One finished hand: per seat the points scored in the hand, whether the bid was made (1 or 0),
 * the bid and the tricks taken, plus the trump suit of the hand.
 */
@Entity(indices = {@Index("gameType")})
public class DealStatistics {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String gameType;
    public String aiLevel;
    public int northScore;
    public int southScore;
    public int eastScore;
    public int westScore;
    public int northHandWon;
    public int southHandWon;
    public int eastHandWon;
    public int westHandWon;
    public int northBid;
    public int southBid;
    public int eastBid;
    public int westBid;
    public String trumpSuit;
    public int northTricksTaken;
    public int southTricksTaken;
    public int eastTricksTaken;
    public int westTricksTaken;
}
