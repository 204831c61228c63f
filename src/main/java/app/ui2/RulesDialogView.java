/*
 * View ids and radio-button selection for the save-custom-rules dialog, working on whatever root
 * view is assigned.
 */
package app.ui2;

import android.view.View;
import android.widget.RadioButton;

import com.briteren.android.prinera.R;

public final class RulesDialogView {
    public View root;

    /**
     * Both id arrays hold two entries in the same order.
     */
    public static final int[] radioButtonIds = {R.id.save_custom_game_rules_dialog_radio_button_one,
            R.id.save_custom_game_rules_dialog_radio_button_two};
    public static final int[] editTextIds = {R.id.save_custom_game_rules_dialog_edit_text_one,
            R.id.save_custom_game_rules_dialog_edit_text_two};

    /**
     * Checks only the button at index and unchecks the others; an index outside 0 to 1 unchecks
     * both. root must be set first.
     */
    public final void selectRadioButton(int index) {
        for (int i = 0; i < radioButtonIds.length; i++) {
            ((RadioButton) root.findViewById(radioButtonIds[i])).setChecked(i == index);
        }
    }
}
