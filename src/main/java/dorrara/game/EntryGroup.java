/*
 * Groups an entry list with an extras list and a source list, plus a visible window (firstVisible,
 * visibleCount) that starts at zero. The two constructors differ in which vectors they share with
 * the caller.
 */
package dorrara.game;

import java.util.Vector;

public final class EntryGroup {

    public Vector entries;
    public Vector extras;
    public Vector sourceEntries;
    public byte firstVisible;
    public byte visibleCount;

    public EntryGroup(Vector vector) {
        entries = new Vector();
        extras = new Vector();
        sourceEntries = new Vector();
        firstVisible = 0;
        visibleCount = 0;
        // Replaces the new empty vector with the caller's, so the caller's vector is shared, not
        // copied; extras and sourceEntries stay empty.
        entries = vector;
    }

    public EntryGroup(Vector vEntries, Vector vExtras) {
        entries = new Vector();
        extras = new Vector();
        sourceEntries = new Vector();
        firstVisible = 0;
        visibleCount = 0;
        // entries and sourceEntries both point at vEntries, so a change through either field shows
        // in the other.
        sourceEntries = vEntries;
        extras = vExtras;
        entries = vEntries;
    }
    /**
     * Returns idx for 1 through 5 and 0 otherwise, e.g. 5 gives 5 and -1 gives 0.
     */
    private static int indexToSize(int idx) {
        switch (idx) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
