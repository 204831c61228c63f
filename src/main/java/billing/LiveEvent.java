package billing;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData for one-off billing events.
 */
public final class LiveEvent<T> extends MutableLiveData<T> {
}
