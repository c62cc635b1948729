/*
 * Sends the stored index with -1 through the panel's network without flushing, then clears
 * Game.loaded.
 */
package game.dorrara5;

public final class SelectAction implements Action {

    private GameWorld panel;

    private final int index;

    public SelectAction(GameWorld panel, int index) {
        super();
        this.panel = panel;
        this.index = index;
    }

    public final void execute() {
        this.panel.network.sendShortByteNoFlush(this.index, -1);
        Game.loaded = null;
    }
}
