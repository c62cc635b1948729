/*
 * Holds a position, a kind, a level, a label and a hint for one entry. The constructor sets label
 * and hint to empty strings and kind to 0, and leaves xPos, yPos and level at Java's default 0.
 */
package game.dorrara2;

public final class ItemData4 {

    public ItemData4(ListMenu menu) {
        label = "";
        hint = "";
        kind = 0;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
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

    public int xPos;
    public int yPos;
    public byte kind;
    public int level;
    public String label;
    public String hint;
}
