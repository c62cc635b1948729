/*
 * Sends the held item's bonus value through the PacketSender singleton with the fixed arguments 0,
 * -1 and 0, then closes the input dialog; the menu action passed in is ignored.
 */
package game.dorrara8;

public final class SendItemBonusAction implements Action {
    private final GameItem item;

    public SendItemBonusAction(ShowMenuAction3 menuAction, GameItem item) {
        this.item = item;
    }

    public final void run4() {
        PacketSender.getInstance().sendIntPair(this.item.bonus, 0, -1, 0);
        GameCanvas.closeInputDialog();
    }

    private static int keyPart(int h) {
        switch (h) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
