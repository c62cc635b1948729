/*
 * Command that empties the menu's item slots and sends the slot count and the stored byte grid to
 * the server. It then closes the menu's screen menu and the game menu.
 */
package game.dorrara7;

public final class SaveGameAction implements Command2 {
    private final byte[][] result;
    private ActionMenu2 game;

    public SaveGameAction(ActionMenu2 game, byte[][] result) {
        this.game = game;
        this.result = result;
    }

    public final void run3() {
        int size;
        // Walks from the last slot down, so if removeSlot takes a slot out of this vector, the
        // indexes still to visit do not shift. size is read before any removal, so an empty list
        // sends 0.
        for (int i = (size = this.game.slots.size()) - 1;
                i >= 0;
                i--) {
            ItemSlot slot
            = (ItemSlot) this.game.slots.elementAt(i);
            ActionMenu2.removeSlot(this.game, slot);
        }
        ServerSender.getInstance()
        .sendShortGrid((short) size,
                       (short) 0, this.result);
        this.game.screen.menu.close();
        GameState.closeMenu();
    }

    private static int lookupIndex(int key) {
        switch (key) {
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
