/*
 * Holds a position (x, y), a size, a kind byte and two strings. The constructor sets kind to 0 and
 * both strings to empty so they start non-null, while x, y and size keep Java's default 0.
 */
package dorrara.game;

/**
 * Plain list row data; the constructor argument is not used.
 */
public final class ListEntry {

    public int x;
    public int y;
    public int size;
    public byte kind;
    public String label;
    public String text;

    public ListEntry(ItemListScreen screen) {
        this.kind = (byte) 0;
        this.label = "";
        this.text = "";
    }

    private static int normalizeIndex(int value) {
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
