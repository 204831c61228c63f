/*
 * Handles a choice in a GameTypeSpinner. The chosen value is stored under the spinner's preference
 * key. When the variant has custom game types and the key is "gameType", the matching game
 * settings are loaded and applied: the settings of a matching custom entry for a custom type, or
 * fresh GameSettings otherwise. Last, the main screen is refreshed.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import com.briteren.android.prinera.PrineRaApplication;
import app.ai.GameSettings;
import app.ai.GameType;
import app.custom.CustomGameEntry;
import app.custom.CustomOptions;
import app.model.BidModel;
import app.prinera.ui.SettingsStore;
import game.CustomGameType;

import java.util.List;
import java.util.Map;

public final class GameTypeSelectionListener implements AdapterView.OnItemSelectedListener {

	public final GameTypeSpinner owner;
	public final MainActivityBase activity;

	public GameTypeSelectionListener(GameTypeSpinner owner, MainActivityBase activity) {
		this.owner = owner;
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      MainActivityBase mainActivityBase = this.activity;
      SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mainActivityBase);
      // Reads the owner's valueList, which GameTypeSpinner.refresh fills, so refresh must have run
      // before the first selection.
      String value = (String)this.owner.valueList.get(position);
      SharedPreferences.Editor editor = sharedPreferences.edit();
      String key = this.owner.preferenceKey;
      editor.putString(key, value);
      editor.apply();
      // Settings are applied only when the current variant offers custom game types; otherwise
      // only the preference is written.
      List<CustomGameType> customGameTypes = ((GameSettings) PrineRaApplication.appPreferences.gameSettings).variant.getCustomGameTypes();
      if (customGameTypes != null) {
         if (key.equals("gameType")) {
            AppPreferences preferences = PrineRaApplication.appPreferences;
            GameType gameType = ((SettingsStore) preferences).getGameType();
            BidModel rules;
            // A custom type must match a saved custom entry; any other type gets fresh default
            // GameSettings for that type.
            if (((GameSettings) preferences.gameSettings).variant.getCustomGameTypes() != null && CustomGameType.isCustom(gameType)) {
               CustomOptions entries = preferences.loadCustomOptions();
               int index = 0;
               while (true) {
                  Map entryMap = entries.entries;
                  if (index >= entryMap.size()) {
                     // Reaching the end of the entries without a variant match throws
                     // IllegalStateException, so a custom type with no saved entry fails here.
                     throw new IllegalStateException();
                  }
                  CustomGameEntry entry = (CustomGameEntry) entryMap.get(index);
                  if (entry != null) {
                     rules = entry.settings;
                     // Null entries are skipped, and the loop stops at the first entry whose
                     // settings' variant equals the chosen type.
                     if (((GameSettings) rules).variant == gameType) {
                        break;
                     }
                  }
                  index++;
               }
            } else {
               rules = new GameSettings(gameType);
            }
            preferences.applyGameSettings(rules);
         }
      }
      // Refreshes the main screen on every selection, whether or not settings were applied.
      mainActivityBase.refreshMainScreen();
   }

   public final void onNothingSelected(AdapterView<?> parent) {
   }
}
