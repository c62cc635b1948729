/*
 * Plain holder for an item's level, kind and label. pickFlag returns keys 1 to 5 unchanged,
 * otherwise 0.
 */
package game.dorrara2;

public final class ItemData2 {

    public short level;
    public byte kind;
    public String label;

    private static int pickFlag(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
