/*
 * Turns list items into rows of up to five text cells, reading each item according to the kind
 * fixed at construction. Spinner choices keep ArrayAdapter's own row view; play-log tricks and
 * score-sheet hands are laid out here cell by cell, then written into the row in the order of
 * CELLS.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.ai.RoundRecord;
import app.ui2.MainActivityBase;
import app.ui2.PlayLogDialogFragment;

import bridge.game.Seat;
import bridge.game.Trick;

import com.briteren.android.prinera.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rows of the app's lists, by kind: 0 a hand of the score sheet (its cards and each seat's
 * points), 1 a hand of the partnership score sheet, 2 a main-screen spinner choice, 3 a trick of the
 * play log.
 */
public final class OptionAdapter extends ArrayAdapter<Object> {

    /**
     * Cells are filled in this order. A layout without one of these ids skips it, and ids past the
     * built text are set to empty, so a recycled row shows no earlier values.
     */
    private static final int[] CELLS = {R.id.row_text1, R.id.row_text2, R.id.row_text3, R.id.row_text4, R.id.row_text5};

    public final Object owner;
    public final int layout;
    public final int kind;

    /**
     * Copies the choices into a list ArrayAdapter can change, and fixes kind 2 with the dropdown
     * layout.
     */
    public OptionAdapter(Object owner, Context context, String[] choices, MainActivityBase activity) {
        this(owner, context, R.layout.main_spinner_dropdown_item, new ArrayList<>(Arrays.asList(choices)), activity, 2);
    }

    public OptionAdapter(Object owner, Context context, int layout, ArrayList items, int kind) {
        this(owner, context, layout, items, null, kind);
    }

    public OptionAdapter(Object owner, Context context, int layout, ArrayList items, Object extra, int kind) {
        super(context, layout, items);
        this.owner = owner;
        this.layout = layout;
        this.kind = kind;
        // The row layout also serves as the dropdown layout, so both views look the same.
        setDropDownViewResource(layout);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter's own view shows each choice's toString.
        if (kind == 2) {
            return super.getView(position, convertView, parent);
        }
        // A recycled row is reused; a new one is inflated without attaching it to the parent.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
        Object item = getItem(position);
        List<String> cells = new ArrayList<>();
        if (kind == 3) {
            Trick trick = (Trick) item;
            // Trick rows start with the 1-based trick number, so position 0 shows "1", then one
            // cell per seat in Seat.values() order.
            cells.add(Integer.toString(position + 1));
            for (Seat seat : Seat.values()) {
                cells.add(((PlayLogDialogFragment) owner).suitSymbols.describeSlot(trick, seat.ordinal()));
            }
        } else if (item != null) {
            RoundRecord round = (RoundRecord) item;
            List points = round.points;
            // The first cell is the hand size; points are read by seat index.
            cells.add(Integer.toString(round.state.handSize));
            if (kind == 0) {
                for (Seat seat : Arrays.asList(Seat.SOUTH, Seat.WEST, Seat.NORTH, Seat.EAST)) {
                    cells.add(String.valueOf(points.get(seat.ordinal())));
                }
            } else {
                // Other kinds show partnership totals, indices 0+2 and 1+3; for example, points
                // [10, 3, 5, 8] give 15 and 11.
                cells.add(Integer.toString((Integer) points.get(0) + (Integer) points.get(2)));
                cells.add(Integer.toString((Integer) points.get(1) + (Integer) points.get(3)));
            }
        }
        for (int i = 0; i < CELLS.length; i++) {
            TextView cell = row.findViewById(CELLS[i]);
            if (cell != null) {
                cell.setText(i < cells.size() ? cells.get(i) : "");
            }
        }
        return row;
    }
}
