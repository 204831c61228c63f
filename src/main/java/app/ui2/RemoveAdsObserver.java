/*
 * Passes each observed purchase status to the host's setRemoveAdsChoice, treating null as not
 * purchased.
 */
package app.ui2;

public final class RemoveAdsObserver implements androidx.lifecycle.Observer
{
	public final AppPreferencesActivity host;

	public RemoveAdsObserver(AppPreferencesActivity _host)
	{
		host = _host;
	}

	@Override
	public void onChanged(Object value)
	{
		// The cast throws ClassCastException if the observed value is not a Boolean.
		Boolean hasPurchasedStatus = (Boolean)value;
		AppPreferencesActivity.LOG.info("purchased remove ads: {}",hasPurchasedStatus);
		boolean hasPurchased = hasPurchasedStatus!=null?hasPurchasedStatus.booleanValue():false;
		host.setRemoveAdsChoice(hasPurchased);
	}
}
