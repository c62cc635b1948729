/*
 * Sends the item's weight through PacketSender.sendBytePair, with 12 (692-680) as the first value.
 * The item is fixed at construction, and the GameState argument is not kept.
 */
package game.dorrara;

public final class TargetAction2 implements Action {
    private final GameItem target;

    public TargetAction2(GameState state, GameItem target) {
        this.target = target;
    }

    public final void perform() {
        PacketSender.getInstance().sendBytePair(692 - 680, target.weight);
    }

    private static int selectCode(int code) {
        switch (code) {
            case 1:  return 767 - 475 ^ 0x125;
            case 2:  return 0x2f4 ^ 0x2f6;
            case 3:  return 616 - 246 ^ 0x171;
            case 4:  return 746 - 302 ^ 0x1b8;
            case 5:  return 641 - 354 ^ 0x11a;
            default: return 295 - 295;
        }
    }
}
