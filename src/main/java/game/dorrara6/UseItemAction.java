package game.dorrara6;

public final class UseItemAction implements Action {
	private Board owner;

	public UseItemAction(Board a) {
		owner = a;
	}

	public final void run2() {
		BattleUnit demonPlayer;
		if ((demonPlayer = (BattleUnit) Game.display.findById(Game.display.currentId)) != null) {
			Game.display.handler.applyState(demonPlayer.cellIndex, (byte) 1);
		} else {
			owner.panel.dispatcher.run2();
		}

		Game.nextScreen();
	}
}
