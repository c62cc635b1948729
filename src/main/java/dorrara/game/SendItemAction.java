/*
 * Closes the dialog, then sends the stored item id, byte quantity and text plus a trailing 0
 * through PacketSender.
 */
package dorrara.game;

public final class SendItemAction implements MenuAction {

	private final int itemId;
	private final byte quantity;
	private final String text;

	/**
	 * The ItemDialog argument is not stored. The quantity is already a byte, so no narrowing
	 * happens here.
	 */
	public SendItemAction(ItemDialog task, int itemId, byte quantity, String text) {
		this.itemId = itemId;
		this.quantity = quantity;
		this.text = text;
	}

	public final void execute() {
		Game.closeDialog();
		// The last argument, 0x37c ^ 0x37c, is 0.
		PacketSender.getInstance().sendShortByteStringInt(this.itemId,
				this.quantity, this.text, 0x37c ^ 0x37c);
	}
	private static int pickConstant(int index) {
		switch (index) {
		case 1:
			return 498 - 181 ^ 0x13c;
		case 2:
			return 879 - 381 ^ 0x1f0;
		case 3:
			return 609 - 606;
		case 4:
			return 0x60 ^ 0x64;
		case 5:
			return 38 - 33;
		default:
			return 647 - 647;
		}
	}

}
