/*
 * Two-step Command2: while the screen is in detail mode it only leaves that mode and refreshes the
 * soft keys; otherwise it enters the active child, then resets the screen.
 */
package game.dorrara2;

public final class ResumeHandler implements Command2
{
	private BoardUpdater screen;

	public ResumeHandler(BoardUpdater screen)
	{
		this.screen = screen;
	}

	public final void execute()
	{
		if (this.screen.inDetailMode)
		{
			this.screen.inDetailMode = false;
			this.screen.updateSoftKeys();
		}
		else
		{
			this.screen.activeChild.onEnter();
			this.screen.reset();
		}
	}

	private static int pickValue(int value)
	{
		switch (value)
		{
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
