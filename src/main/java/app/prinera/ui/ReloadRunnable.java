/*
 * Calls resumeGame on the host fragment when run; both switch branches make the same call, so
 * every mode value gives the same result.
 */
package app.prinera.ui;

/**
 * Resumes the game on the given fragment.
 */
public final class ReloadRunnable implements Runnable {
    public final int mode;
    public final PrineRaGameFragment host;

    public ReloadRunnable(final PrineRaGameFragment host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                host.resumeGame();
                break;
            default:
                host.resumeGame();
                break;
        }
    }

}
