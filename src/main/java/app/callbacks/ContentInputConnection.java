/*
 * Wraps an InputConnection so that content committed by an input method is repackaged as ClipData
 * and offered to the View held by a CallbackDispatcher, falling back to the wrapped connection
 * otherwise. commitContent wraps the InputContentInfo and requests read permission when the grant
 * flag is set. It copies the options bundle with the content info added and builds the payload
 * with the link URI and extras. It then passes the payload with the view to t0_2.h, and a null
 * result ends the call with true.
 */
package app.callbacks;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.ui.p0_2;

import i0.e_2;
import i0.f_2;
import i0.t0_2;

public final class ContentInputConnection extends InputConnectionWrapper {

    /**
     * Its target must be a View, because commitContent casts it to one.
     */
    public final CallbackDispatcher owner;

    public ContentInputConnection(InputConnection inputConnection, CallbackDispatcher viewSupportHelper) {
        super(inputConnection, false);
        this.owner = viewSupportHelper;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        g7.c_2 wrapper;
        if (inputContentInfo == null) {
            wrapper = null;
        } else {
            wrapper = new g7.c_2(7, new p0_2(inputContentInfo));
        }
        View view = (View) this.owner.target;
        // Bit 1 is InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION; if requesting
        // permission throws, the content goes straight to the wrapped connection.
        if ((flags & 1) != 0) {
            try {
                ((ContentInfoHolder) wrapper.v).requestPermission();
            } catch (Exception e) {
                return super.commitContent(inputContentInfo, flags, opts);
            }
        }
        Bundle bundle = opts;

        if ((flags & 1) != 0) {
            
            InputContentInfo info = (InputContentInfo) ((ContentInfoHolder) wrapper.v).getInfo();
        
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // Copying leaves the caller's bundle unchanged.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(((ContentInfoHolder) wrapper.v).getDescription(), new ClipData.Item(((ContentInfoHolder) wrapper.v).getContentUri()));

        ContentInfoHolder contentInfoHolder = (ContentInfoHolder) wrapper.v;

        // Platform level 31 and above picks one builder class and older levels the other, both
        // given the same clip data and 2.
        e_2 builder = Build.VERSION.SDK_INT >= 31 ? new i0.d_2(clipData, 2) : new f_2(clipData, 2);
        builder.c(contentInfoHolder.getLinkUri());
        builder.b(bundle);

        // A null result returns true without calling the wrapped connection; otherwise the wrapped
        // connection's answer is returned.
        return t0_2.h(view, builder.build()) == null || super.commitContent(inputContentInfo, flags, opts);
    }


    @Override
    public final boolean performPrivateCommand(String action, Bundle data) {
        return super.performPrivateCommand(action, data);
    }

}
