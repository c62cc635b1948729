/*
 * An Action that refreshes the game and then sends one packet built from the ItemListScreen2
 * state. Each execute increments the screen's emptyFlag once and passes the new value along.
 */
package game.dorrara;

public final class MenuItemCommand implements Action {
	private ItemListScreen2 screen;

	public MenuItemCommand(ItemListScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		Game.refresh();
		// In mode 1 the packet carries the cursorCol2 of the selected item; other modes send the
		// mode value itself.
		if (ItemListScreen2.getMode(screen) == (509 - 16 ^ 0x1ec)) {
			PacketSender.getInstance().sendByteCommand((int) ((CharacterSprite) screen.items.elementAt(ItemListScreen2.selectedIndex)).cursorCol2,
					this.screen.emptyFlag += 557 - 556);
			return;
		}
		PacketSender.getInstance().sendByteByteL(ItemListScreen2.getMode(this.screen), this.screen.emptyFlag += 956 - 955);
	}

	/**
	 * Returns code unchanged for 1 through 5 and 0 for any other value.
	 */
	private static int mapCode(int code) {
		switch(code) {
			case 1:
				return 534 - 496 ^ 0x27;
			case 2:
				return 0xf1 ^ 0xf3;
			case 3:
				return 0x263 ^ 0x260;
			case 4:
				return 0x15 ^ 0x11;
			case 5:
				return 405 - 399 ^ 3;
			default:
				return 0x300 ^ 0x300;
		}
	}
}
