/*
 * Refreshes the game and then sends the list owner's current choice. The owner's status counter is
 * raised before each send, so the new value goes out and stays on the owner.
 */
package game.dorrara2;

public final class ItemUseTask implements Command2 {
    private ListOwner owner;

    public ItemUseTask(ListOwner owner) {
        this.owner = owner;
    }

    public final void execute() {
        Game.refresh();
        // Mode 1 sends the selected entry's cursorCol2, so the item at the static selectedIndex
        // must be a BattleUnit. Other modes send the mode number itself.
        if (ListOwner.getMode(owner) == 1) {
            PacketSender.getInstance().sendByteValues((int) ((BattleUnit) owner.items.elementAt(ListOwner.selectedIndex)).cursorCol2, ++owner.status);
            return;
        }
        PacketSender.getInstance().sendStateBytes(ListOwner.getMode(owner), ++owner.status);
    }

    private static int codeFor(int n) {
        switch (n) {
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
