// Stand-in for the UMP SDK's ConsentInformation implementation (shrunk name). Consent is not
// required here.
package s4;

import com.google.android.ump.ConsentInformation;

public final class p0_2 implements ConsentInformation {

    /** the consent-info requester */
    public final v1.m_2 b = new v1.m_2();
    /** lock for e */
    public final Object d = new Object();
    /** set while a request is under way */
    public boolean e;

    @Override
    public int getConsentStatus() {
        return NOT_REQUIRED;
    }
}
