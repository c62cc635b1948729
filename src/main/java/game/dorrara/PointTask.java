/*
 * Action that places an item on a Board at fixed coordinates. The board, template and position are
 * captured at construction and used only when perform runs.
 */
package game.dorrara;

public final class PointTask implements Action {
    private Board target;
    private final ItemTemplate source;
    private final int posX;
    private final int posY;

    public PointTask(Board target, ItemTemplate source, int posX, int posY) {
        super();
        this.target = target;
        this.source = source;
        this.posX = posX;
        this.posY = posY;
    }

    public final void perform() {
        // typeId is read at perform time, so it reflects the template's value then, not its value
        // at construction.
        this.target.placeItem(this.source.typeId, this.posX, this.posY);
    }

    private static int switchValue(int value) {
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
            default:
                return 0;
        }
    }
}
