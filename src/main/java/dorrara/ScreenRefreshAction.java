/*
 * Refreshes the scene held by a MenuBuilder2. The scene is looked up when run5 runs, so whichever
 * scene the builder holds at that moment is the one updated.
 */
package dorrara;

public final class ScreenRefreshAction implements Action
{

	public ScreenRefreshAction(MenuBuilder2 menubuilder)
	{
		screen = menubuilder;
	}

	public final void run5()
	{
		screen.scene.update();
	}

	private MenuBuilder2 screen;






	/**
	 * Returns 1 through 5 unchanged and 0 for anything else.
	 */
	private static int caseValue(int i)
	{
		switch(i)
		{
			default:
				return 0x19e ^ 0x19e;

			case 1: // '\001'
				return 632 - 631;

			case 2: // '\002'
				return 0x13a ^ 0x138;

			case 3: // '\003'
				return 0xd3 ^ 0xd0;

			case 4: // '\004'
				return 0x1c4 ^ 0x1c0;

			case 5: // '\005'
				return 103 - 54 ^ 0x34;
		}
	}

}
