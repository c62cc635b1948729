/*
 * Bound at construction to one game world and one cell index. Performing it flushes that cell
 * through the world's map renderer and then clears the global popup.
 */
package game.dorrara4;

public final class GridFlushAction implements Action {

    private GameWorld panel;

    /**
     * Cell position handed to flushCell, fixed for the life of the action.
     */
    private final int index;

    public GridFlushAction(GameWorld panel, int index) {
        this.panel = panel;
        this.index = index;
    }

    public final void perform() {
        this.panel.mapRenderer.flushCell(this.index, -1);
        // Cleared after the flush, so the popup stays up while the cell is being flushed.
        Game.popup = null;
    }

    private static int lookupScale(int level) {
        switch (level) {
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
