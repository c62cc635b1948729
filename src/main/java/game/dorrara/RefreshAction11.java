/*
 * Action that, when performed, sends request 14 paired with the stored item's weight through the
 * shared PacketSender; the GameState constructor argument is not kept.
 */
package game.dorrara;

/**
 * RefreshAction11 - Sends request 14 with the item's value to the server.
 */
public final class RefreshAction11 implements Action {
	private final GameItem entry;

	public RefreshAction11(GameState state, GameItem entry) {
		this.entry = entry;
	}

	public final void perform() {
		// The weight is read at perform time, so any change to the item after construction is what
		// gets sent.
		PacketSender.getInstance().sendBytePair(14, this.entry.weight);
	}

	private static int lookupValue(int key) {
		switch (key) {
			case 1 :
				return 1;
			case 2 :
				return 2;
			case 3 :
				return 3;
			case 4 :
				return 4;
			case 5 :
				return 5;
			default :
				return 0;
		}
	}

}
