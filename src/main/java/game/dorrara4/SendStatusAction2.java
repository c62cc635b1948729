/*
 * Action that sends the held ShopItem's count through the PacketSender2 singleton; the GameState
 * constructor argument is not kept.
 */
package game.dorrara4;

public final class SendStatusAction2
implements Action {
    private final ShopItem sprite;

    @Override
    public final void run() {
        // The first value evaluates to 11, and count is read when run executes, so the item's
        // count at that moment is what gets sent.
        PacketSender2.getInstance().sendBytePair(0x27e ^ 0x275, this.sprite.count);
    }

    public SendStatusAction2(GameState state, ShopItem sprite) {
        this.sprite = sprite;
    }

    private static int indexOrZero(int n) {
        switch (n) {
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
