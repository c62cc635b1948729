/*
 * When run, this resets the state of the ItemMenuAction's owner and then makes page 0 its active
 * page through GameMenuScreen, in that order.
 */
package dorrara;

public final class ResetTask8 implements Action {
	private ItemMenuAction target;

	public ResetTask8(ItemMenuAction itemMenuAction) {
		this.target = itemMenuAction;
	}

	public final void run5() {
		this.target.owner.resetState();
		GameMenuScreen.setActivePage(this.target.owner, (byte) (0x2fc ^ 0x2fc));
	}

	private static int codeFor(int ch) {
		switch (ch) {
			case 1:
				return 0x3ab ^ 0x3aa;
			case 2:
				return 420 - 279 ^ 0x8f;
			case 3:
				return 303 - 300;
			case 4:
				return 641 - 220 ^ 0x1a1;
			case 5:
				return 748 - 743;
			default:
				return 153 - 153;
		}
	}
}
