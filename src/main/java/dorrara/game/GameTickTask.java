/*
 * Purchase confirmation that takes the cost from getCost(0) off the current player's gold,
 * refreshes the current map with argument 1, then closes the dialog.
 */
package dorrara.game;

public final class GameTickTask implements MenuAction {
	private ConfirmBuyCommand host;

	public GameTickTask(ConfirmBuyCommand host) {
		this.host = host;
	}

	public final void perform() {
		ConfirmBuyCommand cmd;
		MainMenu2 menu;
		ConfirmBuyCommand cmd2;
		MainMenu2 menu2;
		(menu = (cmd = this.host).game).game.currentPlayer.gold -= (long) (menu2 = (cmd2 = this.host).game).game.currentPlayer
				.getCost(0);
		ConfirmBuyCommand cmd3;
		MainMenu2 menu3;
		(menu3 = (cmd3 = this.host).game).game.currentMap.refresh(1);
		Game.closeDialog();
	}

	private static int selectTickDelta(int code) {
		switch (code) {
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
		default:
			return 0;
		}
	}
}
