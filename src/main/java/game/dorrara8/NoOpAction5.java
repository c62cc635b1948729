/*
 * Action whose constructor ignores its MenuInitAction argument and whose run4 does nothing, so
 * running it has no effect at all.
 */
package game.dorrara8;

public final class NoOpAction5
implements Action {
    public NoOpAction5(MenuInitAction menu) {
    }

    public final void run4() {
    }

    // Returns 1..5 unchanged and 0 for anything else.
    private static int orderIndex(int i) {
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
