// Stand-in under one shrunk name for two things the app uses: the Play Billing ConsumeParams
// builder (ctor(int), u = purchase token) and the Play Games "unlock achievement" remote call
// (ctor(String id)).
package g3;

public final class c0_2 {

    /** The purchase token, or the achievement id. */
    public String u;

    public c0_2(int kind) {
    }

    public c0_2(String achievementId) {
        this.u = achievementId;
    }
}
