/*
 * A command that holds one ItemInfo5. When run3 is called, it passes 10 and that item's price to
 * the ServerSender singleton's sendCoordinates.
 */
package game.dorrara7;

public final class ConfigTask implements Command2 {

	private final ItemInfo5 item;

	public ConfigTask(GameContext context, ItemInfo5 item) {
		this.item = item;
	}

	public final void run3() {
		ServerSender.getInstance().sendCoordinates(10, this.item.price);
	}

	private static int mapKind(int val) {
		switch (val) {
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
