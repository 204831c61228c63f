package display;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import app.ui2.AppPreferencesActivity;
import app.ui2.SoundPlayer;

import com.briteren.android.prinera.PrineRaApplication;
import com.google.common.collect.ImmutableMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

/**
 * Table directions and the table's sound cues. Directions are north 0, east 1, south 2, west 3.
 */
public final class TableDisplay {

    public static final Logger LOG = LoggerFactory.getLogger(TableDisplay.class);

    /** The direction names used in layouts. */
    public static final Map<String, Integer> directionsByName =
            ImmutableMap.of("north", 0, "east", 1, "south", 2, "west", 3);

    /**
     * Per direction, the angle a card animation uses for that side of the table: the opposite of
     * the clockwise angle CardView draws the card at, so that the difference of two of them turns a
     * view drawn for one side into the other.
     */
    public static final int[] rotations = {180, 90, 0, -90};

    /** The outline suit symbols, by suit index, loaded on first use. */
    public static String[] suitOutlineStrings;

    private TableDisplay() {
    }

    /**
     * Plays sound effect sound of SoundPlayer (0 shuffle, 1 pass_cards, 2 play_card, 3 take_trick,
     * 4 win) when the soundEffects preference is on and the activity's player is ready.
     */
    public static void playSound(Activity activity, int sound) {
        if (!(activity instanceof AppPreferencesActivity)) {
            return;
        }
        if (!PrineRaApplication.appPreferences.prefs.getBoolean("soundEffects", true)) {
            return;
        }
        SoundPlayer soundPlayer = ((AppPreferencesActivity) activity).soundPlayer;
        MediaPlayer mediaPlayer = soundPlayer == null ? null : soundPlayer.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        try (AssetFileDescriptor fd = activity.getResources().openRawResourceFd(SoundPlayer.SOUND_RES_IDS[sound])) {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            LOG.info("sound {} not played: {}", sound, e.toString());
        }
    }
}
