/*
 * Action that places an item's detail text on the board at the pixel position of a grid index.
 */
package game.dorrara5;

public final class PositionAction implements Action {
    private Board2 owner;
    private final ItemInfo2 target;
    private final int index;

    public PositionAction(Board2 owner, ItemInfo2 target, int index) {
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    public final void execute() {
        // Cells are 18 px square. With 5 columns, index 7 becomes column 2 and row 1, so the
        // position is (36, 18). Zero columns throws ArithmeticException.
        Board2.placeItem(this.owner, this.target.getDetailText(), this.index % this.owner.columns * (603 - 255 ^ 0x14e), this.index / this.owner.columns * (298 - 22 ^ 0x106));
    }
}
