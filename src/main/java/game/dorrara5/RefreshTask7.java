/*
 * An Action that sends the level of the given ItemInfo2 through the MessageSender instance; the
 * Board2 argument is not kept.
 */
package game.dorrara5;

public final class RefreshTask7 implements Action {

    private final ItemInfo2 target;

    public RefreshTask7(Board2 board, ItemInfo2 info) {
        target = info;
    }

    public final void execute() {
        // The first value evaluates to 10 (482 ^ 0x1e8), and target.level is sent as the pair's
        // second value.
        MessageSender.getInstance().sendBytePair(559 - 77 ^ 0x1e8, target.level);
    }

    /**
     * Returns idx unchanged for 1 through 5 and 0 for any other value.
     */
    private static int codeForIndex(int idx) {
        switch (idx) {
            case 0 | 1:
                return 808 - 316 ^ 0x1ed;
            case 0 | 2:
                return 294 - 229 ^ 0x43;
            case 0 | 3:
                return 674 - 370 ^ 0x133;
            case 0 | 4:
                return 544 - 540;
            case 0 | 4 | 1:
                return 544 - 539;
        }
        return 179 - 179;
    }
}
