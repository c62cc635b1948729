/*
 * Reads an amount from the dialog's text field and checks it against the slot's available range.
 * If the amount is valid, it sends it and closes the dialog.
 */
package game.dorrara5;

public final class SplitStackAction implements Action {
    private final int slot;

    public SplitStackAction(ListenerAction listener, int slot) {
        this.slot = slot;
    }

    @Override
    public final void execute() {
        // Non-numeric text makes parseInt throw; the catch swallows it, so the dialog stays open.
        try {
            int amount;
            // Accepts 1 up to total minus startIndex; with total 10 and startIndex 4, 6 passes,
            // while 7 returns and leaves the dialog open.
            if ((amount = Integer.parseInt(Game.context.textField.getText())) <= 0 || amount > GameCanvas.npcs[this.slot].total - GameCanvas.npcs[this.slot].startIndex) return;
            // Sends the slot as a short together with 1 and the amount; the dialog closes only
            // after this call returns.
            Game.display.network.sendConditionalShort((short) this.slot, 1, amount);
            Game.closeDialog();
        } catch (Exception ignored) {
        }
    }

    private static int indexOrZero(int value) {
        switch (value) {
            case 1:
                return 1;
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
