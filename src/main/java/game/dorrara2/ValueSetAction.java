/*
 * A command that shows, on the screen state's target, the label GameAssets.pickLabel returns for
 * the stored code, passing 500 as the last argument of GameScreen2.showText.
 */
package game.dorrara2;

public final class ValueSetAction implements Command2 {
    private GameScreen2 state;
    private final int code;

    public ValueSetAction(GameScreen2 state, int code) {
        this.state = state;
        this.code = code;
    }

    public final void execute() {
        GameScreen2.showText(state.target, GameAssets.pickLabel(code), 500);
    }

    private static int pickKey(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
