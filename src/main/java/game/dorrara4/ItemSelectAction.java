package game.dorrara4;

public final class ItemSelectAction implements Action {
    private GameWorld owner;
    private final short itemId;

    public ItemSelectAction(GameWorld owner, short itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    public final void execute() {
        owner.mapRenderer.selectItem(itemId, 871-870);
        Game.activeDialog = null;
    }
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
