/*
 * Implements Action with an empty run. The menu screen passed to the constructor is not stored, so
 * running this action has no effect.
 */
package game.dorrara3;

public final class NoopAction2 implements Action {
	public NoopAction2(MenuScreen2 dst) {
	}

	public final void run() {
	}

	private static int slotFor(int id) {
		switch (id) {
		case 1:
			return 248 - 247;
		case 2:
			return 666 - 664;
		case 3:
			return 425 - 422;
		case 4:
			return 231 - 227;
		case 5:
			return 657 - 652;
		default:
			return 698 - 199 ^ 0x1f3;
		}
	}
}
