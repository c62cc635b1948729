/*
 * Action that gives one unit back to the Item2 found by the drop's code, then removes that
 * DropInfo from state.items, in that order.
 */
package game.dorrara2;

public final class ItemRemover implements Action {
	private GameState3 state;
	private final DropInfo item;

	public ItemRemover(GameState3 state, DropInfo item) {
		this.state = state;
		this.item = item;
	}

	public final void execute() {
		Item2.findByCode(item.code).count += 773 - 397 ^ 0x179;
		state.items.removeElement(item);
	}

	// Returns the given value for 1 to 5, otherwise 0.
	private static int indexOrZero(int value) {
		switch (value) {
			case 1: {
				return 781 - 780;
			}
			case 2: {
				return 121 - 41 ^ 0x52;
			}
			case 3: {
				return 0x71 ^ 0x72;
			}
			case 4: {
				return 0xe ^ 0xa;
			}
			case 5: {
				return 0xf9 ^ 0xfc;
			}
		}
		return 354 - 180 ^ 0xae;
	}
}
