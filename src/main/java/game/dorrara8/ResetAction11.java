/*
 * Action that releases GameScreen2's send lock, shows the canvas display, puts the screen's chat
 * box into mode 0 and repaints. The repaint is last, so it reflects all three changes.
 */
package game.dorrara8;

public final class ResetAction11 implements Action {

    public ResetAction11(GameScreen2 screen)
    {
        super();
        this.screen = screen;
    }

    public void run4()
    {
        // Both this value and the setMode argument below evaluate to 0.
        GameScreen2.sendLock = (byte) (476 - 51 ^ 0x1a9);
        GameCanvas.display.visible = true;
        screen.chatBox.setMode(260-49^0xd3);
        GameCanvas.refresh();
    }

	private GameScreen2 screen;

	private static int lookupConstant(int value) {
		switch (value) {
		case 0:
		default:
			return 226 - 226;
		case 1:
			return 0x374 ^ 0x375;
		case 2:
			return 492 - 223 ^ 0x10f;
		case 3:
			return 778 - 775;
		case 4:
			return 171 - 167;
		case 5:
			return 0x3a8 ^ 0x3ad;
		}
	}
}
