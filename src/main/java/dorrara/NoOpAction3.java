/*
 * Action whose run5 does nothing, usable where a callback is required but no effect is wanted; the
 * menu passed to the constructor is ignored.
 */
package dorrara;

public final class NoOpAction3 implements Action {
    private static int decodeWeight(int i) {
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

    public NoOpAction3(LevelSelectMenu menu) {
    }

    public final void run5() {
    }
}
