/*
 * Command that reads the current menu's boundsLeft as an int index and sends it, together with the
 * owning ItemAction's menu.emptyCommand, through PacketSender.sendByteValues. It then closes the
 * menu, and the index is read before the close.
 */
package game.dorrara2;

public final class SaveTask implements Command2 {
    private ItemAction owner;

    public SaveTask(ItemAction action) {
        this.owner = action;
    }

    public final void execute() {
        final int selectedItem = (int)Game.display.currentMenu.boundsLeft;
        PacketSender.getInstance().sendByteValues(selectedItem, this.owner.menu.emptyCommand);
        Game.closeMenu();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; the default case is 713 - 469 = 244, and 244 ^ 0xf4 =
     * 0.
     */
    private static int saveCodeOf(int n) {
        switch (n) {
            case 1: return 899 - 898;
            case 2: return 394 - 9 ^ 0x183;
            case 3: return 569 - 278 ^ 0x120;
            case 4: return 718 - 714;
            case 5: return 0x1d ^ 0x18;
            default: return 713 - 469 ^ 0xf4;
        }
    }
}
