/*
 * Supplies Parcelable creators for this package from one class, choosing the parcel type by the
 * kind fixed at construction. Since both createFromParcel and newArray branch on the same kind, a
 * creator returns objects and arrays of one matching type.
 */
package app.prinera.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.playreview.PlayReviewData;

/**
 * Kind 0 builds StateParcel, kind 29 BidParcel and every other kind PlayReviewData. Both methods
 * must keep the same branches.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once in the constructor; StateParcel passes 0 and BidParcel passes 29.
     */
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (kind) {
            case 0:
                return new StateParcel(in);
            case 29:
                return new BidParcel(in);
            default:
                return new PlayReviewData(in);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new StateParcel[size];
            case 29:
                return new BidParcel[size];
            default:
                return new PlayReviewData[size];
        }
    }
}
