/*
 * Menu action that, each time it runs, adds the amount fixed at construction to the player's
 * lastTick; the dispatcher argument is not kept.
 */
package dorrara.game;

public final class ExpGainTask implements MenuAction {

	private final int amount;

	public ExpGainTask(MessageDispatcher dispatcher, int i) {
		amount = i;
	}

	public final void a() {
		Game.display.player.lastTick += amount;
	}

	private static int switchValueC(int i) {
		switch (i) {
		case 1:return 1;
		case 2:return 2;
		case 3:return 3;
		case 4:return 4;
		case 5:return 5;
		default:return 0;
		}
	}
}
