/*
 * Does nothing when run, and its constructor drops the MenuScreen3 it is given, so it fills an
 * Action slot where no effect is wanted.
 */
package game.dorrara6;

public final class NoOpTask3 implements Action {

    public NoOpTask3(MenuScreen3 state) {
    }

    public final void run2() {
    }

    private static int pickConstant(int i) {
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
