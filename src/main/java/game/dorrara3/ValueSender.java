/*
 * Sends the held entry's level to the server through PacketSender2's sendBytePair with code 11;
 * the constructor's parent argument is not kept.
 */
package game.dorrara3;

public final class ValueSender implements Action {

    /**
     * Only the level field is read from this entry, and only when perform runs.
     */
    private final ItemEntry player;

    public ValueSender(Board2 parent, ItemEntry player) {
        this.player = player;
    }

    public final void perform() {
        PacketSender2 sender = PacketSender2.getInstance();

        sender.sendBytePair(11, this.player.level);
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int statusShift(int type) {
            switch (type) {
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
