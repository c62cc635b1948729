/*
 * Menu action that, when run, forwards to the target screen's pressRight.
 */
package game.dorrara6;

public final class RefreshCommand2 implements Action {
    public RefreshCommand2(MenuScreen5 target) {
        super();
        this.target = target;
    }

    public final void run2() {
        target.pressRight();
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0.
     */
    private static int indexOrZero(int index) {
        switch (index) {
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

    private MenuScreen5 target;
}
