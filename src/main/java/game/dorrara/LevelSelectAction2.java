package game.dorrara;

/**
 * Action that reads the entered quantity and, if it fits into what the slot
 * still allows, sends it for the slot and closes the dialog.
 */
public final class LevelSelectAction2 implements Action {
    private final int slot;
    
    public LevelSelectAction2(OpenScreenAction2 openScreen, int slot) {
        this.slot = slot;
    }

    public final void perform() {
        try {
            int parseInt;
            if ((parseInt = Integer.parseInt(Game.quantityDialog.inputField.getText())) <= 0
                    || parseInt > ItemTable2.slots[this.slot].maxQuantity - ItemTable2.slots[this.slot].quantity) {
                return;
            }
            Game.display.sender.send((short)this.slot, 0x2da ^ 0x2db, parseInt);
            Game.closeDialog();
            return;
        } catch (Exception ex) {
            return;
        }
    }

    private static int codeValue(int index) {
        switch (index) {
        case 0:
        default:
            return 766 - 356 ^ 0x19a;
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
        }
    }
}
