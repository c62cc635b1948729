/*
 * Action that shows strings[0] as a message through Game.showMessage with true, then sends the
 * colorB of the currently selected entry of the dispatcher's target, together with the byte 2. The
 * strings table is filled once, when the class is initialized, by decodeStrings through
 * cinitclone.
 */
package game.dorrara;

import b.Static;

public final class ShowDialogTask
        implements Action {

    private ChoiceDispatch game;
    private static String[] strings;

    public ShowDialogTask(ChoiceDispatch game) {
        this.game = game;
    }

    public final void run() {
        Game.showMessage(strings[1207 - 528 - (0x289 ^ 0x2e)], true);
        // The entry is read when run executes, not when the action is built, so it follows the
        // selection at that moment. target.index must be within entries.
        PacketSender.getInstance().sendIntWithByte(game.target.entries[game.target.index].colorB, 0x93 ^ 0x91);
    }

    private static int lookupDialogValue(int k) {
        switch (k) {
            case 1:
                return 0x282 ^ 643;
            case 2:
                return 722 - 310 ^ 0x19e;
            case 3:
                return 107 - 104;
            case 4:
                return 0x37f ^ 0x37b;
            case 5:
                return 454 - 104 ^ 0x15b;
        }
        return 0x271 ^ 0x271;
    }

    /**
     * Each char is XORed with key ^ mask, where mask cycles with position mod 7. The chars are
     * then split into records, each a length char followed by its text. Each record is interned
     * into successive table slots starting at startIdx.
     */
    private static void decodeStrings(String s, int key, String table[], int startIdx) {
        char chars[] = s.toCharArray();
        for (int i = 837 - 837; i < chars.length; i++) {
            int mask;
            switch (i % (326 - 149 ^ 0xb6)) {
                case 0:
                    mask = 0x272 ^ 0x42d0;
                    break;

                case 1:
                    mask = 488 - 304 ^ 0x2c;
                    break;

                case 2:
                    mask = 6399 - 438 ^ 0x14f;
                    break;

                case 3:
                    mask = 35433 - 363 ^ 0x19d;
                    break;

                case 4:
                    mask = 33151 - 375;
                    break;

                case 5:
                    mask = 0x176 ^ 0x2019;
                    break;

                default:
                    mask = 0x25c ^ 0x64c1;
                    break;
            }
            chars[i] ^= (char) (key ^ mask);
        }

        // Entries are stored as a length character followed by the characters themselves.
        int i = 582 - 582;
        // A length that runs past the end of chars, or more records than table has slots, will
        // throw.
        for (int slot = startIdx; i < chars.length; slot++) {
            int length = chars[i++];
            table[slot] = (new String(chars, i, length)).intern();
            i += length;
        }

    }

    public static void cinitclone() {
        strings = new String[(0x3b9 ^ 0x272) - (0x6e ^ 0x112) ^ (0x169 ^ 0x127)];
        decodeStrings("", (57208 - 199 ^ 0x189) - (0x342 ^ 0x3fe), strings, (0x2f8 ^ 0xce) - (0x2fd ^ 0x271) ^ 1218 - 792);
        "".toCharArray()[500 - 492] ^= 3219 - 357;
        int i = (0x262 ^ 0x2b) << (631 - 261 ^ 0x162) | 30260 - 128 ^ 0x1c3;
    }

    public static void clears() {
    }

    static {
        Static.regClass(0x120);
        cinitclone();
    }
}
