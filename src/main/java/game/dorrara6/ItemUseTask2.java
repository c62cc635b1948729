/*
 * Menu action that sends its owner screen's mapWidth with code 1 and the stored slot, then closes
 * the menu.
 */
package game.dorrara6;

 public final class ItemUseTask2 implements Action {
	
	public ItemUseTask2( RangeInputAction2 owner, int slot) {
    	this.owner = owner;
		this.slot  = slot;
	}

	public final void run2() {
		// A negative mapWidth ends the action early and keeps the menu open.
		if(owner.session.screen.owner.mapWidth < 0)
			return;
		PacketSender.getInstance().sendByteShortIntFlush(owner.session.screen.owner.mapWidth, 1, slot);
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

    private RangeInputAction2 owner;
	private final int slot;
}
