/*
 * An Action whose run does nothing, so it can be passed wherever a callback is required; the
 * ItemMenu argument is not kept.
 */
package game.dorrara8;

public final class NoOpAction6 implements Action {

    public NoOpAction6(ItemMenu itemMenu) {
    }

    @Override // game.dorrara8.Action
    public void run() {
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int codeFor(int ctrl) {
        switch (ctrl) {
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
