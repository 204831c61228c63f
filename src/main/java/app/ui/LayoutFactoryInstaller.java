/*
 * Installs the activity's delegate as its layout inflater's view factory once a context exists,
 * then starts the delegate with the state saved under the appcompat key. An inflater accepts a
 * factory only once, so an inflater that already has a factory keeps it and the delegate is not
 * installed. The restored state is consumed here, so the delegate's onCreate receives the saved
 * bundle a single time.
 */
package app.ui;

import android.view.LayoutInflater;

import lifecycle.InstallCallback;

public final class LayoutFactoryInstaller implements InstallCallback {
    public final HostActivity activity;

    public LayoutFactoryInstaller(HostActivity hostActivity) {
        this.activity = hostActivity;
    }

    @Override
    public final void onContextAvailable() {
        ActivityDelegateImpl delegate = (ActivityDelegateImpl) this.activity.getDelegate();
        LayoutInflater from = LayoutInflater.from(delegate.context);
        if (from.getFactory() == null) {
            from.setFactory2(delegate);
        } else {
            boolean hasOwnFactory = from.getFactory2() instanceof ActivityDelegateImpl;
        }
        delegate.onCreate(this.activity.savedStateController.registry.consumeRestoredState("androidx:appcompat"));
    }
}
