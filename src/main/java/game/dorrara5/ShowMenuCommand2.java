/*
 * Replaces the HUD's item list with a two-entry menu. The first entry is the MenuItem given at
 * construction; the second is a new item labelled by the single decoded string, whose action is a
 * ResumeAction2 wrapping this command. The Context argument is not stored. The label array is
 * filled once by the static initializer, after the class registers under id 156.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class ShowMenuCommand2 implements Action {

    private final MenuItem source;
    public ShowMenuCommand2(Context screen, MenuItem source) {
        this.source = source;
    }

    /**
     * A fresh Vector is built on every call, with the source item first and the new item second,
     * and setItems also receives 0.
     */
    public final void execute() {
        Vector items = new Vector();
        items.addElement(source);
        items.addElement(new MenuItem(strings[0], new ResumeAction2(this)));
        Game.hud.setItems(items, 0);
    }
    private static String[] strings;
    static {
        Static.regClass(156);
        cinitclone();
    }

    // maps 1..5 to itself, anything else to 0
    private static int slotOrZero(int i) {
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
     * Each char is XORed with key and a mask chosen by position modulo 7, so positions 3 and 10
     * share the fourth mask. The decoded chars are then cut into length-prefixed entries placed in
     * output starting at slot index.
     */
    private static void decodeStrings(String data, int key, String[] output, int index) {
        char[] dataArray = data.toCharArray();
        for (int offset = 0; offset < dataArray.length; offset++) {
            int mask;
            switch (offset % 7) {
                case 0:
                    mask = 0xFBD2;
                    break;
                case 1:
                    mask = 0xEE8B;
                    break;
                case 2:
                    mask = 0xB9C2;
                    break;
                case 3:
                    mask = 0xB492;
                    break;
                case 4:
                    mask = 0xC100;
                    break;
                case 5:
                    mask = 0x9846;
                    break;
                default:
                    mask = 0x27CD;
                    break;
            }
            dataArray[offset] ^= key ^ mask;
        }
        // entries are stored as a length char followed by that many chars
        int offset = 0;
        int slot = index;
        while (offset < dataArray.length) {
            char length = dataArray[offset];
            offset++;
            output[slot] = new String(dataArray, offset, length).intern();
            offset += length;
            slot++;
        }
    }
    
    public static void cinitclone() {
        // A single slot, used as the label of the second menu entry.
        strings = new String[1];
        ShowMenuCommand2.decodeStrings("", 0x5D46, strings, 0);
        int i = 12860 << 16 | 22164;
    }
    
    public static void clears() {
    }
}
