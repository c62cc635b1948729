/*
 * Action that sends two bytes through the PacketSender singleton: code 15 (278 - 263) and the held
 * item's amount. The held item is fixed when the task is built.
 */
package game.dorrara6;

public final class ItemSendTask
implements Action {
    private final Item item;

    public ItemSendTask(GameState3 state, Item item) {
        this.item = item;
    }

    @Override
    public final void run2() {
        PacketSender.getInstance().sendTwoBytes(278 - 263, this.item.amount);
    }

    /**
     * Returns the argument for 1 through 5 and 0 for any other value.
     */
    private static int pickConstant(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
