/*
 * Main preference screen that rewrites the summary of the scoring settings entry from the four
 * current scoring choices in SettingsStore each time it resumes. getScoringChoiceLabel turns each
 * stored enum into its display label by matching it against a parallel pair of value and label
 * arrays.
 */
package com.briteren.android.prinera.preferences;

import android.content.SharedPreferences;

import androidx.preference.Preference;

import com.briteren.android.cards.preferences.MainPreferencesFragment;
import com.briteren.android.prinera.R;

import java.util.Arrays;

import app.prinera.ui.SettingsStore;

public class PrineRaMainPreferencesFragment extends MainPreferencesFragment {

    @Override
    public final void updatePreferences(SharedPreferences settings) {
        super.updatePreferences(settings);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Preference scoringSummary = findPreference("scoringSettings");
        // The entry may be absent from this screen, and then nothing is updated.
        if (scoringSummary != null) {
            SettingsStore settings = SettingsStore.getInstance();
            // The four labels fill the summary string's format arguments in this order: successful
            // bid, successful zero bid, too many tricks, too few tricks.
            String[] choices = new String[]{
                getScoringChoiceLabel(
                    R.array.scoringSuccessBidPointsTypeValues,
                    R.array.scoringSuccessBidPointsTypeChoices, settings.getScoringSuccessBidPointsType()),
                getScoringChoiceLabel(
                    R.array.scoringSuccessZeroBidPointsTypeValues,
                    R.array.scoringSuccessZeroBidPointsTypeChoices, settings.getScoringSuccessZeroBidPointsType()),
                getScoringChoiceLabel(
                    R.array.scoringFailureTooManyTricksPointsTypeValues,
                    R.array.scoringFailureTooManyTricksPointsTypeChoices, settings.getScoringFailureTooManyTricksPointsType()),
                getScoringChoiceLabel(
                    R.array.scoringFailureTooFewTricksPointsTypeValues,
                    R.array.scoringFailureTooFewTricksPointsTypeChoices, settings.getScoringFailureTooFewTricksPointsType())
            };
            String summary = scoringSummary.getContext().getString(R.string.preference_scoring_summary, (Object[]) choices);
            scoringSummary.setSummary(summary);
        }
    }

    /**
     * Finds the enum's toString in the values array and returns the label at the same index; with
     * values {"A","B"} and labels {"a","b"}, B gives "b". An enum missing from the values array
     * gives null.
     */
    public final String getScoringChoiceLabel(int valuesResId, int optionsResId, Enum value) {
        String[] valueChoices = getResources().getStringArray(valuesResId);
        String[] optionLabels = getResources().getStringArray(optionsResId);
        String valueString = value.toString();
        int index = Arrays.asList(valueChoices).indexOf(valueString);
        if (index == -1) {
            return null;
        }
        return optionLabels[index];
    }

}
