/*
 * An action that, when run, looks up the EntityRef at the owner's selectedIndex2 in
 * Actor.loadedResources and asks the display listener to show the item with that id.
 */
package game.dorrara3;

public final class ItemSelectAction4 implements Action {

	private GameState3 owner;

	public ItemSelectAction4(GameState3 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Game3.display.listener.showItem(((EntityRef) Actor.loadedResources
				.elementAt(this.owner.selectedIndex2)).id,
				(byte) (498 - 483 ^ 0xf));
	}

	private static int mapCode(int code) {
		switch (code) {
		case 1:
			return 0x3b4 ^ 0x3b5;
		case 2:
			return 246 - 244;
		case 3:
			return 482 - 398 ^ 0x57;
		case 4:
			return 308 - 98 ^ 0xd6;
		case 5:
			return 497 - 456 ^ 0x2c;
		default:
			return 0x22c ^ 0x22c;
		}
	}
}
