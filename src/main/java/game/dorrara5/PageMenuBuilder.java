/*
 * Action that fills the HUD with exactly two entries. Each entry is labelled with the single
 * decoded string followed by a number and runs an ElementTask that carries the entry's position
 * and the stored pageCount. The string table is filled once in the static block before any execute
 * call.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class PageMenuBuilder implements Action {
    private final int pageCount;
    private static String[] strings;

    static {
        Static.regClass(268);
        cinitclone();
    }

    public PageMenuBuilder(Board2 board, int pageCount) {
        this.pageCount = pageCount;
    }

    public final void execute() {
        Vector items = new Vector();
        for (int i = 0x376 ^ 0x376; i < (0x82 ^ 0x80); i++) {
            // Labels end in 7 + 2·i, so the first entry reads the prefix then 7 and the second
            // reads the prefix then 9.
            items.addElement(new MenuItem(new StringBuffer(String.valueOf(strings[(0x19c ^ 0x2d1) - (459 - 387 ^ 0x13c) ^ (0x3d8 ^ 0x201)])).append(853 - 846 + (i * (0x391 ^ 0x393))).toString(), new ElementTask(this, i, this.pageCount)));
        }
        // Passes 2 as setItems' second argument, where MenuBuilder2 passes 0.
        Game.hud.setItems(items, 729 - 241 ^ 0x1ea);
    }

    public static void cinitclone() {
        // The array has one slot, and execute reads only slot 0.
        strings = new String[(0x324 ^ 0x136) - (1114 - 585)];
        decodeStrings("", (0x1c5 ^ 0xd954) - (0x7a ^ 0x3a5), strings, 1215 - 368 ^ 0x115 ^ (1014 - 368 ^ 0xdc));
        int i = (20772 - 59 ^ 0xf3) << 252 - 236 | 32408 - 37;
    }

    // XORs every char with the key and a position-dependent mask, then splits the result into length-prefixed strings
    private static void decodeStrings(String data, int key, String[] arr, int start) {
        char[] chars = data.toCharArray();
        for (int pos = 433 - 433; pos < chars.length; pos++) {
            // The mask cycles every 7 characters, as in the other builders' decoders.
            switch (pos % (149 - 142)) {
                case 0:
                    chars[pos] = (char) (chars[pos] ^ (key ^ ((63477 - 187) ^ 0x1c5)));
                    break;
                case 1:
                    chars[pos] = (char) (chars[pos] ^ (key ^ ((27171 - 176) ^ 0x1eb)));
                    break;
                case 2:
                    chars[pos] = (char) (chars[pos] ^ (key ^ ((8667 - 150) ^ 0x139)));
                    break;
                case 3:
                    chars[pos] = (char) (chars[pos] ^ (key ^ ((8554 - 404) ^ 0x4)));
                    break;
                case 4:
                    chars[pos] = (char) (chars[pos] ^ (key ^ ((23527 - 456) ^ 0x7c)));
                    break;
                case 5:
                    chars[pos] = (char) (chars[pos] ^ (key ^ (31853 - 487)));
                    break;
                default:
                    chars[pos] = (char) (chars[pos] ^ (key ^ ((39850 - 148) ^ 0x1a3)));
                    break;
            }
        }
        int index = 0x12c ^ 0x12c;
        int slot = start;
        while (index < chars.length) {
            int begin = index + 1;
            arr[slot] = new String(chars, begin, chars[index]).intern();
            index = begin + chars[index];
            slot++;
        }
    }

    public static void clears() {
    }
}
