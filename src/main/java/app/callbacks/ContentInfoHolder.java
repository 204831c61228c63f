/*
 * Interface through which ContentInputConnection reads content description, URIs and info, and
 * requests permission.
 */
package app.callbacks;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoHolder {

    ClipDescription getDescription();
    Object getInfo();
    Uri getContentUri();
    void requestPermission();
    void releasePermission();
    Uri getLinkUri();
}
