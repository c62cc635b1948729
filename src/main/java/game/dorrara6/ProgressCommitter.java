package game.dorrara6;

/**
 * Action that sends the current menu id together with the owner's menu value.
 */
public final class ProgressCommitter implements Action {
	private ListActionHandler owner;

	public ProgressCommitter(ListActionHandler owner) {
		this.owner = owner;
	}

	public final void run2() {
		PacketSender.getInstance().sendTwoBytesAlt((int) Game.display.currentMenu.id, this.owner.menu.mapWidth);
		Game.showLoading();
	}
}
