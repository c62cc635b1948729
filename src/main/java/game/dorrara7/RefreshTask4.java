/*
 * Command that resets the panel reached through the host's game screen, then triggers a global
 * GameState refresh, resetting first.
 */
package game.dorrara7;

public final class RefreshTask4 implements Command2 {
    private SelectionHandler host;

    public RefreshTask4(SelectionHandler host) {
        this.host = host;
    }

    public final void run3() {
        this.host.game.screen.panel.reset();
        GameState.refresh();
    }

    private static int mapIndex(int i) {
        switch (i) {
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
