/*
 * Action that reports event 3 to the screen's battle listener, clears GameScreen's focus and then
 * closes everything through Game2. This order puts the notice before the close.
 */
package game.dorrara3;

public final class QuitAction implements Action
{
    private GameScreen screen;
    
    public QuitAction(final GameScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        this.screen.battleListener.notifyEvent(545 - 456 ^ 0x5a);
        GameScreen.focus = null;
        Game2.closeAll();
    }

	private static int codeFor(int code) {
		switch (code) {
		case 1:
			return 139 - 138;
		case 2:
			return 935 - 933;
		case 3:
			return 0x11e ^ 0x11d;
		case 4:
			return 0x1e2 ^ 0x1e6;
		case 5:
			return 0x1b3 ^ 0x1b6;
		default:
			return 557 - 557;
		}
	}
}
