/*
 * Checks that a Board2 has enough members before asking to confirm a cost. With fewer than three
 * members it shows a plain message and stops. Otherwise it opens a confirmation whose text wraps
 * the formatted cost between two decoded strings and whose accept action is a ClearListTask built
 * on this action. The static block registers the class and decodes the three strings before any
 * instance runs.
 */
package game.dorrara3;

import d.Static;

public final class ShowMessageAction2 implements Action {

    static {
        Static.regClass(154);
        cinitclone();
    }

    public ShowMessageAction2(Board2 davay) {
        target = davay;
    }

    public final void execute() {
        // With 2 members the first decoded string is shown and nothing else happens; with 3 or
        // more, control falls through to the confirmation.
        if (target.members.size() < (750 - 498 ^ 0xff)) {
            Game2.showMessage(strings[486 - 451 ^ (0x244 ^ 0x267)]);
            return;
        }
        // The text is strings[1], then the cost widened to long and formatted by
        // Game2.formatNumber, then strings[2].
        Game2.showConfirm(new StringBuffer(strings[565 - 186 - (860 - 647) ^ (202 - 202 ^ 0xa7)])
                .append(Game2.formatNumber((long) target.cost)).append(strings[(427 - 175 ^ 0x1b8) - (0x1b7 ^ 0xf5)]).toString(),
                new ClearListTask(this));
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 0x201 ^ 0x200;
            case 2:
                return 917 - 436 ^ 0x1e3;
            case 3:
                return 0x8c ^ 0x8f;
            case 4:
                return 133 - 125 ^ 0xc;
            case 5:
                return 0x2e3 ^ 0x2e6;
            default:
                return 338 - 105 ^ 0xe9;
        }
    }

    /**
     * Each char is XORed with i and one of seven position-chosen keys. Length-prefixed records
     * then become interned strings stored from slot i1.
     */
    private static void decodeStrings(String s, int i, String[] ss, int i1) {
        char[] cs = s.toCharArray();
        for (int i2 = 0x166 ^ 0x166; i2 < cs.length; i2++) {
            int i3;
            switch (i2 % (0xb4 ^ 0xb3)) {
                case 0:
                    i3 = 0x1fb ^ 0xf840;
                    break;
                case 1:
                    i3 = 35773 - 225;
                    break;
                case 2:
                    i3 = 0x2d2 ^ 0x47ed;
                    break;
                case 3:
                    i3 = 40680 - 119 ^ 0x14a;
                    break;
                case 4:
                    i3 = 26305 - 382;
                    break;
                case 5:
                    i3 = 21896 - 156 ^ 0x121;
                    break;
                default:
                    i3 = 0x7f ^ 0x67db;
                    break;
            }
            cs[i2] ^= i ^ i3;
        }
        int i2 = 0x2d1 ^ 0x2d1;
        int i3 = i1;
        while (i2 < cs.length) {
            char c = cs[i2];
            i2++;
            ss[i3] = new String(cs, i2, c).intern();
            i2 += c;
            i3++;
        }
    }

    public static void cinitclone() {
        // Three slots, filled from index 0, and execute reads indexes 0, 1 and 2.
        strings = new String[894 - 344 ^ 0x1c0 ^ (936 - 9 ^ 0x7a)];
        decodeStrings("",
                10582 - 305 - (0x274 ^ 0x190), strings,
                (1254 - 437 ^ 0x19a) - (0x261 ^ 0x329) ^ (0x387 ^ 0x2e4));
        "".toCharArray()[404 - 380 ^ 0x1d] ^= 0x39a
                ^ 0x10a;
        int i = 24129 - 91 << 717 - 701 | 31927 - 565;
    }

    public static void clears() {
    }

    public final Board2 target;
    private static String[] strings;

}
