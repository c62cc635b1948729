/*
 * Menu action that passes its GameScreen3 to the static selectItem, which does all of the work.
 */
package game.dorrara3;

public final class SinkAction implements Action {
    private GameScreen3 sink;

    private static int codeOf(int n) {
        switch (n) {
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

    public SinkAction(GameScreen3 gameScreen3) {
        this.sink = gameScreen3;
    }

    public final void execute() {
        GameScreen3.selectItem(this.sink);
    }
}
