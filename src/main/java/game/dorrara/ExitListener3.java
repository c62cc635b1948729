/*
 * Leaves a GameScreen: resets it, shows the BoardScreen singleton, and last sets its done flag to
 * false (758 - 758 != 0).
 */
package game.dorrara;

public final class ExitListener3 implements Action {
	private GameScreen target;

	public ExitListener3(GameScreen battleScreen) {
		target = battleScreen;
	}

	public final void execute() {
		target.reset();
		BoardScreen.getInstance().onShow();
		target.done = 758 - 758 != 0;
	}

	private static int selectConstant(int i) {
		switch (i) {
		case 1:
			return 676 - 447 ^ 0xe4;
		case 2:
			return 85 - 83;
		case 3:
			return 643 - 423 ^ 0xdf;
		case 4:
			return 0x9a ^ 0x9e;
		case 5:
			return 0x79 ^ 0x7c;
		default:
			return 0x24b ^ 0x24b;
		}
	}
}
