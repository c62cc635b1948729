/*
 * Action that shows tile info through GameBoard's static showTileInfo.
 */
package dorrara;

public final class GlobalResetTask implements Action {
    private GameBoard owner;

    public GlobalResetTask(final GameBoard owner) {
        this.owner = owner;
    }

    @Override
    public final void run5() {
        GameBoard.showTileInfo();
    }

}
