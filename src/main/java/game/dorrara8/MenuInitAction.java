/*
 * Action that, when run, sends a packet through PacketSender, clears cooldown2 on the current
 * menu, resets GameCanvas and then installs new left and middle soft-key items. The middle item's
 * label is strings[0], which the static initializer fills by calling cinitclone before any
 * instance exists.
 */
package game.dorrara8;

import j.Static;

public final class MenuInitAction implements Action {
    private static String[] strings;

    static {
        Static.regClass(96);
        cinitclone();
    }

    public MenuInitAction(OpenMenuAction2 menu) {
    }

    public final void run4() {
        // GameCanvas.reset runs before both soft-key assignments, so the new items are set after
        // the reset; the left item gets an empty label and the middle one the decoded text.
        PacketSender.getInstance().sendZeroFlushNoCheck();
        GameCanvas.display.currentMenu.cooldown2 = false;
        GameCanvas.reset();
        Board.softKeys().leftItem = new LabeledItem("", new NoopCommand(this));
        Board.softKeys().middleItem = new LabeledItem(strings[0], new NoOpAction5(this));
    }

    /**
     * Maps 1 to 5 onto themselves and every other value, including 0 and negatives, to 0; 7 gives
     * 0.
     */
    private static int indexOrZero(int i) {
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

    // Unmasks the chars with a rotating key, then splits length-prefixed strings
    private static void decode(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with key ^ mask, the mask chosen by pos % 7, so pos 9 takes the mask
        // of case 2.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 27008;
                    break;
                case 1:
                    mask = 46853;
                    break;
                case 2:
                    mask = 58508;
                    break;
                case 3:
                    mask = 24450;
                    break;
                case 4:
                    mask = 52533;
                    break;
                case 5:
                    mask = 29600;
                    break;
                default:
                    mask = 64497;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each run is one length char followed by that many chars; out needs a slot for every run
        // from start on, and a length reaching past the end makes the String constructor throw.
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for exactly one entry before decode writes slot 0.
        strings = new String[1];
        decode("", 61944, strings, 0);
        "".toCharArray()[5] ^= 13073;
        int mark = (29713 << 16) | 1097;
    }

    public static void clears() {}
}
