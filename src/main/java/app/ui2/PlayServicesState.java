package app.ui2;

/**
 * The Play Games connection as the main screen shows it; MainActivityBase switches on the ordinal.
 */
public enum PlayServicesState {
    PLAY_SERVICES_UNKNOWN,
    PLAY_SERVICES_CONNECTING,
    PLAY_SERVICES_LOGGED_IN,
    PLAY_SERVICES_LOGGED_OUT,
    PLAY_SERVICES_NOT_AVAILABLE
}
