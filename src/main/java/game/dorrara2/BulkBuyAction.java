/*
 * Reads a quantity from the shared input box, checks it against the free room for one sprite type,
 * sends a buy request and refreshes the game; the menu argument is not kept.
 */
package game.dorrara2;

public final class BulkBuyAction implements Command2 {
    private final int slotIndex;

    public BulkBuyAction(MenuOpenTask2 menu, int slot) {
        slotIndex = slot;
    }

    public final void execute() {
        try {
            int qty = Integer.parseInt(Game.inputBox.field.getText());
            // Only 1 through the free room is accepted: with maxCount 10 and count 7, 1 to 3 pass.
            if (qty <= 0 || qty > GameCanvas.spriteTypes[slotIndex].maxCount - GameCanvas.spriteTypes[slotIndex].count) return;
            Game.display.network.buy((short) slotIndex, 1, qty);
            Game.refresh();
        } catch (Exception ex) {
            // invalid quantity input is ignored
        }
    }

    private static int mapIndexCode(int s) {
        switch (s) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 1:
                return 1;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }
}
