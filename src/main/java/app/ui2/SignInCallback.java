/*
 * Adapts Play Services task results to the preferences activity, with mode choosing how a
 * completed task is read. Every success launches the returned Intent under request code 9002, and
 * every failure shows the same leaderboard and achievement error, whatever the mode. On
 * completion, mode 4 treats the task as a silent sign-in, passing the account to onSignInSuccess
 * on success or calling onSignedOut otherwise; any other mode treats it as a sign-out and calls
 * onSignedOut whether or not it succeeded.
 */
package app.ui2;

import android.content.Intent;

import app.logging.BreadcrumbLog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.briteren.android.prinera.R;

public final class SignInCallback implements OnSuccessListener,OnFailureListener,OnCompleteListener
{
	public final AppPreferencesActivity host;
	public final int mode;

	public SignInCallback(AppPreferencesActivity _host, int _mode)
	{
		mode = _mode;
		host = _host;
	}

	@Override
	public void onSuccess(Object value)
	{
		switch(mode)
		{
			case 0:
			{
				// The value must be an Intent; its result returns to the host under code 9002.
				host.startActivityForResult((Intent)value,9002);
				break;
			}
			case 2:
			{
				host.startActivityForResult((Intent)value,9002);
				break;
			}
			default:
			{
				host.startActivityForResult((Intent)value,9002);
				break;
			}
		}
	}

	@Override
	public void onComplete(Task instance)
	{
		switch(mode)
		{
			case 4:
			{
				boolean success = instance.isSuccessful();

				if(success)
				{
					AppPreferencesActivity.LOG.info("signInSilently success");
					BreadcrumbLog.log(host.getLogTag(),"signInSilently success");
					// getResult is read only after isSuccessful is true, and is cast to the
					// signed-in account.
					host.onSignInSuccess((GoogleSignInAccount)instance.getResult());
				}
				else
				{
					AppPreferencesActivity.LOG.info("signInSilently failure");
					BreadcrumbLog.log(host.getLogTag(),"signInSilently failure");
					host.onSignedOut();
				}

				break;
			}
			default:
			{
				boolean success = instance.isSuccessful();
				AppPreferencesActivity.LOG.info("signOut success: {}",success);
				host.onSignedOut();
				break;
			}
		}
	}

	@Override
	public void onFailure(Exception e)
	{
		switch(mode)
		{
			case 1:
			{
				host.showPlayServicesError(e,host.getString(R.string.play_services_leaderboard_achievement_error));
				break;
			}
			case 3:
			{
				host.showPlayServicesError(e,host.getString(R.string.play_services_leaderboard_achievement_error));
				break;
			}
			default:
			{
				host.showPlayServicesError(e,host.getString(R.string.play_services_leaderboard_achievement_error));
				break;
			}
		}
	}
}
