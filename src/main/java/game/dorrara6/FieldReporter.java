/*
 * An Action that sends the StatBlock's score, narrowed to int, through PacketSender and then polls
 * the game state.
 */
package game.dorrara6;

public final class FieldReporter implements Action {

    /**
     * Only the score field of this block is read.
     */
    private final StatBlock data;

    public FieldReporter(SelectItemCommand owner, StatBlock data) {
        this.data = data;
    }

    public final void run2() {
        PacketSender.getInstance().sendByteFlush((int) data.score);
        Game.pollState();
    }

    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 974 - 973;
            case 2: return 964 - 962;
            case 3: return 284 - 213 ^ 0x44;
            case 4: return 334 - 330;
            case 5: return 0x238 ^ 0x23d;
            default: return 0x199 ^ 0x199;
        }
    }
}
