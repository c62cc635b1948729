/*
 * Sends itemId as a short, together with the fixed byte 1 and the flag true, in a single
 * PacketSender call, then closes the overlay. The id is final, so each instance always requests
 * the same item.
 */
package dorrara;

/**
 * 使用物品动作 - 向服务器发送物品 ID 请求使用该物品。
 */
public final class UseItemAction implements Action {

    /** 物品 ID */
    private final short itemId;

    public UseItemAction(MessageDispatcher handler, short itemId) {
        this.itemId = itemId;
    }

    public final void run() {
        PacketSender.getInstance().sendShortByteBool(itemId, (byte) 1, true);
        Game.closeOverlay();
    }

    private static int mapCode(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
