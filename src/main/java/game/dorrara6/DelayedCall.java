/*
 * Menu action that, when run, sends the stored x, y and short value through the target map
 * screen's network object and then hides the menu.
 */
package game.dorrara6;

public final class DelayedCall implements Action {

	private MapScreen target;
	private final int x, y;
	private final short value;

	public DelayedCall(MapScreen target, int x, int y, short value) {
		this.target = target;
		this.x = x;
		this.y = y;
		this.value = value;
	}

	public final void run2() {
		this.target.network.sendByteByteShort(this.x, this.y, (int) this.value);
		MainCanvas.hideMenu();
	}
}
