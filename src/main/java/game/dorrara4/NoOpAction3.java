/*
 * Action whose constructor ignores the given menu and whose perform does nothing; tierFor maps 1
 * through 5 to themselves and anything else to 0.
 */
package game.dorrara4;

public final class NoOpAction3 implements Action {

    public NoOpAction3(ListMenu2 menu) {
    }

    @Override
    public final void perform() {
        // Does nothing when invoked
    }

    private static int tierFor(int i) {
        switch (i) {
            case 1:
                return 248 - 247;
            case 2:
                return 666 - 664;
            case 3:
                return 425 - 422;
            case 4:
                return 231 - 227;
            case 5:
                return 657 - 652;
            default:
                return 698 - 199 ^ 0x1F3;
        }
    }
}
