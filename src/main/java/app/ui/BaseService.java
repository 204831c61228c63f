/*
 * Abstract Android service base that exposes the private file-mode constant to its subclasses.
 */
package app.ui;

import android.app.Service;
import android.content.Context;

public abstract class BaseService extends Service {

	public static final int DEFAULT_MODE = Context.MODE_PRIVATE;
}
