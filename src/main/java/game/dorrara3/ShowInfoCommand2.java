/*
 * Sends the item's level, followed by 0, -1 and 0, through PacketSender2's sendIntFields, then
 * repaints; the ShowScreenAction2 source is not kept.
 */
package game.dorrara3;

public final class ShowInfoCommand2 implements Action
{
	private final ItemEntry item;

public ShowInfoCommand2(ShowScreenAction2 source, ItemEntry item)
{
this.item = item;
}

public final void execute() {
PacketSender2.getInstance().sendIntFields(this.item.level, 0, -1, 0);
Game2.repaint();
}

	private static int selectConstant(int constantIndex) {
	    switch (constantIndex) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}

}
