/*
 * Action that sends the item's bonus through the shared PacketSender with a fixed first argument;
 * the GameState3 constructor argument is not kept.
 */
package game.dorrara8;

public final class StatusSendTask implements Action {
    private final GameItem info;

    public StatusSendTask(GameState3 state, GameItem info) {
        this.info = info;
    }

    public final void run4() {
        // The first argument is 0x27e ^ 0x275 = 11.
        PacketSender.getInstance().sendPosition(0x27e ^ 0x275, info.bonus);
    }

    private static int decodeKeyB(int key) {
        // Maps keys 1 through 5 to themselves and any other key to 0.
        switch (key) {
            case 1:
                return 297 - 296;
            case 2:
                return 609 - 449 ^ 0xa2;
            case 3:
                return 0xac ^ 0xaf;
            case 4:
                return 399 - 282 ^ 0x71;
            case 5:
                return 0x1d6 ^ 0x1d3;
            default:
                return 0x9a ^ 0x9a;
        }
    }
}
