/*
 * Carries one hand across a Parcel. writeToParcel writes the fields in a fixed order and the
 * Parcel constructor reads them back in that order, so a new field must go at the same place in
 * both. The rules travel as their config string and the tricks as one serialized list.
 */
package app.playreview;

import android.os.Parcel;
import android.os.Parcelable;

import app.ai.GameSettings;
import app.prinera.ui.ParcelCreator;

import bridge.game.Card;
import bridge.game.Trick;

import java.util.ArrayList;
import java.util.List;

/**
 * What the play review shows of one hand: its rules, dealer, turned-up card, the person's bid,
 * first leader, seating, number and tricks.
 */
public final class PlayReviewData implements Parcelable {

    public static final Creator<PlayReviewData> CREATOR = new ParcelCreator(1);

    public GameSettings settings;
    public int dealerIndex;
    public Card trumpCard;
    public boolean hasBid;
    public int bidTricks;
    public int leadIndex;
    public List<Integer> playerOrder;
    public int handNumber;
    public ArrayList<Trick> tricks;

    public PlayReviewData() {
    }

    public PlayReviewData(Parcel in) {
        settings = new GameSettings(in.readString());
        dealerIndex = in.readInt();
        String card = in.readString();
        // An empty string means there is no turned-up card, matching what writeToParcel writes for
        // null.
        trumpCard = card.isEmpty() ? null : Card.get(card);
        // The flag is sent as an int, with 1 for true.
        hasBid = in.readInt() == 1;
        bidTricks = in.readInt();
        leadIndex = in.readInt();
        playerOrder = new ArrayList<>();
        in.readList(playerOrder, Integer.class.getClassLoader());
        handNumber = in.readInt();
        tricks = (ArrayList<Trick>) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // settings must be set before writing, because a null value throws NullPointerException
        // here.
        dest.writeString(settings.toConfigString());
        dest.writeInt(dealerIndex);
        dest.writeString(trumpCard == null ? "" : trumpCard.toString());
        dest.writeInt(hasBid ? 1 : 0);
        dest.writeInt(bidTricks);
        dest.writeInt(leadIndex);
        dest.writeList(playerOrder);
        dest.writeInt(handNumber);
        dest.writeSerializable(tricks);
    }
}
