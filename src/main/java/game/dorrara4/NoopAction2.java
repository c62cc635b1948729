/*
 * An Action with no effect: the constructor ignores its ItemMenu argument and execute has an empty
 * body.
 */
package game.dorrara4;

public final class NoopAction2 implements Action {

    public NoopAction2(ItemMenu menu) {
    }

    public final void execute() {
    }

    // Returns 1..5 unchanged, anything else as 0; not called.
    private static int pick(int value) {
        switch (value) {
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
