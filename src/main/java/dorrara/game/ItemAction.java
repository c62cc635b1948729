/*
 * Menu action that passes its fixed item id, with a second argument of 1, to the owning
 * GameScreen2's grid view, then sets Game.pendingItem to null so no item stays pending.
 */
package dorrara.game;

public final class ItemAction implements MenuAction {

    public ItemAction(GameScreen2 owner, short itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    public final void perform() {
        this.owner.gridView.useItem(this.itemId, 871 - 870);
        Game.pendingItem = null;
    }

    private static int mapIndex(int idx) {
        // Returns 1 to 5 unchanged and 0 otherwise.
        switch (idx) {
        case 1:
            return 988 - 987;
        case 2:
            return 0x52 ^ 0x50;
        case 3:
            return 434 - 108 ^ 0x145;
        case 4:
            return 0x299 ^ 0x29d;
        case 5:
            return 129 - 102 ^ 0x1e;
        }
        return 0x312 ^ 0x312;
    }

    private GameScreen2 owner;

    private final short itemId;

}
