/*
 * Action that sends two bytes through the PacketSender singleton: code 13 (168 - 155) and the held
 * item's amount. ItemSendTask has the same body with code 15.
 */
package game.dorrara6;

public final class ItemNotifyTask
implements Action {
    private final Item item;

    public ItemNotifyTask(GameState3 state, Item item) {
        this.item = item;
    }

    @Override
    public final void run2() {
        PacketSender.getInstance().sendTwoBytes(168 - 155, this.item.amount);
    }

    /**
     * Returns the argument for 1 through 5 and 0 otherwise; 664 - 482 ^ 181 is 182 ^ 181, which is
     * 3.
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
                return 664 - 482 ^ 181;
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
