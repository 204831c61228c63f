/*
 * Shows the pass-received prompt, wiring its continue button to a ClickDispatcher with code 5.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briteren.android.prinera.R;

public class PassReceivedFragment extends Fragment {

    public static final int DEFAULT_CODE;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pass_received_prompt, container, false);
        View button = view.findViewById(R.id.pass_received_prompt_continue);
        button.setOnClickListener(new ClickDispatcher(5, this));
        return view;
    }

    static {
        DEFAULT_CODE = 0;
    }
}
