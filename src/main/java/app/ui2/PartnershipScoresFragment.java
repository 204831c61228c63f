/*
 * Shows a partnership score table. onCreateView reads the per-round rows and the two overall
 * totals from serialized arguments, lists the rounds, scrolls to the latest one and fills the two
 * total fields. The OK button is wired to a ClickDispatcher with code 4.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

import app.ui.OptionAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.briteren.android.prinera.R;

public class PartnershipScoresFragment extends Fragment {

    public static final Logger LOG = LoggerFactory.getLogger(PartnershipScoresFragment.class);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LOG.info("onCreateView");

        Bundle args = getArguments();
        // Both "ROUND_SCORES_PARCELABLE" and "TOTAL_SCORE_PARCELABLE" must be present, or the size
        // check and total reads below throw.
        ArrayList rows = (ArrayList) args.getSerializable("ROUND_SCORES_PARCELABLE");
        ArrayList<Integer> totals = (ArrayList) args.getSerializable("TOTAL_SCORE_PARCELABLE");

        // An empty round list gets one null row, so the list shows a single row when no rounds
        // have been played.
        if (rows.size() == 0) {
            rows.add(null);
        }

        View view = inflater.inflate(R.layout.scores_prompt_partnership, container, false);

        final ArrayAdapter adapter = new OptionAdapter(this, this.getActivity(), R.layout.scores_prompt_partnership_list_view_row, rows, 1);
        ListView listView = (ListView) view.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        // Selecting the last position scrolls the list to the most recent round.
        listView.setSelection(adapter.getCount() - 1);

        TextView textView = (TextView) view.findViewById(R.id.overall_score0);
        // Totals must hold at least two entries: index 0 fills overall_score0 and index 1 fills
        // overall_score1.
        textView.setText(Integer.toString(totals.get(0)));

        textView = (TextView) view.findViewById(R.id.overall_score1);
        textView.setText(Integer.toString(totals.get(1)));

        View ok = view.findViewById(R.id.scores_partnership_ok);
        ok.setOnClickListener(new ClickDispatcher(4, this));

        return view;
    }
}
