// Stand-in for the Mobile Ads SDK's client interface (the remote ads service).
package com.google.android.gms.ads.internal.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdapterCreator;

import com.google.android.gms.ads.internal.util.AdLog;

public final class AdClient {

    private InitializationCallback initializationCallback;

    public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
        initializationCallback = callback;
    }

    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
    }

    public void setRequestSettings(ConfigurationParcel settings) throws RemoteException {
        AdLog.debug("request configuration set");
    }

    public void setAppMuted(boolean muted) throws RemoteException {
        AdLog.debug("app muted: " + muted);
    }

    /** No ad network is here: initialization finishes at once. */
    public void initialize() throws RemoteException {
        if (initializationCallback != null) {
            initializationCallback.onInitialized();
        }
    }
}
