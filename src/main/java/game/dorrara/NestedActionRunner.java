/*
 * An action that activates the panel reached through the wrapped LevelSelectAction's state and
 * menu, then refreshes the screen so the change is drawn.
 */
package game.dorrara;

public final class NestedActionRunner implements Action {

    private LevelSelectAction handler;

    public NestedActionRunner(LevelSelectAction state) {
        this.handler = state;
    }

    public final void perform() {
        // Each link is read when the action runs, so a null state, menu or panel throws here.
        handler.state.menu.panel.activate();
        Game.refreshScreen();
    }

    private static int recoveredConstant(int sel) {
        // Maps 1 through 5 to themselves and every other input to 0.
        switch (sel) {
            case 1:
                return 77 ^ 76;
            case 2:
                return 183 ^ 181;
            case 3:
                return 829 ^ 830;
            case 4:
                return 99 ^ 103;
            case 5:
                return 518 ^ 515;
            default:
                return 400 ^ 400;
        }
    }
}
