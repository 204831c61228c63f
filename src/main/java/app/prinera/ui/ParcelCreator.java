package app.prinera.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.playreview.PlayReviewData;

/**
 * Kind 0 builds StateParcel and every other kind builds PlayReviewData. Both methods must keep the
 * same branches.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                return new StateParcel(in);
            default:
                return new PlayReviewData(in);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new StateParcel[size];
            default:
                return new PlayReviewData[size];
        }
    }
}
