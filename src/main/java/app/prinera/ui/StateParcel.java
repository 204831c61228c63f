/*
 * Passes one round record through a Parcel by Java serialization: writeToParcel writes it as a
 * Serializable and the Parcel constructor reads it back and casts it, so RoundRecord must be
 * serializable.
 */
package app.prinera.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.ai.RoundRecord;

import java.io.Serializable;

public final class StateParcel implements Parcelable, Serializable {
    public static final Creator<StateParcel> CREATOR = new ParcelCreator(0);

    public final RoundRecord state;

    public StateParcel(Parcel in) {
        state = (RoundRecord) in.readSerializable();
    }

    public StateParcel(RoundRecord state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(state);
    }

}
