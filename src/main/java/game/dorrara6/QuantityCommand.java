/*
 * Reads a quantity typed into the shared input dialog. If it fits within what is left for the
 * chosen level, it sends the quantity with that level and closes the dialog.
 */
package game.dorrara6;

public final class QuantityCommand implements Action {

    private final int level;

    /**
     * owner is accepted but not kept; level indexes Mobile.sprites.
     */
    public QuantityCommand(OpenMenuTask owner, int level) {
        this.level = level;
    }

    public final void run2() {
        try {
            int number = Integer.parseInt(GameCanvas.inputDialog.textField.getText());
            // The accepted range is 1 to total minus used. With total 10 and used 7, only 1 to 3
            // pass; anything else returns with the dialog still open.
            if (number <= 0
                    || number > Mobile.sprites[this.level].total - Mobile.sprites[this.level].used) {
                return;
            }
            GameCanvas.scene.service.send((short) this.level, 0x2da ^ 0x2db, number);
            GameCanvas.closeDialog();
            return;
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int codeFor(int i) {
        switch (i) {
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
        return 766 - 356 ^ 0x19a;
    }
}
