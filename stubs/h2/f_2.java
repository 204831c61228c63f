// Stand-in under one shrunk name for two things the app uses: the Play Billing BillingResult
// (v = response code, w = debug message) and the Play Games "increment achievement" remote call
// (ctor(String id)).
package h2;

public final class f_2 {

    /** response code: 0 = OK */
    public final int v;
    /** debug message, or the achievement id */
    public final String w;

    public f_2(int responseCode, String debugMessage) {
        this.v = responseCode;
        this.w = debugMessage;
    }

    public f_2(String achievementId) {
        this(0, achievementId);
    }
}
