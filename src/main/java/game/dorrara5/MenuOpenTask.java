/*
 * Shows a two-entry menu on the shared HUD. The first entry is the MenuItem given at construction.
 * The second has a label decoded into strings at class initialization and a BuildMenuAction tied
 * to this task as its action.
 */
package game.dorrara5;

import java.util.Vector;

public final class MenuOpenTask implements Action {

    private static String[] strings;

    static {
        f.Static.regClass(30);
        // The static block decodes the table here, so strings[0] is set before execute can read
        // it.
        cinitclone();
    }

    public MenuOpenTask(Context loginScreen, MenuItem item) {
        this.item = item;
    }

    // shows a menu holding the stored entry and one more entry
    public final void execute() {
        Vector vector = new Vector();
        // The stored item is added first, so it becomes index 0 and the built entry becomes index
        // 1. The 0 passed to setItems is forwarded unchanged.
        vector.addElement(item);
        vector.addElement(new MenuItem(strings[0], new BuildMenuAction(this)));
        Game.hud.setItems(vector, 0);
    }

    // maps 1..5 to itself, anything else to 0
    private static int selectOffset(int level) {
        switch (level) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    // unmasks the packed string and splits it into length-prefixed entries of out
    private static void decodeStrings(String s, int xorKey, String[] out, int start) {
        char[] data = s.toCharArray();
        // Unmasks each char by XOR with the key and with one of seven masks chosen by k % 7.
        for (int k = 0; k < data.length; k++) {
            int cyclicMask;
            switch (k % 7) {
                case 0: cyclicMask = 0x8818; break;
                case 1: cyclicMask = 0xc6f7; break;
                case 2: cyclicMask = 0xf937; break;
                case 3: cyclicMask = 0xe29a; break;
                case 4: cyclicMask = 0xe91c; break;
                case 5: cyclicMask = 0xec3a; break;
                default: cyclicMask = 0x2426; break;
            }
            data[k] = (char)(data[k] ^ xorKey ^ cyclicMask);
        }
        int pos = 0;
        int idx = start;
        // Splits the result into length-prefixed records: a char holding the length, then that
        // many chars, each run interned into the next slot of out.
        while (pos < data.length) {
            int len = data[pos++];
            out[idx++] = new String(data, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // The table holds exactly one slot, starting at index 0, so a second decoded record would
        // overflow it.
        strings = new String[1];
        decodeStrings(
            "",
            0x4674,
            strings,
            0);
        char[] cs = "".toCharArray();
        int tmp = (0x1089 << 16) | 0x7e6d;
    }

    public static void clears() {
    }

    private final MenuItem item;
}
