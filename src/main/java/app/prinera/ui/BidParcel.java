package app.prinera.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.prinera.bid.PrineRaBid;
import app.parcel.CreatorFactory;

/**
 * Parcels a single Oh Hell bid by its string form. A null bid is written as an empty string and
 * read back as null.
 */
public final class BidParcel implements Parcelable {

    public static final Creator<BidParcel> CREATOR = new CreatorFactory(29, 0);
    public final PrineRaBid bid;

    public BidParcel(Parcel in) {
        String string = in.readString();
        bid = string.equals("") ? null : PrineRaBid.fromString(string);
    }

    public BidParcel(PrineRaBid bid) {
        this.bid = bid;
    }

    /**
     * Every element must be an PrineRaBid, or the loop throws ClassCastException.
     */
    public static ArrayList<BidParcel> wrapBids(ArrayList bids) {
        ArrayList<BidParcel> parcels = new ArrayList<>();
        for (PrineRaBid bid : (ArrayList<PrineRaBid>) bids) {
            parcels.add(new BidParcel(bid));
        }
        return parcels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bid == null ? "" : bid.toString());
    }

}
