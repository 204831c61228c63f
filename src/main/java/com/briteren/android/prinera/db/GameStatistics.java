package com.briteren.android.prinera.db;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.ArrayList;

import app.diagnostics.GameType;

/**
 * One finished game: the final score of each seat and the place (1 to 4) it took. Seats with
 * equal scores share the better place.
 */
@Entity(indices = {@Index("gameType")})
public class GameStatistics {
    public String gameType;
    public String aiLevel;
    public int northScore;
    public int southScore;
    public int eastScore;
    public int westScore;
    public int northPlace;
    public int southPlace;
    public int eastPlace;
    public int westPlace;
    @PrimaryKey(autoGenerate = true)
    public long id;

    /**
     * scores holds the four final scores in seat order: north, east, south, west.
     */
    public GameStatistics(GameType gameType, String aiLevel, ArrayList<Integer> scores) {
        this.gameType = gameType.toString();
        this.aiLevel = aiLevel;
        northScore = scores.get(0);
        eastScore = scores.get(1);
        southScore = scores.get(2);
        westScore = scores.get(3);
        northPlace = placeOf(northScore, scores);
        eastPlace = placeOf(eastScore, scores);
        southPlace = placeOf(southScore, scores);
        westPlace = placeOf(westScore, scores);
    }

    private static int placeOf(int score, ArrayList<Integer> scores) {
        int place = 1;
        for (int other : scores) {
            if (other > score) {
                place++;
            }
        }
        return place;
    }
}
