/*
 * Fragment that shows a list of round scores and each player's overall total, all read from its
 * arguments, with an OK button routed through ClickDispatcher code 4.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.OptionAdapter;
import bridge.game.Seat;
import com.briteren.android.prinera.R;

import java.util.ArrayList;
import java.util.List;

public class RoundScoresDialogFragment extends androidx.fragment.app.Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both serialized lists and the names list must be in the arguments; getArguments()
        // returns null when none were set, which would throw here.
        ArrayList roundScores = (ArrayList) getArguments().getSerializable("ROUND_SCORES_PARCELABLE");
        List<Integer> cumulativeTotalScores = (ArrayList<Integer>) getArguments().getSerializable("TOTAL_SCORE_PARCELABLE");
        // An empty round list gets one null entry, so the list shows a single row and
        // OptionAdapter receives a null item.
        if (roundScores.size() == 0) {
            roundScores.add(null);
        }

        final View view = inflater.inflate(R.layout.scores_prompt_individual, container, false);

        ArrayAdapter tricksListAdapter =
                new OptionAdapter(this, getActivity(),
                        R.layout.scores_prompt_individual_list_view_row, roundScores,
                        0);

        final ListView listView = view.findViewById(R.id.list_view);
        listView.setAdapter(tricksListAdapter);
        // Scrolls to the last row so the latest round is in view; with the null placeholder the
        // count is 1 and the selection is row 0.
        listView.setSelection(tricksListAdapter.getCount() - 1);

        // Names are indexed by Seat ordinal. The totals below go in index order 2, 3, 0, 1 into
        // overall_score0 to overall_score3.
        List<String> playerNames = getArguments().getStringArrayList("PLAYER_NAMES_PARCELABLE");
        ((TextView)view.findViewById(R.id.scores_dialog_individual_south_name)).setText(playerNames.get(Seat.SOUTH.ordinal()));
        ((TextView)view.findViewById(R.id.scores_dialog_individual_west_name)).setText(playerNames.get(Seat.WEST.ordinal()));
        ((TextView)view.findViewById(R.id.scores_dialog_individual_north_name)).setText(playerNames.get(Seat.NORTH.ordinal()));
        ((TextView)view.findViewById(R.id.scores_dialog_individual_east_name)).setText(playerNames.get(Seat.EAST.ordinal()));

        ((TextView) view.findViewById(R.id.overall_score0)).setText(Integer.toString(cumulativeTotalScores.get(2)));
        ((TextView) view.findViewById(R.id.overall_score1)).setText(Integer.toString(cumulativeTotalScores.get(3)));
        ((TextView) view.findViewById(R.id.overall_score2)).setText(Integer.toString(cumulativeTotalScores.get(0)));
        ((TextView) view.findViewById(R.id.overall_score3)).setText(Integer.toString(cumulativeTotalScores.get(1)));

        view.findViewById(R.id.scores_individual_ok).setOnClickListener(new ClickDispatcher(4, this));

        return view;
    }
}
