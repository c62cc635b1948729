/*
 * Action that, when run, sends the pair 10 and the stored shop item's count through the shared
 * PacketSender2 instance; the menu argument is not kept.
 */
package game.dorrara4;

/**
 * Task gửi mã 10 cùng count của ShopItem qua PacketSender2.
 */
public final class SubmitTask implements Action {

    private final ShopItem shopItem;

    public SubmitTask(GameMenu menu, ShopItem shopItem) {
        this.shopItem = shopItem;
    }

    @Override
    public final void run() {
        // count is read at run time, not at construction, so the value sent is the item's count
        // when the task runs.
        PacketSender2.getInstance().sendBytePair(10, shopItem.count);
    }

    /**
     * Maps 1 through 5 to themselves, anything else to 0.
     */
    private static int codeFor(int x) {
        switch (x) {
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
