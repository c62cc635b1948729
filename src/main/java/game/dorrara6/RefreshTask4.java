/*
 * Action that, when run, asks the stored map screen to show its quit prompt.
 */
package game.dorrara6;

public final class RefreshTask4 implements Action {
    private MapScreen handler;

    public RefreshTask4(MapScreen handler) {
        this.handler = handler;
    }

    public final void run2() {
        this.handler.showQuitPrompt();
    }

}
