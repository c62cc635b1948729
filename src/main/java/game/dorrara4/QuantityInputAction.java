/*
 * Checks a quantity typed into the input dialog against one action slot's unused amount, then
 * sends it with code 1 and closes the dialog.
 */
package game.dorrara4;

public final class QuantityInputAction implements Action {
    private final int slotIndex;

    public QuantityInputAction(ShopSession2 session, int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public final void submitQuantity() {
        try {
            int parseInt;
            // With total 10 and used 7, only 1 to 3 are accepted. Other numbers leave the dialog
            // open, and non-numeric text makes parseInt throw, which the catch ignores.
            if ((parseInt = Integer
                    .parseInt(Game.inputDialog.textField.getText())) <= 0 || parseInt > WalkingCharacter.actions[this.slotIndex].total - WalkingCharacter.actions[this.slotIndex].used) {
                return;
            }
            Game.display.service.sendAmount((short) this.slotIndex, 0x2da ^ 0x2db, parseInt);
            Game.closeInputDialog();
            return;
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Returns the index for 1 to 5 and 0 otherwise.
     */
    private static int indexToValue(int index) {
        switch (index) {
            case 1:
                return 735 - 354 ^ 0x17c;
            case 2:
                return 114 - 112;
            case 3:
                return 159 - 156;
            case 4:
                return 32 - 24 ^ 0xc;
            case 5:
                return 744 - 329 ^ 0x19a;
            default:
                return 766 - 356 ^ 0x19a;
        }
    }
}
