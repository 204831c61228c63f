/*
 * Carries one bid through an Android Parcel as its string form, and wraps lists of bids as
 * BidParcel lists for bundle arguments. A null bid is written as an empty string and read back as
 * null; any other string is rebuilt with Bid.fromString.
 */
package app.prinera.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import bidding.Bid;

public final class BidParcel implements Parcelable {

    /**
     * Kind 29 makes the shared creator build BidParcel objects and arrays.
     */
    public static final Creator<BidParcel> CREATOR = new ParcelCreator(29);
    public final Bid bid;

    public BidParcel(Parcel in) {
        String string = in.readString();
        bid = string.equals("") ? null : Bid.fromString(string);
    }

    public BidParcel(Bid bid) {
        this.bid = bid;
    }

    /**
     * Every element must be a bidding.Bid or null, or the loop throws ClassCastException.
     */
    public static ArrayList<BidParcel> wrapBids(ArrayList bids) {
        ArrayList<BidParcel> parcels = new ArrayList<>();
        for (Bid bid : (ArrayList<Bid>) bids) {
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
