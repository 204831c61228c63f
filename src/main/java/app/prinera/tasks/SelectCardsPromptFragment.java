/*
 * Shows a card-selection prompt made of two text lines, an info line and a continue button, each
 * driven by a string resource id; -1 hides the info line or the button. The ids arrive as
 * arguments in onCreate, are applied to the views in onCreateView, are saved in
 * onSaveInstanceState and are reapplied in onViewStateRestored, so a restored fragment shows the
 * last ids instead of the original arguments. CardSelectionPrompt also writes infoTextRes and
 * buttonTextRes and updates the views directly.
 */
package app.prinera.tasks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briteren.android.prinera.R;

public class SelectCardsPromptFragment extends androidx.fragment.app.Fragment {

    public int lineOneRes;
    public int lineTwoRes;
    public int infoTextRes;
    public int buttonTextRes;

    public TextView lineOneView;
    public TextView lineTwoView;
    public TextView infoView;
    public TextView continueButton;

    public SelectCardsPromptFragment() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments must be set before creation, as CardSelectionPrompt.showPrompt does, with
        // every one of the four ARG keys.
        Bundle arguments = getArguments();
        this.lineOneRes = arguments.getInt("ARG_LINE1");
        this.lineTwoRes = arguments.getInt("ARG_LINE2");
        this.infoTextRes = arguments.getInt("ARG_INFO");
        this.buttonTextRes = arguments.getInt("ARG_BUTTON");

    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.select_cards_prompt, viewGroup, false);
        lineOneView = (TextView) view.findViewById(R.id.select_cards_prompt_line_one);
        lineTwoView = (TextView) view.findViewById(R.id.select_cards_prompt_line_two);
        infoView = (TextView) view.findViewById(R.id.select_cards_prompt_info);
        continueButton = (TextView) view.findViewById(R.id.select_cards_prompt_continue);
        // Clicks on the continue button go to a PanelRefresher built with this fragment.
        continueButton.setOnClickListener(new PanelRefresher(this));
        updateViews();

        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("STATE_LINE1", lineOneRes);
        bundle.putInt("STATE_LINE2", lineTwoRes);
        bundle.putInt("STATE_INFO", infoTextRes);
        bundle.putInt("STATE_BUTTON", buttonTextRes);
    }

    public final void updateViews() {
        // Needs the four views from onCreateView. Both text lines are always set, with no -1
        // check.
        lineOneView.setText(lineOneRes);

        lineTwoView.setText(lineTwoRes);

        // -1 hides the info text or the button
        int infoRes = this.infoTextRes;
        TextView infoTextView = infoView;
        if (infoRes != -1) {
            infoTextView.setVisibility(View.VISIBLE);
            infoTextView.setText(infoRes);
        } else {
            infoTextView.setVisibility(View.INVISIBLE);
        }

        int buttonRes = this.buttonTextRes;
        TextView butTextView = this.continueButton;
        if (buttonRes != -1) {
            butTextView.setVisibility(View.VISIBLE);
            butTextView.setText(buttonRes);
        } else {
            butTextView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        // The bundle is null on first creation, so the argument values applied in onCreateView
        // stand; on restore, the saved STATE values replace them.
        if (bundle != null) {
            this.lineOneRes = bundle.getInt("STATE_LINE1");
            this.lineTwoRes = bundle.getInt("STATE_LINE2");
            this.infoTextRes = bundle.getInt("STATE_INFO");
            this.buttonTextRes = bundle.getInt("STATE_BUTTON");
            updateViews();
        }
    }

}
