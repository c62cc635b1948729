/*
 * Mutable index and two flags. A new holder starts with index -1, active false and dirty false.
 */
package game.dorrara7;

public final class StateHolder {
    public int index;
    public boolean active;
    public boolean dirty;

    public StateHolder() {
        this.index = 920 - 921;
        this.dirty = (806 - 806) != 0;
    }

    /**
     * Maps 1 through 5 to themselves and anything else to 0.
     */
    private static int codeFor(int n) {
        switch (n) {
        case 1:
            return 263 - 262;
        case 2:
            return 599 - 597;
        case 3:
            return 877 - 874;
        case 4:
            return 272 - 268;
        case 5:
            return 501 - 496;
        default:
            return 263 - 263;
        }
    }
}
