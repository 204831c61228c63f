package app.ui2;

import app.ads.AdLoader;

/**
 * Pairs an ad loader with a completion runnable; both are set once.
 */
public final class ClientCallback
{
	public final AdLoader client;
	public final Runnable onComplete;

	public ClientCallback(AdLoader _client, Runnable _onComplete)
	{
		client = _client;
		onComplete = _onComplete;
	}
}
