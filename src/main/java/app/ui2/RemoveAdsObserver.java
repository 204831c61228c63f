package app.ui2;

public final class RemoveAdsObserver implements androidx.lifecycle.d0_2
{
	public final AppPreferencesActivity host;

	public RemoveAdsObserver(AppPreferencesActivity _host)
	{
		host = _host;
	}

	@Override
	public void a(Object value)
	{
		Boolean hasPurchasedStatus = (Boolean)value;
		AppPreferencesActivity.LOG.logValue(hasPurchasedStatus,"purchased remove ads: {}");
		// A null value counts as not purchased.
		boolean hasPurchased = hasPurchasedStatus!=null?hasPurchasedStatus.booleanValue():false;
		host.setRemoveAdsChoice(hasPurchased);
	}
}
