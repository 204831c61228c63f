/*
 * Saves the computer level picked in the main screen spinner to default shared preferences. The
 * choice is stored only when it is a fixed preset and not the custom entry.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

public final class ComputerLevelListener implements AdapterView.OnItemSelectedListener {

	public final Context context;

	public ComputerLevelListener(Context context) {
		this.context = context;
	}

   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      // Relies on spinner positions lining up with COMPUTER_LEVELS; for example, position 2 gives
      // "3,3,3,3".
      String level = ComputerLevelSpinner.getComputerLevels().get(position);
      // Picking "CUSTOM", the last entry, leaves the stored "playerComputerLevels" value as it
      // was.
      if (!"CUSTOM".equals(level)) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("playerComputerLevels", level);
        editor.apply();
      }
   }

   public final void onNothingSelected(AdapterView<?> parent) {
   }
}
