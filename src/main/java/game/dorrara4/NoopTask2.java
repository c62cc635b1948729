/*
 * Action whose run has no effect; the menu given to the constructor is ignored, so it serves
 * wherever an Action must exist but nothing should happen.
 */
package game.dorrara4;

/**
 * Task rỗng, không làm gì.
 */
public final class NoopTask2 implements Action {

    public NoopTask2(GameMenu menu) {
    }

    @Override
    public final void run() {
        // Không làm gì cả
    }

    /**
     * Returns x for 1 to 5, else 0.
     */
    private static int codeFor(int x) {
        switch (x) {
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
