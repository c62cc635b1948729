/*
 * Places a blank entry on an ActorSprite2 grid with fixed 18-pixel cells. The flat index x gives
 * column x % columns and row x / columns; with 5 columns, x = 7 lands at (36, 18). tileIndex only
 * selects which blank text is generated.
 */
package dorrara.game;

// Tile placement task: places a blank tile entry on the grid
public final class TilePlaceTask implements MenuAction {
    private ActorSprite2 map;
    private final int tileIndex;
    private final int x;

    public TilePlaceTask(ActorSprite2 map, int tileIndex, int x) {
        this.map = map;
        this.tileIndex = tileIndex;
        this.x = x;
    }

    public final void perform() {
        ActorSprite2.placeEntry(this.map,
                ActorSprite2.blankText(this.map, this.tileIndex),
                this.x % this.map.columns * 18,
                this.x / this.map.columns * 18);
    }

    private static int indexOrZero(int index) {
        // Returns 1 through 5 unchanged and 0 for anything else.
        switch (index) {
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
