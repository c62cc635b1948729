/*
 * Action whose run5 does nothing; the menu argument is ignored.
 */
package dorrara;

public final class NoOpAction2 implements Action {

    public NoOpAction2(MenuScreen3 menu) {
    }

    public final void run5() {
    }

    /**
     * Returns key for 1 to 5 and 0 otherwise, so 3 gives 3 and 9 gives 0.
     */
    private static int pickPriority(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
