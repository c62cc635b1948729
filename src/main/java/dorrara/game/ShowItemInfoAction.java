/*
 * Action that sends request code 12 with the held item's stackLimit through PacketSender; the
 * GameScreen3 passed to the constructor is not kept.
 */
package dorrara.game;

public final class ShowItemInfoAction implements Action {

    private final InventoryItem item;

    public ShowItemInfoAction(GameScreen3 screen, InventoryItem item) {
        this.item = item;
    }
    private static int caseTable(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    public final void perform() {
        PacketSender.getInstance().sendRequest(12, this.item.stackLimit);
    }
}
