/*
 * An Action that holds a GameState and calls its refreshView each time perform runs. It keeps no
 * other state and does nothing else.
 */
package game.dorrara;

public final class UpdateAction2 implements Action {

    private GameState view;

    public UpdateAction2(GameState state) {
        this.view = state;
    }

    @Override
    public void perform() {
        this.view.refreshView();
    }

    private static int codeFor(int value) {
        switch (value) {
            case 1: return 326 - 69 ^ 0x100;
            case 2: return 706 - 381 ^ 0x147;
            case 3: return 701 - 403 ^ 0x129;
            case 4: return 0x199 ^ 0x19d;
            case 5: return 325 - 320;
            default: return 517 - 517;
        }
    }
}
