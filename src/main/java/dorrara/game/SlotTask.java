/*
 * Menu action that sends a fixed int message built from the screen's mapWidth, reached through
 * owner.target.target, the constant 2 and this task's index, then closes the menu.
 */
package dorrara.game;

public final class SlotTask implements MenuAction {
	private GotoPageAction owner;
	private final int index;

	public SlotTask(GotoPageAction owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	public final void perform() {
		GotoPageAction page;
		ShowDialogTask task;
		MainMenuBuilder2 builder;
		PacketSender.getInstance().sendFixedIntTail(
				(builder = (task = (page = this.owner).target).target).screen.mapWidth, 2, index);
		Game.closeMenu();
	}

	private static int selectSlotCode(int code) {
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
