/*
 * A menu action that reads a quantity typed into Game3.inputDialog and, if it is valid for its
 * item slot, requests it through the screen's service and closes the dialog.
 */
package dorrara.game;

public final class QuantityInputAction implements MenuAction {

    private final int slotIndex;

    public QuantityInputAction(ShopSession2 shopSession2, int slotIndex) {
        this.slotIndex = slotIndex;
    }

    @Override
    public final void execute() {
        try {
            int value;
            // Accepts values from 1 to label - posX of the slot's entry; for example, label 10 and
            // posX 3 allow 1 to 7. Invalid or non-numeric input leaves the dialog open.
            if ((value = Integer.parseInt(Game3.inputDialog.label.getText())) <= 0
                    || value > ItemTable2.entities[slotIndex].label - ItemTable2.entities[slotIndex].posX) {
                return;
            }

            Game3.screen.service.request((short) slotIndex, 1, value);
            Game3.closeDialog();
        } catch (Exception ee) {
        }
    }

    private static int mapLevelValue(int level) {
        switch (level) {
            case 1:
                return 735 - 354 ^ 380;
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
