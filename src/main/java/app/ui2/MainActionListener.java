/*
 * Handles the main screen's buttons by the kind fixed at construction. Kind 1 clears the saved
 * game before opening PlayActivity. Any kind other than 0 or 1 opens PlayActivity without
 * clearing, so the saved game is left in place. Kind 0 builds a dialog around RulesDialogView,
 * whose radio buttons pick a slot and whose text fields hold each slot's name. The rules are
 * stored only when the positive button is pressed.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import app.ai.GameSettings;
import app.ai.GameType;
import app.custom.CustomGameEntry;
import app.custom.CustomOptions;
import app.dialog.MaterialAlertDialogBuilder;
import app.prinera.tasks.Analytics;

import com.briteren.android.cards.PlayActivity;
import com.briteren.android.prinera.PrineRaApplication;
import com.briteren.android.prinera.R;

/**
 * The main screen's buttons, by kind: 0 saves the current rules as a named custom rule set, 1
 * starts a new game, 2 continues the saved game.
 */
public final class MainActionListener implements View.OnClickListener {

    public final MainActivityBase activity;
    public final int kind;

    public MainActionListener(MainActivityBase activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                saveRules();
                break;
            case 1:
                Analytics.getInstance().logEventName("new_game");
                // Only this branch clears the saved game; the default branch opens the same
                // activity with it intact.
                PrineRaApplication.appPreferences.clearSavedGame();
                activity.startActivity(new Intent(activity, PlayActivity.class));
                break;
            // Covers kind 2 and every other value except 0 and 1.
            default:
                Analytics.getInstance().logEventName("continue_game");
                activity.startActivity(new Intent(activity, PlayActivity.class));
                break;
        }
    }

    /** Asks for one of the two slots and its name, then stores the current rules there and selects them. */
    private void saveRules() {
        AppPreferences preferences = PrineRaApplication.appPreferences;
        CustomOptions options = preferences.loadCustomOptions();
        RulesDialogView dialogView = new RulesDialogView();
        dialogView.root = activity.getLayoutInflater().inflate(R.layout.save_custom_game_rules_dialog, null);
        // Text field i shows the name of custom entry i + 1, so entry 0 is never offered.
        for (int i = 0; i < RulesDialogView.editTextIds.length; i++) {
            ((EditText) dialogView.root.findViewById(RulesDialogView.editTextIds[i])).setText(options.entries.get(i + 1).name);
            // A per-iteration copy, because the lambda needs an effectively final value.
            int index = i;
            dialogView.root.findViewById(RulesDialogView.radioButtonIds[i]).setOnClickListener(v -> dialogView.selectRadioButton(index));
        }
        // The first slot is preselected, so the dialog never opens with no slot chosen.
        dialogView.selectRadioButton(0);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        builder.setTitleResId(R.string.main_save_rules);
        builder.setCustomView(dialogView.root);
        builder.setPositiveButtonResId(R.string.main_save_rules, (dialog, which) -> {
            // Only the first radio button is checked: checked gives slot 1, anything else slot 2.
            // Picking the second button therefore reads the name from editTextIds[1].
            int slot = ((RadioButton) dialogView.root.findViewById(RulesDialogView.radioButtonIds[0])).isChecked() ? 1 : 2;
            String name = ((EditText) dialogView.root.findViewById(RulesDialogView.editTextIds[slot - 1])).getText().toString();
            GameSettings settings = preferences.getGameSettings();
            // The variant becomes the custom game type at index slot in the current variant's
            // list.
            settings.variant = (GameType) settings.variant.getCustomGameTypes().get(slot);
            // The rules are stored first, then made current, then the main screen is refreshed to
            // show them.
            preferences.saveCustomOption(new CustomGameEntry(slot, name, settings, true));
            preferences.applyGameSettings(settings);
            activity.refreshMainScreen();
        });
        builder.setNegativeButtonResId(R.string.generic_cancel, new NegativeButtonListener(0));
        builder.create().show();
    }
}
