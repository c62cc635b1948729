/*
 * Action that clears the canvas's current window and ignores its host argument.
 */
package game.dorrara6;

public final class WindowClearer implements Action {

	public WindowClearer(WindowHost host) {
	}

	public final void run2() {
		MainCanvas.currentWindow = null;
	}
}
