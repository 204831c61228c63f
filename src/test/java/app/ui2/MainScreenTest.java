/*
 * Robolectric tests that drive the main screen through its views and check what its choices write
 * to the default shared preferences. Each test first clears the app's static singletons, then
 * builds a MainActivity and, after each change, runs the main looper with idle so that posted work
 * ends before the asserts. The first test covers the spinners, the rules text and the Continue
 * button. The second saves custom rules into both dialog slots and selects each saved name on the
 * game-type spinner.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.prinera.ui.SettingsStore;

import com.briteren.android.prinera.MainActivity;
import com.briteren.android.prinera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /** The app's singletons start anew for each test, as in a new process. */
    @Before
    public void newProcess() {
        SettingsStore.instance = null;
        com.briteren.android.prinera.db.StatisticsDatabase.instance = null;
        // The instances are cleared before this call, so getInstance builds a new store instead of
        // returning one left over from an earlier test.
        com.briteren.android.prinera.PrineRaApplication.appPreferences = SettingsStore.getInstance();
    }

    private static void idle() {
        // Spinner selections and resume work reach the preferences through looper messages, so
        // without this idle the asserts would read the old values.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The app starts on its main screen; the spinners store their choice and the rules text follows the game type. */
    @Test
    public void mainScreenShowsAndStoresSpinnerChoices() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.main_title1)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_new_game_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_continue_game_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_save_rules).getVisibility());
        assertEquals(activity.getString(R.string.rules_explanation_standard),
                ((TextView) activity.findViewById(R.id.main_info)).getText().toString());

        // the consent start ran through the stand-in: consent is not required
        assertEquals("NOT_REQUIRED", prefs.getString("adConsentType", null));

        Spinner levels = activity.findViewById(R.id.main_computer_level_spinner);
        // Position 4 is expected to store level 5 for all four seats as one comma-joined string.
        levels.setSelection(4);
        idle();
        assertEquals("5,5,5,5", prefs.getString("playerComputerLevels", null));

        Spinner types = activity.findViewById(R.id.main_game_variation_spinner);
        // One selection at position 1 is expected to write both the game type and its deal
        // pattern.
        types.setSelection(1);
        idle();
        assertEquals("ROMANIAN_WHIST", prefs.getString("gameType", null));
        assertEquals("UP_DOWN", prefs.getString("dealPatternType", null));
        assertEquals(activity.getString(R.string.rules_explanation_romanian_whist),
                ((TextView) activity.findViewById(R.id.main_info)).getText().toString());

        // A stored game, even an empty JSON object, is expected to make Continue visible; the
        // pause and resume make the screen read the preferences again before the check.
        prefs.edit().putString("gameJson", "{}").apply();
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_continue_game_button).getVisibility());
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.my_toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.action_statistics));
        assertEquals(true, menu.findItem(R.id.action_sign_in).isVisible());
    }

    /** Saves the rules into each of the two slots; both show as game types and each brings back its own rules. */
    @Test
    public void saveRulesKeepsTwoRuleSets() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Each slot saves a different round-card value, so the final check can tell which slot's
        // rules came back.
        String[] cards = {"THREE", "FIVE"};
        int[] radios = {R.id.save_custom_game_rules_dialog_radio_button_one, R.id.save_custom_game_rules_dialog_radio_button_two};
        int[] names = {R.id.save_custom_game_rules_dialog_edit_text_one, R.id.save_custom_game_rules_dialog_edit_text_two};
        for (int slot = 0; slot < 2; slot++) {
            SettingsStore settings = SettingsStore.getInstance();
            // The value is committed, not applied, so ensureValidGameType reads it at once and
            // turns the rules into a custom game type; the resume that follows shows the Save
            // rules button, which starts out hidden.
            prefs.edit().putString("maximumCardsInARoundType", cards[slot]).commit();
            settings.ensureValidGameType(settings.getGameSettings());
            controller.pause().resume();
            idle();
            activity.findViewById(R.id.main_save_rules).performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(radios[slot]).performClick();
            // Choosing one slot's radio button must leave the other slot unchecked.
            assertTrue(((RadioButton) dialog.findViewById(radios[slot])).isChecked());
            assertFalse(((RadioButton) dialog.findViewById(radios[1 - slot])).isChecked());
            ((EditText) dialog.findViewById(names[slot])).setText("Rules " + cards[slot]);
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive button saves under the name typed into the chosen slot.
            idle();
        }
        Spinner types = activity.findViewById(R.id.main_game_variation_spinner);
        for (int slot = 0; slot < 2; slot++) {
            int position = -1;
            // The saved name becomes the spinner's item text; if a name appears twice, the last
            // match wins.
            for (int i = 0; i < types.getCount(); i++) {
                if (("Rules " + cards[slot]).equals(types.getItemAtPosition(i))) {
                    position = i;
                }
            }
            types.setSelection(position);
            idle();
            // Slot 0 must bring back THREE even though slot 1 saved FIVE afterwards, so each slot
            // keeps its own rules.
            assertEquals(cards[slot], prefs.getString("maximumCardsInARoundType", null));
        }
    }
}
