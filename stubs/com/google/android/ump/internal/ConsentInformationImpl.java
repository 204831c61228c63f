// Stand-in for the UMP SDK's ConsentInformation implementation. Consent is not required here.
package com.google.android.ump.internal;

import com.google.android.ump.ConsentInformation;

public final class ConsentInformationImpl implements ConsentInformation {

    public final ConsentInfoRequester requester = new ConsentInfoRequester();
    /** The lock for requestInProgress. */
    public final Object lock = new Object();
    public boolean requestInProgress;

    @Override
    public int getConsentStatus() {
        return NOT_REQUIRED;
    }
}
