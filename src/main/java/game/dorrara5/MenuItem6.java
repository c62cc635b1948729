/*
 * Holds one menu entry's label plus kind and level bytes; the id passed to the constructor is not
 * stored.
 */
package game.dorrara5;

public final class MenuItem6 {
    public byte kind = 0;
    public byte level = 0;
    public String label = "";

    public MenuItem6(short id, String label, byte kind, byte level) {
        this.label = label;
        this.level = level;
        this.kind = kind;
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int mapPhase(int value) {
        switch(value) {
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
