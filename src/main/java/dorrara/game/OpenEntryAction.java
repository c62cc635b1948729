/*
 * Menu action that opens an amount prompt for the inventory item chosen under a cursor. perform
 * takes the cursor label's mapWidth as the selected position and looks that position up in the
 * MenuScreen page list for the label's page. It then opens Game.debugMode with an AmountPrompt
 * bound to this action and the item. The prompt's title string comes from a static table that is
 * unpacked when the class initialises.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class OpenEntryAction implements MenuAction {
    public final Cursor screen;
    private static String[] strings;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public OpenEntryAction(Cursor screen) {
        this.screen = screen;
    }

    public final void perform() {
        // A negative mapWidth means no entry is selected, so nothing opens.
        if (this.screen.label.mapWidth < 0) {
            return;
        }
        InventoryItem item = (InventoryItem) ((Vector) MenuScreen.pageLists.elementAt(MenuScreen.pageIndex(this.screen.label)))
                .elementAt(this.screen.label.mapWidth);
        Game.debugMode.open(strings[0], new AmountPrompt(this, item), 3, 10, true);
        // This runs after open, so Game.loaded points at the prompt only once it has been set up.
        Game.loaded = Game.debugMode;
    }

    // Unpacks length-prefixed strings from the masked text into the table, starting at the given slot
    private static void decode(String packed, int key, String[] table, int start) {
        char[] chars = packed.toCharArray();
        // Each char is XORed with key ^ a mask picked by position modulo 7, so the mask pattern
        // repeats every seven chars.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 51960;
                    break;
                case 1:
                    mask = 31680;
                    break;
                case 2:
                    mask = 2693;
                    break;
                case 3:
                    mask = 46811;
                    break;
                case 4:
                    mask = 18669;
                    break;
                case 5:
                    mask = 19438;
                    break;
                default:
                    mask = 2273;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // Each record is one length char followed by that many chars; for example 2,'h','i' yields
        // "hi" and advances pos by 3.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 20188, strings, 0);
        "".toCharArray()[0] ^= 31234;
        int seed = (0xE67 << 16) | 31874;
    }

    public static void clears() {}
}
