/*
 * Makes GameScreen.skillC the current screen before opening it at the display origin with its
 * existing selection, so current already refers to skillC while open runs.
 */
package dorrara;

public final class MenuOpenAction implements Action
{
	public final void run5()
	{
			(GameScreen.current = GameScreen.skillC).open(Game.display.originX, Game.display.originY, GameScreen.skillC.selection);
	}

	        private static int mapMenuCode(final int code) {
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
