/*
 * Action that keeps a Board2 and, when run, hands it to Board2.applyState, deferring that call
 * until then.
 */
package game.dorrara5;

public final class ReleaseAction2 implements Action {
	private Board2 holder;

	public ReleaseAction2(Board2 src) {
		this.holder = src;
	}

	public final void execute() {
		Board2.applyState(this.holder);
	}

	private static int calcDecodeMask(int m) {
		switch (m) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
