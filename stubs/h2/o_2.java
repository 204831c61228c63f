// Stand-in for the Play Billing client's fixed BillingResults (shrunk name).
package h2;

public final class o_2 {

    /** SERVICE_DISCONNECTED */
    public static final f_2 l = new f_2(-1, "Service disconnected");
    /** DEVELOPER_ERROR: no purchase token */
    public static final f_2 i = new f_2(5, "Purchase token must be set");
    /** FEATURE_NOT_SUPPORTED */
    public static final f_2 b = new f_2(-2, "Feature not supported");

    private o_2() {
    }
}
