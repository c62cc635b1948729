/*
 * Toggles full-screen mode: it closes the menu, resets the send lock, flips the flag and forces
 * the canvas to lay out again.
 */
package game.dorrara8;

public final class ResizeTask implements Action {
	private SoftKeyBar state;
	
	public ResizeTask(SoftKeyBar state) {
		this.state = state;
	}
	public final void run4() {
		Game3.closeMenu();
		// Checked before the flip: when switching into full screen, an active text editor is
		// closed and a tap is marked pending.
		if (!Game3.fullScreen && TextEditor.active) {
			state.tapPending = true;
			TextEditor.active = false;
		}
		GameScreen2.sendLock = (byte) 0;
		// This evaluates to !fullScreen.
		Game3.fullScreen = Game3.fullScreen ? false : !false;
		Game3.canvas.sizeChanged(0, 0);
		// Cleared after sizeChanged, because that relayout already ran.
		Game3.layoutDirty = false;
	}
}
