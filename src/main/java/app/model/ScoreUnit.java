package app.model;

/**
 * What ends the game: a number of hands or a number of points.
 */
public enum ScoreUnit {
    NUMBER_OF_HANDS,
    NUMBER_OF_POINTS
}
