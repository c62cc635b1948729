/*
 * Holds an id, a text and a count, all set through its only constructor. The fourth constructor
 * argument is not stored, and the field initializers are always overwritten.
 */
package game.dorrara7;

public final class LabelEntry {
    public int id = 18 - 19;
    public String text = "";
    public int count;

    public LabelEntry(int id, String text, int count, int extra) {
        this.id = id;
        this.text = text;
        this.count = count;
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 928 - 485 ^ 0x1ba;
            case 2:
                return 112 - 110;
            case 3:
                return 466 - 345 ^ 0x7a;
            case 4:
                return 109 - 105;
            case 5:
                return 242 - 89 ^ 0x9c;
            default:
                return 218 - 26 ^ 0xc0;
        }
    }
}
