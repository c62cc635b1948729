/*
 * Holds an item's text, a type byte and a flags byte; the constructor takes an id but does not
 * store it.
 */
package game.dorrara8;

public final class ItemInfo2 {

    public byte type;
    public byte flags;
    public String text;

    public ItemInfo2(short id, String text, byte type, byte flags) {
        // Fields are first reset to defaults and then overwritten from the arguments, so a null
        // text argument leaves text null.
        this.type = 0;
        this.flags = 0;
        this.text = "";
        this.text = text;
        this.flags = flags;
        this.type = type;
    }

    // maps 1..5 to itself, anything else to 0
    private static int mapIndexToValue(int i) {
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
}
