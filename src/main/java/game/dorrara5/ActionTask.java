/*
 * Runs a purchase: it subtracts the player's stat 2 value from gold, sends byte 2 through the
 * screen's network without flushing, and then closes the current dialog.
 */
package game.dorrara5;

public final class ActionTask implements Action {

	private PurchaseAction2 host;

	public ActionTask(PurchaseAction2 obj1) {
		super();
		host = obj1;
	}

	@Override
	public final void execute() {
		host.menu.screen.player.gold -= host.menu.screen.player.getStat(2);
		host.menu.screen.network.sendByteNoFlush(2);
		Game.closeDialog();
	}

	private static int caseCode(int selector) {
		switch (selector) {
		case 1:
			return 1;

		case 2:
			return 2;

		case 3:
			return 3;

		case 4:
			return 4;

		case 5:
			return 5;
		}

		return 0;
	}

}
