/*
 * An action that, when run, sends code 12 with the stored item's amount through PacketSender's
 * shared instance. The GameState3 argument is not kept.
 */
package game.dorrara6;

public final class ProgressAction2
implements Action {
    private final Item info;

    public ProgressAction2(GameState3 gameState3, Item item) {
        this.info = item;
    }

    public final void run2() {
        // amount is read when the action runs, so any change made after construction is what gets
        // sent.
        PacketSender.getInstance().sendTwoBytes(12, this.info.amount);
    }

    private static int clampIndex(int value) {
        switch (value) {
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
