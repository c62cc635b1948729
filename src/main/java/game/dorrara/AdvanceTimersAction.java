/*
 * An Action whose perform subtracts getValue(2) from the balance reached through the held
 * PurchaseAction3's player chain, switches that chain's battleView to mode 2, then calls
 * Game.refresh().
 */
package game.dorrara;

public final class AdvanceTimersAction
				implements Action {

	private PurchaseAction3 owner;

	public AdvanceTimersAction(PurchaseAction3 host) {
		owner = host;
	}

	public final void perform() {
		(owner.player).owner.player.balance -= ((owner.player).owner.player.getValue(2));
		(owner.player).owner.battleView.setMode(2);
		Game.refresh();
	}

	/**
	 * Maps keys 1 to 5 to themselves and every other key to 0.
	 */
	private static int selectValue(int key) {
		int v;
		switch (key) {
			case 0x1:
				v = 1;
				break;

			case 0x3:
				v = 3;
				break;

			case 0x2:
				v = 2;
				break;

			case 4:
				v = 4;
				break;

			case 5:
				v = 5;
				break;

			default:
				v = 0;
		}
		return v;
	}

}
