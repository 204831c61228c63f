/*
 * Displays a play log built entirely from fragment arguments. newInstance packs the options,
 * contract, tricks and player names into a Bundle. onCreateView unpacks them, fills a ListView
 * through OptionAdapter, selects its last row, labels the four seat names and wires the ok button.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ai.GameSettings;
import app.ai.RoundState;
import app.prinera.tasks.Analytics;
import app.ui.OptionAdapter;
import bridge.game.Seat;
import app.model.BidModel;
import game.Contract;

import com.briteren.android.prinera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Play log dialog. Instantiate it using [newInstance].
 */
public final class PlayLogDialogFragment extends Fragment {

	/**
	 * Null until onCreateView builds it from the outline suit strings.
	 */
	public Analytics suitSymbols;

	public static final int INITIAL_INDEX = 0;

	/**
	 * create new instance holding the given options, contract, tricks and player names
	 */
	public static PlayLogDialogFragment newInstance(
			BidModel options,
			RoundState contract,
			List tricks,
			ArrayList<String> playerNames
	) {
		// Everything the dialog needs is put in the argument bundle: options as their config string, and the two
		// lists copied into new ArrayLists so they can be stored as Serializable and as a string
		// array list.
		final PlayLogDialogFragment fragment = new PlayLogDialogFragment();
		final Bundle args = new Bundle();
		// The options travel as their config string and are rebuilt with new GameSettings(config)
		// in onCreateView.
		args.putString("ARG_OPTIONS", options.toConfigString());
		args.putSerializable("ARG_CONTRACT", contract);
		args.putSerializable("TRICKS_PARCELABLE", new ArrayList<>(tricks));
		args.putStringArrayList("PLAYER_NAMES_PARCELABLE", new ArrayList<>(playerNames));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState
	) {
		final String[] suitChars = getContext().getResources().getStringArray(
				R.array.suit_to_unicode_outline_string);
		final String optionsConfig = getArguments().getString("ARG_OPTIONS");
		final Contract contract = (Contract) getArguments().getSerializable("ARG_CONTRACT");
		final GameSettings settings = new GameSettings(optionsConfig);
		suitSymbols = new Analytics(suitChars);

		final ArrayList tricks = (ArrayList) getArguments().getSerializable("TRICKS_PARCELABLE");
		// An empty trick list gets one null entry, so the list is never empty and the selection
		// below lands on index 0 rather than -1.
		if (tricks.size() == 0) tricks.add(null);

		final View view = inflater.inflate(R.layout.play_log_prompt, container, false);

		ArrayAdapter adapter = new OptionAdapter(this, getActivity(),
		                                         R.layout.play_log_list_view_row, tricks, settings,
		                                         3
		);
		final ListView listView = view.findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		// Selects the last row so the list opens scrolled to its end; for example, five entries
		// select index 4.
		listView.setSelection(adapter.getCount() - 1);

		// The list is indexed by Seat ordinal, so the names passed to newInstance must be in that
		// order, with one entry per seat.
		final List<String> playerNames = getArguments().getStringArrayList("PLAYER_NAMES_PARCELABLE");
		((TextView) view.findViewById(R.id.play_log_north_name))
				.setText(playerNames.get(Seat.NORTH.ordinal()));
		((TextView) view.findViewById(R.id.play_log_south_name))
				.setText(playerNames.get(Seat.SOUTH.ordinal()));
		((TextView) view.findViewById(R.id.play_log_east_name))
				.setText(playerNames.get(Seat.EAST.ordinal()));
		((TextView) view.findViewById(R.id.play_log_west_name))
				.setText(playerNames.get(Seat.WEST.ordinal()));

		// ok button
		view.findViewById(R.id.play_log_dialog_ok)
		    .setOnClickListener(new ClickDispatcher(6, this));

		return view;
	}
}
