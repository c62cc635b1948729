/*
 * On the first activation, marks the shop item flagged and sends its count with the player's
 * camVelY through PacketSender2; later activations draw the item's description on the Board
 * instead.
 */
package game.dorrara4;

public final class SelectionTask implements Action {
	private final ShopItem item;
	private Board list;

	public SelectionTask(Board list, ShopItem item) {
		this.list = list;
		this.item = item;
	}

	public final void activate() {
		if (!this.item.flagged) {
			this.item.flagged = true;
			PacketSender2.getInstance().sendBytePair(this.item.count, Game.display.player.camVelY);
		} else {
			// For example, posY 7, mapWidth 5 and keyState 4 give a y argument of (7 % 5) * 18 - 4
			// = 32.
			Board.drawItem(this.list, this.item.getDescription(false), (this.list.posY % this.list.mapWidth) * 18 - Board.keyState, this.list.posX);
		}
	}

	private static int codeForCase(int caseNumber) {
		switch (caseNumber) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
			default: return 0;
		}
	}
}
