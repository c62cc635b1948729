/*
 * Action that gates a team step on the board's member count. With fewer than three members it
 * shows a message. Otherwise it shows a confirm prompt built from two message parts around a
 * formatted amount, and passes a ConfirmCallback holding this action. The three messages are
 * unpacked in static initialisation after the class is registered with Static.
 */
package game.dorrara4;

import e.Static;

public final class TeamSizeCheckAction implements Action {
    private static String[] strings;
    public final Board world;

    public final void perform() {
        // With 2 members the slot 0 message is shown and the step stops, while 3 or more go on to
        // the prompt.
        if (this.world.members.size() < 3) {
            Game.showMessage(strings[0]);
            return;
        }
        // Slots 1 and 2 wrap the amount, which is always Game.formatAmount(0L).
        Game.showConfirm(strings[1] + Game.formatAmount(0L) + strings[2], 
                new ConfirmCallback(this));
    }

    static {
        // Runs once, so strings is filled before any perform reads it.
        Static.regClass(274);
        cinitclone();
    }

    public TeamSizeCheckAction(Board world) {
        this.world = world;
    }

    /**
     * Returns 1 through 5 unchanged, and 0 for anything else.
     */
    private static int indexOrZero(int value) {
        switch (value) {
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

    // Unpacks length-prefixed strings from the packed text into out, starting at offset.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Each char is XORed with key and with a mask chosen by position modulo 7, so
            // positions 0, 7 and 14 share one mask.
            switch (i % 7) {
                case 0:
                    mask = 24209;
                    break;
                case 1:
                    mask = 42927;
                    break;
                case 2:
                    mask = 6229;
                    break;
                case 3:
                    mask = 58771;
                    break;
                case 4:
                    mask = 11887;
                    break;
                case 5:
                    mask = 45625;
                    break;
                default:
                    mask = 4831;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // After unmasking, each string is a length char followed by that many chars, stored in
            // slots counting up from offset.
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Three slots: the too-few-members message and the two parts of the prompt.
        strings = new String[3];
        decodeStrings("", 33102, strings, 0);
        "".toCharArray()[5] ^= 21068;
        int marker = 0x4F04 << 16 | 7502;
    }

    public static void clears() {}
}
