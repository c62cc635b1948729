/*
 * Wraps a game state so that its refresh can run later as an action.
 */
package game.dorrara4;

public final class HudRefresher implements Action {

    private GameState3 hud;

    public HudRefresher(GameState3 hud) {
        this.hud = hud;
    }

    public final void execute() {
        // The stored state is passed to the static refresh, so this action holds no refresh logic
        // itself.
        GameState3.refresh(hud);
    }

    private static int switchConstant(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
