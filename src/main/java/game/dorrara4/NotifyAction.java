/*
 * Action that reports a shop item's count through the packet sender when performed; the GameState
 * argument is not kept.
 */
package game.dorrara4;

public final class NotifyAction implements Action {

    private final ShopItem item;

    public NotifyAction(GameState state, ShopItem item) {
        this.item = item;
    }

    @Override
    public final void perform() {
        // The first value evaluates to 14; count is read when perform runs, not when the action is
        // built.
        PacketSender2.getInstance().sendBytePair(0x337 ^ 0x339, item.count);
    }

    private static int sizeFor(int i) {
        switch (i) {
            case 1:
                return 0x24E ^ 0x24F;
            case 2:
                return 0x26B ^ 0x269;
            case 3:
                return 768 - 361 ^ 0x194;
            case 4:
                return 50 - 46;
            case 5:
                return 924 - 919;
            default:
                return 680 - 407 ^ 0x111;
        }
    }
}
