/*
 * Menu action that sends its owner state's mapWidth with code 0 and the stored slot, then closes
 * the menu.
 */
package game.dorrara6;

 public final class ItemDropTask implements Action {
   
	public ItemDropTask( NumberInputAction3 owner, int slot) {
    	this.owner = owner;
		this.slot  = slot;
	}

	public final void run2() {
		// A negative value ends the action early and leaves the menu open.
		if(owner.session.state.owner.mapWidth < 0)
			return;
		PacketSender.getInstance().sendByteShortIntFlush(owner.session.state.owner.mapWidth, 0, slot);
		Game.closeMenu();
	}

	private static int smallIndex(int i) {
		switch(i) {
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

    private NumberInputAction3 owner;
	private final int slot;
}
