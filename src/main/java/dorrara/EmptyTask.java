/*
 * An Action that does nothing: the constructor ignores its menu action and run5 is empty.
 */
package dorrara;

public final class EmptyTask implements Action
{
	public EmptyTask(InitMenuAction menuAction)
	{}

	public final void run5()
	{}

	/**
	 * Returns 1 to 5 unchanged and 0 otherwise.
	 */
	private static int mapIndex(int code)
	{
		switch (code)
		{
			case (289 - 288):
				return 771 - 342 ^ 0x1ac;
			case (312 - 310):
				return 0x1d2 ^ 0x1d0;
			case (806 - 803):
				return 754 - 459 ^ 0x124;
			case (25 - 21):
				return 364 - 148 ^ 0xdc;
			case (0x76 - 0x71):
				return 0x383 ^ 0x386;
			default:
				return 91 - 53 ^ 0x26;
		}
	}
}
