/*
 * Command that sends the currently selected menu entry to the server and closes the dialog. A Unit
 * sends its bonus with a final flag of 0; any other entry is cast to Position and sends its x with
 * a final flag of 1.
 */
package game.dorrara2;

public final class SelectSlotCommand implements Command2 {
	private NextPageCommand menu;

	public SelectSlotCommand(NextPageCommand command) {
		this.menu = command;
	}

	@Override
	public final void execute() {
		// The entry is looked up by selectedIndex at execution time, not when the command was
		// built.
		if (this.menu.game.entries.elementAt(this.menu.game.selectedIndex) instanceof Unit) {
			Unit unit = (Unit) this.menu.game.entries.elementAt(this.menu.game.selectedIndex);
			PacketSender.getInstance().sendFiveValues(0, 0, 0, unit.bonus, 0);
		} else {
			Position position = (Position) this.menu.game.entries.elementAt(this.menu.game.selectedIndex);
			PacketSender.getInstance().sendFiveValues(0, 0, 0, position.x, 1);
		}
		Game.closeDialog();
	}

	private static int keyFor(final int k){
		switch (k){
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}

}
