/*
 * A plain holder for one Actor, three Vectors and two int counters; the class has no methods that
 * read or change these fields.
 */
package game.dorrara5;

import java.util.Vector;

public final class PendingLinks {

    public Actor screen;

    public Vector items = new Vector();

    public Vector actors = new Vector();

    public Vector events = new Vector();

    public int index;

    public int count;

    /**
     * Returns 1 to 5 unchanged and 0 for any other argument.
     */
    private static int constantFor(int value) {
        switch (value) {
            case 5:
                return 0x4f ^ 0x4a;
            case 4:
                return 0x117 ^ 0x113;
            case 3:
                return 373 - 370;
            case 2:
                return 506 - 504;
            case 1:
                return 986 - 985;
            default:
                return 948 - 948;
        }
    }
}
