/*
 * An Action that does nothing: the constructor ignores its argument and run2 has an empty body.
 */
package game.dorrara6;

public final class NoOpAction4 implements Action {

	public NoOpAction4(StartupAction label2Action)
	{
	}

	public void run2()
	{
	}

	/**
	 * Returns k for 1 through 5 and 0 for any other value.
	 */
	private static int boundedIndex(int k)
	{
		switch(k)
		{
		case 1:
			return 1;

		case 2:
			return 2;

		case 3:
			return 3;

		case 4:
			return 4;

		case 5:
			return 5;
		}
		return 0;
	}

}
