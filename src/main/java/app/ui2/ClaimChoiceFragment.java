/*
 * Shows a prompt where the player accepts or rejects another player's claim. onCreateView puts the
 * claimant's name from the "ARG_NAME" argument into the title and connects the two buttons to
 * ClaimButtonListener. Accept uses action 0 and reject uses action 1. Both end in respondToClaim,
 * which removes the prompt and sends a PlayerMove. The move carries the parent game fragment's
 * player index, the current phase and claimAccept or claimReject.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.briteren.android.prinera.R;
import com.briteren.cards.game.move.ClaimType;
import com.briteren.cards.game.move.PlayerMove;
import app.prinera.tasks.CardGameFragment;

public class ClaimChoiceFragment extends Fragment {

    public static final int DEFAULT_CODE;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.claim_choice_prompt, container, false);
        Bundle b = getArguments();
        // The fragment must be created with an arguments bundle that holds "ARG_NAME"; the name
        // fills the placeholder in the claim_claims string.
        String name = b.getString("ARG_NAME");
        String message = requireContext().getString(R.string.claim_claims, name);
        TextView tv = (TextView) view.findViewById(R.id.claim_prompt_title);
        tv.setText(message);
        View button = view.findViewById(R.id.claim_prompt_accept);
        // Action 0 maps to respondToClaim(true); the reject button below uses 1, which maps to
        // false.
        button.setOnClickListener(new ClaimButtonListener(this, 0));
        button = view.findViewById(R.id.claim_prompt_reject);
        button.setOnClickListener(new ClaimButtonListener(this, 1));
        return view;
    }

    /**
     * Does nothing unless both getActivity() and the parent fragment are non-null. A transaction
     * removes this fragment before the move is sent. The parent must be a CardGameFragment, or the
     * cast fails.
     */
    public final void respondToClaim(boolean accept) {
        if (this.getActivity() != null) {
            if (this.getParentFragment() != null) {
                FragmentManager manager = this.getParentFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
                CardGameFragment gameFragment = (CardGameFragment) this.getParentFragment();
                // The move is built from the parent's own player index and current game phase, so
                // the claim answer is filed for the phase the game is in now.
                gameFragment.submitMove(new PlayerMove(gameFragment.getPlayerIndex(), gameFragment.gameState.phase, accept ? ClaimType.claimAccept : ClaimType.claimReject));
            }
        }
    }

    static {
        DEFAULT_CODE = 0;
    }
}
