/*
 * Holds a context, the app preferences and a table of sound resources; mediaPlayer starts null and
 * nothing here creates it.
 */
package app.ui2;

import android.content.Context;
import android.media.MediaPlayer;

import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

public final class SoundPlayer {

    /**
     * Five raw sound resources, addressed by their position in this array.
     */
    public static final int[] SOUND_RES_IDS = new int[]{
            R.raw.shuffle,
            R.raw.pass_cards,
            R.raw.play_card,
            R.raw.take_trick,
            R.raw.win
    };
    public final Context context;
    public MediaPlayer mediaPlayer;
    public final AppPreferences preferences;

    public static final org.slf4j.Logger LOG = org.slf4j.LoggerFactory.getLogger(SoundPlayer.class);

    public SoundPlayer(final Context context) {
        this.context = context;
        // Preferences are read once from the application's static field at construction.
        this.preferences = PrineRaApplication.appPreferences;
    }
}
