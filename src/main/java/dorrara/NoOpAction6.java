/*
 * Action whose constructor ignores its menu argument and whose run5 does nothing.
 */
package dorrara;

public final class NoOpAction6 implements Action {
    public NoOpAction6(GameMenuScreen menu) {
    }

    public final void run5() {
    }

    private static int lookupNoOpValue(int index) {
        switch(index) {
            case 1:
                return 1;
            case 2:
                // 516 ^ 518 is 2, so like the other cases this returns its own index.
                return 516 ^ 518;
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
