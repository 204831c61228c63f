/*
 * Shows whether a claim was accepted, using the boolean "ARG_ACCEPTED" argument to pick the
 * message. The continue button is wired to a DeferredAction with index 0, whose perform() removes
 * this fragment and tells the parent CardGameFragment to continue.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.briteren.android.prinera.R;

public class ClaimResultFragment extends Fragment {

    public static final int DEFAULT_CODE;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.claim_result_prompt, container, false);
        Bundle b = getArguments();
        boolean accepted = b.getBoolean("ARG_ACCEPTED");
        // Index 0 selects the branch in DeferredAction.perform that casts the owner to
        // ClaimResultFragment, so it must be given this fragment.
        DeferredAction onContinueCallback = new DeferredAction(0, this);
        TextView tv = (TextView) view.findViewById(R.id.claim_result_prompt_line_two);
        tv.setText(accepted ? R.string.claim_accepted : R.string.claim_rejected);
        View button = view.findViewById(R.id.claim_result_prompt_continue);
        button.setOnClickListener(onContinueCallback);
        return view;
    }

    static {
        DEFAULT_CODE = 0;
    }
}
