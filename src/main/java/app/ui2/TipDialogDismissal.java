/*
 * Closes a tip dialog. It records when the tip was shown and, if the dialog's checkbox is ticked,
 * stores false under the tip's flag key, then dismisses the dialog.
 */
package app.ui2;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.prinera.tasks.Callback;

import com.briteren.android.prinera.R;

import java.util.Date;

public final class TipDialogDismissal extends Callback
{
	public final View view;
	public final FragmentActivity activity;
	public final String tipKey;
	public final Dialog dialog;

	public TipDialogDismissal(View _view, FragmentActivity _activity, String _tipKey, AlertDialog _dialog)
	{
		view = _view;
		activity = _activity;
		tipKey = _tipKey;
		dialog = _dialog;
	}

	@Override
	public void perform()
	{
		CheckBox checkBox = view.findViewById(R.id.tip_dialog_checkbox);
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();

		// For tip key "x" the keys are TipDialogShownTimex here and TipDialogx below.
		editor.putLong("TipDialogShownTime"+tipKey,new Date().getTime());
		// commit writes at once, so the time is stored before the dialog closes.
		editor.commit();

		if(checkBox.isChecked())
		{
			SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(activity).edit();
			editor2.putBoolean("TipDialog"+tipKey,false);
			editor2.commit();
		}

		dialog.dismiss();
	}
}
