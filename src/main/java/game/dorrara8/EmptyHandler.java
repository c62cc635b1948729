/*
 * An Action whose constructor ignores its RadarScreen argument and whose run4 does nothing;
 * lookupCode returns 1 to 5 unchanged and 0 otherwise.
 */
package game.dorrara8;

public final class EmptyHandler implements Action {
    public EmptyHandler(RadarScreen parent) {}

    public final void run4() {}

    private static int lookupCode(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
