/*
 * Runs onDone for whatever mode it holds; every mode but 1 skips a null onDone, while mode 1 calls
 * it unchecked and throws NullPointerException on null. No mode does any other work.
 */
package app.ui2;

public final class ModeRunnable implements Runnable
{
	public final int mode;
	public final Runnable onDone;

	public ModeRunnable(int _mode, Runnable _onDone)
	{
		mode = _mode;
		onDone = _onDone;
	}

	@Override
	public void run()
	{
		switch(mode)
		{
			case 0:
			{
				if(onDone!=null)
					onDone.run();

				break;
			}
			case 1:
			{
				onDone.run();
				break;
			}
			case 2:
			{
				if(onDone!=null)
					onDone.run();

				break;
			}
			case 3:
			{
				if(onDone!=null)
					onDone.run();

				break;
			}
			case 4:
			{
				if(onDone!=null)
					onDone.run();

				break;
			}
			case 5:
			{
				if(onDone!=null)
					onDone.run();

				break;
			}
			default:
			{
				if(onDone!=null)
					onDone.run();

				break;
			}
		}
	}
}
