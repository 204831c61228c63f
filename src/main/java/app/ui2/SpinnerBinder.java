package app.ui2;

/**
 * Binds one of the main screen's spinners to its preference.
 */
public interface SpinnerBinder {
    void setupSpinner(MainActivityBase activity);

    void refresh(MainActivityBase activity, String value);
}
