/*
 * An Action that opens the first decoded string through Game3.openLink. It then sends, through
 * PacketSender2, the colorB of the session entry at selectedIndex2, together with the value 3. Its
 * one-entry string table is filled by decodeStrings when the class loads, after registration with
 * Static.
 */
package game.dorrara3;

import d.Static;

public final class OpenAction implements Action {
    private ProviderSelectAction screen;
    private static String[] decoded;

    static {
        Static.regClass(281);
        cinitclone();
    }

    public OpenAction(ProviderSelectAction screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // The link is opened before the packet is sent. The selection is read only at run time, so
        // selectedIndex2 must index into entries when run is called.
        Game3.openLink(decoded[0], true);
        PacketSender2.getInstance().sendIntWithByte(this.screen.session.entries[this.screen.session.selectedIndex2].colorB, 3);
    }

    /**
     * Codes 1 to 5 return themselves, for example 436 - 433 gives 3. Any other code returns 0.
     */
    private static int codeToCount(int code) {
        switch (code) {
            case 1:
                return 0 ^ 1;
            case 2:
                return 525 - 523;
            case 3:
                return 436 - 433;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 925 - 925;
        }
    }

    // XORs the packed table with a rotating mask and splits it into length-prefixed strings
    private static void decodeStrings(String packed, int key, String[] target, int start) {
        // Each char is XORed with key ^ mask, and the mask cycles every 7 positions by i % 7. The
        // result is read as length-prefixed entries, each a length char followed by its chars,
        // interned into target from start.
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 33365;
                    break;
                case 1:
                    mask = 64162;
                    break;
                case 2:
                    mask = 46666;
                    break;
                case 3:
                    mask = 60656;
                    break;
                case 4:
                    mask = 28112;
                    break;
                case 5:
                    mask = 13548;
                    break;
                default:
                    mask = 53408;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            target[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // Sized for the single entry that run reads.
        decoded = new String[1];
        decodeStrings("", 62373, decoded, 0);
        "".toCharArray()[15] ^= 14252;
        int i = 7597 << 16 | 2882;
    }

    public static void clears() {
    }
}
