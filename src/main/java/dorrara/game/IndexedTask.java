/*
 * A menu action bound to a single index. Performing it sends the owner's current selectedIndex and
 * this index through the shared PacketSender, closes the open dialog, then shows a wait message
 * taken from the string table. The owner is read when perform runs, so the packet carries the
 * selection at that moment, not the selection when the action was built. The static initializer
 * registers the class and fills the string table first.
 */
package dorrara.game;

import i.Static;

public final class IndexedTask implements MenuAction
{
    private MenuScreen owner;
    /**
     * Fixed for the life of the action, unlike the owner's selection, which can change.
     */
    private final int index;

    public IndexedTask(MenuScreen owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void perform() {
        // The owner's selection comes first and this action's own index second.
        PacketSender.getInstance().sendFixedShortByte(this.owner.selectedIndex, this.index);
        Game.closeDialog();
        Game.showWait(strings[0]);
    }

    static {
        Static.regClass(314);
        cinitclone();
    }

    private static String[] strings;

    private static int mapCode(int code) {
        switch (code) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        }
        return 0;
    }

    // XOR-decodes the table, then splits it into length-prefixed strings
    private static void decodeStrings(String encoded, int seed, String[] dst, int off) {
        // Decoding XORs each char with a key picked by position modulo 7 and combined with the
        // seed.
        char[] s = encoded.toCharArray();
        for (int i = 0; i < s.length; ++i) {
            int key;
            switch (i % 7) {
            case 0: key = 29736; break;
            case 1: key = 16589; break;
            case 2: key = 27211; break;
            case 3: key = 39066; break;
            case 4: key = 18147; break;
            case 5: key = 44444; break;
            default: key = 46665; break;
            }
            s[i] ^= (char) (key ^ seed);
        }
        int idx = 0;
        int n = off;
        // The decoded text is read as records of one length char plus that many chars, each
        // interned into the next dst slot from off.
        while (idx < s.length) {
            int len = s[idx];
            idx++;
            dst[n] = new String(s, idx, len).intern();
            idx += len;
            n++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 38434, strings, 0);
        "".toCharArray()[7] ^= 27234;
        int n = 32707 << 16 | 29789;
    }

    public static void clears() {
    }
}
