/*
 * Wraps a GameState as an Action: execute calls advance on the state given to the constructor, so
 * running the action moves that state on.
 */
package game.dorrara4;

public final class ActionRunner3 implements Action {
    private GameState target;

    public ActionRunner3(GameState target) {
        this.target = target;
    }

    public final void execute() {
        target.advance();
    }

    private static int indexToValue(int value) {
        switch (value) {
        case 1:
            return 0x5a ^ 0x5b;
        case 2:
            return 0x2b6 ^ 0x2b4;
        case 3:
            return 0x3bf ^ 0x3bc;
        case 4:
            return 0x2d2 ^ 0x2d6;
        case 5:
            return 0x323 ^ 0x326;
        }
        return 302 - 302;
    }
}
