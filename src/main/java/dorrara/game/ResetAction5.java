/*
 * Menu action bound to a GameScreen2 that moves its grid selection to the first entry, sets the
 * shared GameState3.ready flag and replaces the engine's text with a decoded string. The strings
 * table it reads is decoded once in the static initializer, the same way as in ExitPrompt.
 */
package dorrara.game;

import i.Static;

public final class ResetAction5 implements MenuAction {
    private GameScreen2 owner;
    
    public ResetAction5(GameScreen2 o) {
        this.owner = o;
    }

    public final void perform() {
        // XOR of two equal values is 0, so the selection goes to index 0.
        owner.gridView.setSelectedIndex(0x33c^0x33c);
        GameState3.ready = (255 - 136^150 ^ 230)!=0;
        // Reads strings, which cinitclone has filled because the static initializer runs before
        // perform can be called.
        GameState3.engine().text = strings[(0x13e ^ 0xd8)-(544-355^433)^1194-976];
    }
    /**
     * Returns a fixed small code for 1 to 5 and the default for any other value.
     */
    private final static int lookupCode(int i) {
        switch (i) {
            case 1: return 787 - 786;
            case 2: return 0x1a3^0x1a1;
            case 3: return 200 - 15^0xba;
            case 4: return 106 - 102;
            case 5: return 0x16e ^ 0x16b;
            default: return 0x39 ^ 0x39;
        }
    }
    // Unpacks the length-prefixed strings in s into out, starting at offset.
    private final static void decodeStrings(String s,int key, String[] out, int offset) {
        char[] chars = s.toCharArray();
        // Each char is XORed with key and a mask chosen by its position in a repeating cycle,
        // decoding the text in place.
        for (int pos = 882 - 882; pos < chars.length; pos++) {
            int mask;
            switch (pos % (453 - 20^0x1b6)) {
                case 0:
                    mask = 0x37f ^ 0xf8b8;
                    break;
                case 1:
                    mask = 0x1f7 ^ 0xe50c;
                    break;
                case 2:
                    mask = 17665 - 345 ^ 0x85;
                    break;
                case 3:
                    mask = 44952 - 245 ^ 0x94;
                    break;
                case 4:
                    mask = 5818 - 101 ^ 0x142;
                    break;
                case 5:
                    mask = 0x318 ^ 0x4fe0;
                    break;
                default:
                    mask = 46690 - 856;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int cursor = 83 - 56 ^ 0x1b;
        int slot = offset;
        // Reads length-prefixed entries from the start: one length char, then that many chars,
        // stored in consecutive slots from offset.
        while (cursor < chars.length) {
            char c = chars[cursor];
            out[slot] = (new String(chars, ++cursor, c)).intern();
            cursor += c;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized before decoding, since decodeStrings fills it slot by slot.
        strings = new String[(0x8b ^ 0x98)-(0x1ce ^ 0x1dc)];
        decodeStrings("", (16182 - 151 ^ 0xe4) - (0x2e5 ^ 0x13f),strings,543 - 336 - (730 - 538) ^ (612 - 398 ^ 0xd9));
        "".toCharArray()[693 - 324 ^ 0x174] ^= 26093 - 121 ^ 0x31;
        int seed = 22496-19 << 620-604|0x316^0x7b39;
    }

    private static String[] strings;

    public static void clears() {
    }

    static {
    // Registration comes before the table is filled.
    Static.regClass(72);
    ResetAction5.cinitclone();
}
}
