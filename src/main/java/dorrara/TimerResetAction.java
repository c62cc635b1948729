/*
 * Restarts the menu screen's timer. It marks the timer active, sets the deadline two seconds
 * ahead, toggles the grid and clears the pending reference.
 */
package dorrara;

public final class TimerResetAction implements Action
{

	public TimerResetAction(MenuScreen menuscreen)
	{
		timer = menuscreen;
	}

	public final void run5()
	{
		// (0x107 ^ 0x106) != 0 is true, so this always switches the timer on.
		MenuScreen.setTimerActive(timer, (0x107 ^ 0x106) != 0);
		// two seconds from now, in whole seconds
		timer.deadlineMillis = System.currentTimeMillis() / 1000L + 2L;
		timer.toggleGrid();
		// pending is cleared only after toggleGrid has run.
		timer.pending = null;
	}

	private MenuScreen timer;









	/**
	 * Returns 1 through 5 unchanged and 0 for any other input.
	 */
	private static int caseValue(int i)
	{
		switch(i)
		{
			default:
				return 0x15e ^ 0x15e;

			case 1: // '\001'
				return 0x129 ^ 0x128;

			case 2: // '\002'
				return 649 - 460 ^ 0xbf;

			case 3: // '\003'
				return 710 - 707;

			case 4: // '\004'
				return 0x13a ^ 0x13e;

			case 5: // '\005'
				return 435 - 430;
		}
	}

}
