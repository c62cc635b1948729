/*
 * Keeps only the screen passed to its constructor; each run5 calls cycleTarget(false) on that
 * screen, and everything else is left to GameScreen.
 */
package dorrara;

public final class ToggleAction implements Action
{
	private GameScreen screen;

	public ToggleAction(GameScreen screen)
	{
		this.screen = screen;
	}

	public final void run5()
	{
		this.screen.cycleTarget(false);
	}

	        private static int mapStateCode(final int code) {
                switch (code) {
                    case 1: return 1;
                    case 2: return 2;
                    case 3: return 3;
                    case 4: return 4;
                    case 5: return 5;
                    default: return 0;
                }
        }

}
