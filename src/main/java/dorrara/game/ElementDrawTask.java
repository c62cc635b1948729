/*
 * Draws one cell of a GameScreen3 grid. The flat index x becomes a column (x % columns) and a row
 * (x / columns), each multiplied by cellSize; with 4 columns and cellSize 20, x = 6 lands at (40,
 * 20). An InventoryItem is drawn from its tooltip, while any other entry is cast to DropInfo and
 * added as a link, so other types throw ClassCastException.
 */
package dorrara.game;

// Element draw task: adds a link entry based on type
public final class ElementDrawTask implements MenuAction {
    private GameScreen3 map;
    private final int x;

    public ElementDrawTask(GameScreen3 map, int x) {
        this.map = map;
        this.x = x;
    }

    public final void perform() {
        if (this.map.entries.elementAt(this.x) instanceof InventoryItem) {
            GameScreen3.drawItem(this.map, ((InventoryItem) this.map.entries.elementAt(this.x)).getTooltip(), this.x % this.map.columns * this.map.cellSize, this.x / this.map.columns * this.map.cellSize);
        } else {
            this.map.addLinkEntry((DropInfo) this.map.entries.elementAt(this.x), this.x % this.map.columns * this.map.cellSize, this.x / this.map.columns * this.map.cellSize);
        }
    }

    private static int indexOrZero(int index) {
        // Returns 1 through 5 unchanged and 0 otherwise.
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
