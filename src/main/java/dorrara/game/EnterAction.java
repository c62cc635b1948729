/*
 * Sends the entry chosen in ctx.model to the server through PacketSender and then closes the menu.
 */
package dorrara.game;

public final class EnterAction implements Action {
	private CheckMoreItemsCommand ctx;

	public EnterAction(CheckMoreItemsCommand ctx1) {
		this.ctx = ctx1;
	}

	public final void perform() {
		// The entry at index model.mapWidth decides the payload. An Item4 sends its stackLimit
		// with final byte 0. Any other entry is cast to DropInfo, so a different type throws
		// ClassCastException, and sends its tileIndex with final byte 1. requestId, firstArg and
		// secondArg pass through unchanged.
		if (this.ctx.model.entries.elementAt(this.ctx.model.mapWidth) instanceof Item4) {
			Item4 item = (Item4) this.ctx.model.entries.elementAt(this.ctx.model.mapWidth);
			PacketSender.getInstance().sendShortAndBytes(this.ctx.model.requestId, this.ctx.model.firstArg, this.ctx.model.secondArg, item.stackLimit, 745 - 361 ^ 0x180);
		} else {
			DropInfo drop = (DropInfo) this.ctx.model.entries.elementAt(this.ctx.model.mapWidth);
			PacketSender.getInstance().sendShortAndBytes(this.ctx.model.requestId, this.ctx.model.firstArg, this.ctx.model.secondArg, drop.tileIndex, 0x12a ^ 0x12b);
		}

		Game.closeMenu();
	}

	private static int pickFrame(int i) {
	        switch (i) {
	            case 1:
	                return 21 - 20;
	            case 2:
	                return 481 - 336 ^ 0x93;
	            case 3:
	                return 0x23a ^ 0x239;
	            case 4:
	                return 0x72 ^ 0x76;
	            case 5:
	                return 261 - 256;
	            default:
	                return 0xbb ^ 0xbb;
	        }
	    }
}
