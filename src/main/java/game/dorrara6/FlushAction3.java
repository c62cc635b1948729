/*
 * Closes the menu reached through the selection task's owner, parent and view chain, then calls
 * Game.refresh so the redraw comes after the close.
 */
package game.dorrara6;

public final class FlushAction3 implements Action {

	public FlushAction3(SelectionTask screen) {
		this.screen = screen;
	}

	private SelectionTask screen;

	public void run2() {
		this.screen.owner.parent.view.menu.close();
		Game.refresh();
	}

	private static int pickConstant(int n) {
		switch (n) {
		case 1:
			return (803 - 455 ^ 0x15d);
		case 2:
			return (255 - 255 ^ 2);
		case 3:
			return (72 - 69);
		case 4:
			return (0x3d1 ^ 0x3d5);
		case 5:
			return (353 - 348);
		case 6:
			break;
		}
		return (471 - 396 ^ 0x4b);
	}
}
