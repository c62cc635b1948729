/*
 * Holds a mutable state of one int and two flags, which other code sets directly. A new instance
 * starts with index -1 and both flags false.
 */
package game.dorrara;

public final class KeyState {

    public KeyState() {
        // -1 lies outside any non-negative index, so it is distinct from every valid position
        // until a caller sets one.
        this.index = -1;
        this.visible = false;
    }
    public boolean enabled;
    public int index;
    public boolean visible;

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int n) {
        switch (n) {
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
