/*
 * Plain mutable record for an item whose name and description start empty, whose type starts at -1
 * and whose count starts at 0.
 */
package dorrara.game;

public final class ItemInfo2 {
    public String name = "";
    public String description = "";
    public byte type = -1;
    public int count = 0;

    private static int indexFor(int value) {
        switch (value) {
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
