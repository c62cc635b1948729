/*
 * Holds one menu entry's text and its kind and flags bytes; the constructor sets all three and
 * does not store its id argument.
 */
package game.dorrara7;

public final class MenuEntry {

    public byte kind = 0;
    public byte flags = 0;
    public String text = "";

    public MenuEntry(short id, String text, byte kind, byte flags) {
        this.text = text;
        this.flags = flags;
        this.kind = kind;
    }

    private static int mapValue(int c) {
        return switch (c) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            case 4 -> 4;
            case 5 -> 5;
            default -> 0;
        };
    }
}
