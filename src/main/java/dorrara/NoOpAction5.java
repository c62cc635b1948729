/*
 * An Action whose run5 has no effect. Its constructor ignores the ListMenu it is given.
 */
package dorrara;

final public class NoOpAction5 implements Action {

    public final void run5() {
    }

    public NoOpAction5(ListMenu listmenu) {
    }

    /**
     * Returns its argument for 1 through 5 and 0 for any other value.
     */
    private static int selectValue(int a) {
        switch (a) {
            default:
                return 0;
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
        }
    }
}
