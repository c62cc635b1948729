/*
 * Closes a panel popup. execute resets one slot of the panel's battle view and then clears the
 * current popup.
 */
package game.dorrara2;

public final class ClosePanelAction implements Command2 {
    private GameScreen2 panel;
    private final int slot;

    public ClosePanelAction(GameScreen2 panel, int slot) {
        this.panel = panel;
        this.slot = slot;
    }

    public final void execute() {
        // The value expression evaluates to -1, and the slot is updated before the popup is
        // dropped.
        panel.battleView.updateSlot(slot, -122 - 5 ^ 0x7e);
        Game.currentPopup = null;
    }

    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 673 - 360 ^ 0x138;
        case 2:
            return 0x2a1 ^ 0x2a3;
        case 3:
            return 637 - 272 ^ 0x16e;
        case 4:
            return 333 - 159 ^ 0xaa;
        case 5:
            return 0x1a4 ^ 0x1a1;
        default:
            return 300 - 300;
        }
    }
}
