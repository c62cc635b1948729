/*
 * Menu action that closes the menu, copies MapScreen.channel into sendLock, toggles Game.resized,
 * tells the canvas its size changed and leaves full-screen mode.
 */
package game.dorrara6;

public final class ScreenResizeTask implements Action {
	private BaseScreen3 owner;

	public ScreenResizeTask(BaseScreen3 screen) {
		owner = screen;
	}

	public final void run2() {
		Game.closeMenu();
		if (!Game.resized && TextEditor.multiTapPending) {
			// The expression is 507 ^ 283 = 224, so wasSelected becomes true; this and clearing
			// multiTapPending happen only when not resized and a multi-tap is pending.
			owner.wasSelected = (794 - 287 ^ 0x11b) != 0;
			TextEditor.multiTapPending = false;
		}
		MapScreen.sendLock = MapScreen.channel;
		// Toggled before sizeChanged, so the canvas sees the new state.
		Game.resized = Game.resized ? false : true;
		Game.canvas.sizeChanged(0, 0);
		Game.fullScreen = false;
	}

	private static int smallIndex(int i) {
		switch (i) {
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
			default:
				return 0;
		}
	}
}
