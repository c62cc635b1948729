/*
 * An Action that sends the lobby menu's selected index, the constant 1 and the stored slot through
 * the MessageSender, then closes the menu.
 */
package game.dorrara5;

public final class ItemSendTask implements Action {
    private NumberEntryAltAction owner;
    private final int slot;

    public ItemSendTask(NumberEntryAltAction owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    public final void execute() {
        NumberEntryAltAction action = this.owner;
        // A negative selectedIndex means nothing is chosen; the task then sends nothing and leaves
        // the menu open.
        if (action.lobby.menu.owner.selectedIndex < 0) {
            return;
        }
        NumberEntryAltAction action2 = this.owner;
        MessageSender.getInstance().sendByteShortIntF(action2.lobby.menu.owner.selectedIndex, 379 - 76 ^ 0x12e, this.slot);
        Game.closeMenu();
    }

    private static int indexToValue(int i) {
        switch (i) {
            case 1:
                return 484 - 472 ^ 0xd;
            case 2:
                return 822 - 351 ^ 0x1d5;
            case 3:
                return 512 - 26 ^ 0x1e5;
            case 4:
                return 272 - 268;
            case 5:
                return 0x1e2 ^ 0x1e7;
            default:
                return 8 - 8;
        }
    }
}
