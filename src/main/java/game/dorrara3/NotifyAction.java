/*
 * Action that, when run, sends a byte pair through the PacketSender2 singleton: 10 followed by the
 * stored entry's level. The GameState3 argument is not kept.
 */
package game.dorrara3;

public final class NotifyAction implements Action {
    private final ItemEntry entry;

    public NotifyAction(GameState3 gameState3, ItemEntry itemEntry) {
        this.entry = itemEntry;
    }

    public void run() {
        PacketSender2.getInstance().sendBytePair(10, entry.level);
    }

	private static int selectConstant(int conditionIndex) {
		switch (conditionIndex) {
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
