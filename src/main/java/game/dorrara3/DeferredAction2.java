/*
 * Holds a number, a shop-type byte and a name until run, then hides the current dialog and sends
 * all three, with a fixed int, through the shared PacketSender2 instance.
 */
package game.dorrara3;

public final class DeferredAction2 implements Action {

	private final int nvl;

	private final byte shopType;

	private final String name;

	/**
	 * The PacketHandler argument is not kept.
	 */
	public DeferredAction2(PacketHandler x, int nvl, byte shopType, String name) {
		this.nvl = nvl;
		this.shopType = shopType;
		this.name = name;
	}

	public final void run() {
		Game3.hideDialog();
		PacketSender2.getInstance()
				.sendShortByteStringInt(nvl, shopType, name, 534 - 182 ^ 0x161);
	}

	private static int indexOrZero(int n) {
		switch (n) {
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
