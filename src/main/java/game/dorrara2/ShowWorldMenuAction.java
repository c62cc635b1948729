/*
 * Leaves detail mode on the board and shows a menu of up to two entries. One entry, with an
 * IdleAction, appears when the static coin total is positive; the other, with a SelectCommand2,
 * appears when options exist and a selection is set. Both actions get this object, and through it
 * the public world field. Their labels come from a two-entry table filled at class load.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class ShowWorldMenuAction implements Command2 {

    public ShowWorldMenuAction(BoardUpdater world, Vector options) {
        this.world = world;
        this.options = options;
    }

    public final void execute() {
        world.inDetailMode = false;
        Vector vector = new Vector();
        // totalCoins is static, so this entry depends on the shared total, not on this board
        // instance.
        if (BoardUpdater.totalCoins > 0L) {
            vector.addElement(new Element(strings[0], new IdleAction(this)));
        }
        // Both checks are needed: a non-empty list with selectedIndex -1 still gives no select
        // entry.
        if (options.size() > 0 && world.selectedIndex >= 0) {
            vector.addElement(new Element(strings[1], new SelectCommand2(this)));
        }
        // With no coins and no selection the vector is empty, and an empty menu is shown.
        Game.menuView.showMenu(vector, 2);
    }

    public final BoardUpdater world;
    private final Vector options;
    private static String[] strings;

    static {
        Static.regClass(31);
        cinitclone();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other value.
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

    private static void decodeStrings(String text, int key, String[] table, int baseIndex) {
        final int[] masks = {0xAF59, 0x01CC, 0x5277, 0x8070, 0x0305, 0xA27F, 0x1FD6};
        char[] ch = text.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            // The mask index repeats every seven chars, so chars 0 and 7 share masks[0].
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
        // Sized to the two labels used in execute.
        strings = new String[2];
        decodeStrings("", 58690, strings, 0);
        "".toCharArray()[12] ^= 6154;
        int i = 0x225B << 16 | 0x7BEA;
    }
    public static void clears() {
    }
}
