/*
 * Command that, when run, has the captured menu show info for the item slot's type id at the
 * stored x and y; the id is read at execution time.
 */
package game.dorrara7;

public final class PairAction implements Command2 {
    private ActionMenu2 canvas;
    private final ItemSlot sprite;
    private final int x;
    private final int y;

    public PairAction(ActionMenu2 canvas, ItemSlot sprite, int x, int y) {
        this.canvas = canvas;
        this.sprite = sprite;
        this.x = x;
        this.y = y;
    }

    public final void execute() {
        this.canvas.showItemInfo(this.sprite.typeId, this.x, this.y);
    }
}
