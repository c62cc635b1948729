/*
 * An Action that keeps an ItemInfo2 entry and, when executed, sends the pair 14 and the entry's
 * level through the shared MessageSender; the Board2 passed to the constructor is not kept.
 */
package game.dorrara5;

public final class NotifyTask implements Action {
    private final ItemInfo2 entry;

    public NotifyTask(Board2 state, ItemInfo2 entry) {
        this.entry = entry;
    }

    public final void execute() {
        MessageSender.getInstance().sendBytePair(14, this.entry.level);
    }

    /**
     * Yields 1 through 5 unchanged and 0 for any other value.
     */
    private static int notifyCode(int value) {
        switch (value) {
            case 1:
                return 0x24e ^ 0x24f;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 924 - 919;
            default:
                return 0;
        }
    }
}
