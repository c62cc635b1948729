/*
 * Reapplies the MapScreen's current mode by passing its own mode back to setMode with true.
 */
package game.dorrara5;

public final class ToggleAction implements Action {
    private MapScreen settings;

    public ToggleAction(MapScreen settings) {
        super();
        this.settings = settings;
    }

    public final void execute() {
        this.settings.setMode(this.settings.mode, true);
    }
}
