/*
 * Opens a two-entry menu: the element given at construction, followed by an entry whose action is
 * an OpenMenuAction built from this object. The second entry's label comes from a one-entry string
 * table that the static initializer fills when the class loads.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class ShowMenuAction implements Command2 {

    public ShowMenuAction(LoginScreen loginScreen, Element menuItem) {
        this.menuItem = menuItem;
    }

    public final void execute() {
        Vector vector;
        (vector = new Vector()).addElement(menuItem);
        // The OpenMenuAction receives this action, not the menu view.
        vector.addElement(new Element(strings[0], new OpenMenuAction(this)));
        // The passed element stays first, at position 0 of the vector.
        Game.menuView.showMenu(vector, 0);
    }

    private final Element menuItem;
    private static String[] strings;

    static {
        Static.regClass(30);
        cinitclone();
    }
    /**
     * Returns its input for 1 through 5 and 0 otherwise.
     */
    private static int mapIndex(final int i) {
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

    /**
     * XORs every char with the key and the mask for its position modulo 7, then splits the result
     * into length-prefixed strings stored from baseIndex onward.
     */
    private static void decodeStrings(String text, int key, String[] table, int baseIndex) {
        final int[] masks = {0x8818, 0xC6F7, 0xF937, 0xE29A, 0xE91C, 0xEC3A, 0x2426};
        char[] ch = text.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            ch[i] ^= key ^ masks[i % masks.length];
        }
        // Entries follow one another, each prefixed by its length.
        for (int s = 0, pos = baseIndex; s < ch.length; pos++) {
            // A length that runs past the decoded buffer makes the String constructor throw.
            char len = ch[s];
            s++;
            table[pos] = new String(ch, s, len).intern();
            s += len;
        }
    }

    public static void cinitclone() {
        // Holds the single label that execute uses.
        strings = new String[1];
        decodeStrings("", 18036, strings, 0);
        "".toCharArray()[1] ^= 0x1757;
        int i = 0x1089 << 16 | 0x7E6D;
    }
    public static void clears() {
    }
}
