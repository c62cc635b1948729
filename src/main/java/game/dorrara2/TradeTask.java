/*
 * Command that sends action byte 1 together with PageListScreen's selected index for the action's
 * model, then closes the screen. The index is narrowed to a byte, so 128 arrives as -128.
 */
package game.dorrara2;

public final class TradeTask implements Command2 {
    private ScreenSwitchAction item;

    public TradeTask(ScreenSwitchAction action) {
        this.item = action;
    }

    public final void execute() {
        Game.display.camera.sendAction((byte)(842 - 841),
            (byte)PageListScreen.getSelectedIndex(this.item.model));
        Game.closeScreen();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; the default case is 761 - 373 = 388, and 388 ^ 0x184 =
     * 0.
     */
    private static int tradeCodeOf(int n) {
        switch (n) {
            case 1: return 0x2c ^ 0x2d;
            case 2: return 0x339 ^ 0x33b;
            case 3: return 456 - 453;
            case 4: return 0x3bf ^ 0x3bb;
            case 5: return 657 - 652;
            default: return 761 - 373 ^ 0x184;
        }
    }
}
