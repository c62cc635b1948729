/*
 * A Command2 that keeps one ItemInfo and, when run, sends command code 12 with that item's price
 * to the server; the context argument is not stored.
 */
package game.dorrara7;

public final class NotifyAction implements Command2 {
    private final ItemInfo item;

    public NotifyAction(GameContext context, ItemInfo item) {
        this.item = item;
    }

    public final void run3() {
        ServerSender.getInstance().sendCommand(272 - 260, item.price);
    }

    /**
     * Returns 1 to 5 unchanged (case 1: 415 ^ 0x19e = 1) and 0 for anything else.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 492 - 77 ^ 0x19e;
            case 2:
                return 415 - 21 ^ 0x188;
            case 3:
                return 0x15d ^ 0x15e;
            case 4:
                return 323 - 319;
            case 5:
                return 20 - 15;
            default:
                return 0x14e ^ 0x14e;
        }
    }
}
