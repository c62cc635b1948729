/*
 * Forwards run4() to the screen's onRightKey(), so triggering this action behaves like a right-key
 * press.
 */
package game.dorrara8;

public final class PressAction implements Action
{
	private MenuScreen3 _scr;
	public PressAction(MenuScreen3 scr){ this._scr = scr; }
		
	public void run4(){ _scr.onRightKey(); }

	private static int lookupValue(int index)
	{
		switch (index) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
}
