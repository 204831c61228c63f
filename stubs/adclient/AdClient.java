// Stand-in for the Mobile Ads SDK's client interface (the remote ads service).
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.ll;

import adlog.AdLog;

public final class AdClient {

    private InitializationCallback initializationCallback;

    public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
        initializationCallback = callback;
    }

    public void setAdapterCreator(ll adapterCreator) throws RemoteException {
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
