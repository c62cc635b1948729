/*
 * Plain mutable record with a title, a text, a byte kind and a count; a new instance starts with
 * both strings empty, kind set to -1 and count set to 0.
 */
package game.dorrara;

public final class ItemData {

    public String title;
    public String text;
    public byte kind;
    public int count;

    public ItemData() {
        title = "";
        text = "";
        kind = -1;
        count = 0;
    }

    // Returns the value itself for 1..5, otherwise 0
    private static int valueOrZero(int value) {
        // For example 3 comes back as 3, while 7, 0 or any negative value takes the default branch
        // and yields 0.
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
