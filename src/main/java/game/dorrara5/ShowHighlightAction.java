/*
 * When executed, sends the pair (12, the item's level) through MessageSender.
 */
package game.dorrara5;

public final class ShowHighlightAction implements Action {
	private final ItemInfo2 item;
	public ShowHighlightAction(Board2 board, ItemInfo2 item) {
		this.item = item;
	}

	public final void execute() {
		MessageSender.getInstance().sendBytePair(12, this.item.level);
	}
	private static int constantTable(int index) {
	      switch(index) {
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
	            // Subtraction binds before XOR, so this is 358 ^ 358 = 0; indexes 1 to 5 map to
	            // themselves.
	            return 431 - 73 ^ 358;
	      }
	}

}
