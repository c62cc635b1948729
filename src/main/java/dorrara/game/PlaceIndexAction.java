/*
 * Shows an item's short info at a grid cell fixed when the action is built.
 */
package dorrara.game;

public final class PlaceIndexAction implements MenuAction {

    private ActorSprite2 sprite;
    private final InventoryItem item;
    private final int index;

    public PlaceIndexAction(ActorSprite2 s, InventoryItem it, int i) {
        this.sprite = s;
        this.item = it;
        this.index = i;
    }

    public final void perform() {
        // With 3 columns, index 5 gives column 2 and row 1, which is the pixel offset (36, 18);
        // zero columns would throw.
        ActorSprite2.showInfoAt(this.sprite,
                this.item.getShortInfo(),
                this.index % this.sprite.columns * 18,
                this.index / this.sprite.columns * 18);
    }
}
