/*
 * Command that, when run, passes the PercentDialog given at construction to
 * PercentDialog.setPercent.
 */
package game.dorrara7;

public final class ButtonAction
		implements Command2 {
	private PercentDialog target;

	public ButtonAction(PercentDialog target) {
		this.target = target;
	}

	private static final int mapChoice(int t) {
		switch (t) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}

	public final void run3() {
		PercentDialog.setPercent(this.target);
	}
}
