// Stand-in for the UMP SDK's component access behind UserMessagingPlatform.getConsentInformation.
package s4;

import android.content.Context;

public final class c_2 {

    private static final c_2 INSTANCE = new c_2();

    public final Provider h = new Provider();

    private c_2() {
    }

    public static c_2 a(Context context) {
        return INSTANCE;
    }

    public static final class Provider {

        private final p0_2 consentInformation = new p0_2();

        /** The app's ConsentInformation. */
        public p0_2 c_4() {
            return consentInformation;
        }
    }
}
