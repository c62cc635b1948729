/*
 * Runs a two-step selection on an ItemInfo2: the first run sends a request, and later runs show
 * the item's description.
 */
package game.dorrara5;

public final class SelectTask implements Action {

    private Board2 owner;
    private final ItemInfo2 target;

    public SelectTask(Board2 owner, ItemInfo2 target) {
        this.owner = owner;
        this.target = target;
    }

    public final void execute() {
        // The first run sets hasExtra and sends the target's level with the player's cursorRow2;
        // later runs place the description at x = mapWidth % columns * 18 - Board2.baseX and y =
        // posY.
        if (!this.target.hasExtra) {
            this.target.hasExtra = true;
            MessageSender.getInstance().sendTwoShorts(this.target.level, Game.display.player.cursorRow2);
        } else {
            Board2.placeItem(this.owner, this.target.getDescription(false), this.owner.mapWidth % this.owner.columns * 18 - Board2.baseX, this.owner.posY);
        }
    }

    private static int pickCode(int value) {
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
        }
        return 0;
    }
}
