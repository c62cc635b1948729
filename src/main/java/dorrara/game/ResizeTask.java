package dorrara.game;

/**
 * Menu action that refreshes the view, toggles Game.paused, resets chat mode, reports a 0 by 0
 * size change to the canvas and clears Game.running.
 */
public final class ResizeTask implements MenuAction {
	private SoftKeys screen;

	public ResizeTask(SoftKeys screen) {
		this.screen = screen;
	}

	public final void perform() {
		Game.refreshView();
		// Tested before the toggle, so the swap is flagged only while unpaused with shift held,
		// and shift is consumed.
		if (!Game.paused && TextInputField.shift) {
			this.screen.swapPending = true;
			TextInputField.shift = false;
		}

		GameScreen2.chatMode = (byte) 0;
		Game.paused = !Game.paused;
		Game.canvas.sizeChanged(0, 0);
		Game.running = false;
	}
}
