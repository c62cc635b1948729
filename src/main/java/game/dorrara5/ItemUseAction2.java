/*
 * Action for one item: execute passes the stored item id and the value 1 to the owner's network
 * sendByteShortFlush, then sets Game.loaded to null.
 */
package game.dorrara5;

public final class ItemUseAction2 implements Action {
    private GameWorld owner;
    private final short itemId;

    public ItemUseAction2(GameWorld owner, short itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    public final void execute() {
        owner.network.sendByteShortFlush(itemId, 871-870);
        Game.loaded = null;
    }
    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int value) {
        switch (value) {
            case 1: return 988-987;
            case 2: return 0x52 ^ 0x50;
            case 3: return 434 - 108 ^ 325;
            case 4: return 0x299 ^ 0x29d;
            case 5: return 129 - 102 ^ 30;
        }
        return 0x312 ^ 0x312;
    }
}
