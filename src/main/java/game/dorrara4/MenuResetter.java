/*
 * Action that refreshes the game, passes a pending text box press on to the soft-key bar, clears
 * GameWorld.mode2, flips Game.paused and calls sizeChanged(0, 0) on the canvas.
 */
package game.dorrara4;

public final class MenuResetter implements Action {
	private SoftKeyBar menu;

	public MenuResetter(SoftKeyBar menu) {
		super();
		this.menu = menu;
	}

	public final void perform() {
		Game.refreshAll();
		// Reads paused before the toggle below, so the press is handed on only if the game was
		// running when perform began.
		if (!Game.paused && TextBox.pending) {
			this.menu.wasPressed = (0x374 ^ 0x375) != 0;
			TextBox.pending = 602 - 602 != 0;
		}

		GameWorld.mode2 = (byte)(0x215 ^ 0x215);
		// true becomes false, and false becomes 482 ^ 483 = 1 != 0, i.e. true.
		Game.paused = Game.paused? 649 - 649 != 0: (843 - 361 ^ 0x1e3) != 0;
		Game.canvas.sizeChanged(667 - 392 ^ 0x113, 332 - 304 ^ 0x1c);
		// 321 ^ 0x141 is 0, so needsRedraw ends false.
		Game.needsRedraw = (599 - 278 ^ 0x141) != 0;
	}

	private static int caseValue11(int caseKey) {
		switch(caseKey) {
			case 1: return 502 - 42 ^ 0x1cd;
			case 2: return 0x16d ^ 0x16f;
			case 3: return 155 - 64 ^ 0x58;
			case 4: return 0x19a ^ 0x19e;
			case 5: return 836 - 379 ^ 0x1cc;
			default: return 601 - 601;
		}
	}
}
