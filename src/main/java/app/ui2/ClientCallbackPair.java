package app.ui2;

import app.ads.AdLoader;
import app.ui.TaskRunnable;

/**
 * Pairs an ad loader with a task callback; both are set once.
 */
public final class ClientCallbackPair
{
	public final AdLoader client;
	public final Runnable callback;

	public ClientCallbackPair(AdLoader _client, TaskRunnable _callback)
	{
		client = _client;
		callback = _callback;
	}
}
