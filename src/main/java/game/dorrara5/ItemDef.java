/*
 * Holds an item's position, label, flags and text. The constructor sets lines to a one-element
 * array holding an empty string and sets text to empty, so neither starts null; it ignores its
 * MenuScreen argument.
 */
package game.dorrara5;

public final class ItemDef {
    public int originX;
    public int originY;
    public String label = "";
    public short flags;
    public String[] lines;
    public String text;

    public ItemDef(MenuScreen screen) {
        String[] array = new String[323 - 322];
        array[971 - 971] = "";
        this.lines = array;
        this.text = "";
    }

    private static int indexToValue(int i) {
        switch (i) {
            case 1:
                return 0x1b6 ^ 0x1b7;
            case 2:
                return 719 - 717;
            case 3:
                return 372 - 367 ^ 6;
            case 4:
                return 523 - 519;
            case 5:
                return 1004 - 999;
            default:
                return 728 - 229 ^ 0x1f3;
        }
    }
}
