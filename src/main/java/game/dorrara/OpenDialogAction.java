/*
 * An Action that opens a dialog on Game.debugMode and then makes Game.debugMode the active view.
 * The dialog gets the first decoded string and a BuyQuantityAction2 built from this action and the
 * stored slot. Only the index passed to the constructor is stored. The static block registers the
 * class with Static under 48, then fills lookupStrings through cinitclone and decodeStrings, so
 * the string is ready before any perform reads it.
 */
package game.dorrara;

import b.Static;

public final class OpenDialogAction
        implements Action {

    private final int slot;

    public OpenDialogAction(Screen host, int index) {
        slot = index;
    }

    public final void perform() {
        Game.debugMode
                .open(lookupStrings[0], new BuyQuantityAction2(
                        this, slot),
                        3,
                        10,
                        true);
        // The view switches only after open returns, so the dialog is set up before it becomes
        // Game.activeView.
        GameMIDlet local1 = Game.debugMode;
        Game.activeView = local1;
    }

    public static void clears() {
    }

    /**
     * Returns the key for 1 to 5 and 0 for anything else.
     */
    private static int selectValue(int v2) {
        switch (v2) {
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

    // XOR-decodes the packed table: each entry is a length char followed by that many chars
    private static void decodeStrings(String v3, int v1, String[] v2, int v7) {
        int j;
        char[] v8 = v3.toCharArray();
        // Each char is XORed with a key chosen by its position modulo 7, combined with v1, so
        // positions 0, 7 and 14 share one key.
        for (j = 0; j < v8.length; ++j) {
            char v14;
            switch (j % 7) {
                case 0:
                    v14 = (char) 0x90B4;
                    break;
                case 1:
                    v14 = (char) 0xB02B;
                    break;
                case 2:
                    v14 = (char) 0xBCCB;
                    break;
                case 3:
                    v14 = (char) 0xCC04;
                    break;
                case 5:
                    v14 = (char) 0x8A50;
                    break;
                case 4:
                    v14 = (char) 0xC408;
                    break;
                default:
                    v14 = (char) 0x385F;
                    break;
            }
            v8[j] ^= v14 ^ v1;
        }
        // For example, decoded chars [2,'a','b',1,'c'] yield "ab" at v2[v7] and "c" at v2[v7+1];
        // v2 needs a slot for every entry.
        j = 0;
        while (j < v8.length) {
            char v13 = v8[j];
            ++j;
            v2[v7] = new String(v8, j, v13).intern();
            j += v13;
            ++v7;
        }
    }

    private static String[] lookupStrings;

    static {
        Static.regClass(48);
        cinitclone();
    }

    public static void cinitclone() {
        // Sized for the single entry perform reads.
        lookupStrings = new String[1];
        decodeStrings("", 0xFFC4, lookupStrings, 0);
        char[] itm = "".toCharArray();
        itm[8] ^= 0x7A8;
        int v8 = 0x6686 << 16 | 0x5F0E;
    }
}
