/*
 * Holds a short array and, when performed, passes it to Game.display.applyValues and then
 * refreshes the screen, so the refresh always sees the values already applied.
 */
package game.dorrara;

public final class ArrayAction implements Action {

	private final short[] values;

	public ArrayAction(final PacketHandler handler, final short[] values) {
		this.values = values;
	}

	public final void perform() {
		Game.display.applyValues(this.values);
		Game.refreshScreen();
	}

	private static int mapIndex(int n) {
		switch(n) {
			case 1: {
				return 103 - 102;
			}
			case 2: {
				return 516 - 399 ^ 0x77;
			}
			case 3: {
				return 564 - 435 ^ 0x82;
			}
			case 4: {
				return 391 - 387;
			}
			case 5: {
				return 0x189 ^ 0x18c;
			}
			default: {
				return 0x12d ^ 0x12d;
			}
		}
	}
}
