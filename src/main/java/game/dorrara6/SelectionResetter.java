/*
 * Clears Game.loaded, the field OpenSelectedCommand sets to the popup it opens; the ScrollableText
 * constructor argument is ignored.
 */
package game.dorrara6;

public final class SelectionResetter implements Action {

    public SelectionResetter(ScrollableText index) {
    }

    public final void run2() {
        Game.loaded = null;
    }

    /**
     * Returns 1 to 5 for those phases (503 - 26 ^ 0x1d9 is 477 ^ 473 = 4), else 0.
     */
    private static int countFor(int phase) {
        switch (phase) {
        case 1:
            return 768 - 767;
        case 2:
            return 0x37 ^ 0x35;
        case 3:
            return 787 - 784;
        case 4:
            return 503 - 26 ^ 0x1d9;
        case 5:
            return 0x3a9 ^ 0x3ac;
        default:
            return 0x96 ^ 0x96;
        }
    }
}
