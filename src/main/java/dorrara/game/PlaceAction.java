/*
 * Shows an item's short info at the grid cell under the sprite's current cursor.
 */
package dorrara.game;

public final class PlaceAction implements MenuAction {

    private ActorSprite2 sprite;
    private final InventoryItem item;

    public PlaceAction(ActorSprite2 s, InventoryItem it) {
        this.sprite = s;
        this.item = it;
    }

    public final void perform() {
        // The cursor is read at perform time and turned into 18-pixel cells: with 4 columns,
        // cursor 6 gives (36, 18). Zero columns would throw.
        ActorSprite2.showInfoAt(this.sprite,
                this.item.getShortInfo(),
                this.sprite.cursor % this.sprite.columns * 18,
                this.sprite.cursor / this.sprite.columns * 18);
    }
}
