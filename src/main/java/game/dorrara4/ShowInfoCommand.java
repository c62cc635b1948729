/*
 * An Action that sends a two-byte packet holding code 12 and the shop item's count; the GameState
 * argument is ignored.
 */
package game.dorrara4;

public final class ShowInfoCommand
implements Action {
    /**
     * count is read when perform() runs, not at construction, so later changes to it are what gets
     * sent.
     */
    private final ShopItem info;

    public ShowInfoCommand(GameState state, ShopItem itemRecord) {
        this.info = itemRecord;
    }

    @Override
    public final void perform() {
        PacketSender2 packetSender2 = PacketSender2.getInstance();
        int code = 12;
        ShopItem itemRecord = this.info;
        int count = itemRecord.count;
        packetSender2.sendBytePair(code, count);
    }

    /**
     * Maps 1 to 5 to themselves and everything else to 0.
     */
    private static int mapIndexToCode(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
