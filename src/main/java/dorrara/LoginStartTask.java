/*
 * Runs three steps in a fixed order on the Board passed in: it resets the board's view, sends the
 * local player's id through the display's command sender, then replaces the board's right command
 * with a new Widget. That Widget's action is a ResetCommand4 bound to this task. The Widget's
 * label is read from a string table that cinitclone fills once during class initialization, after
 * the Static.regClass call in the first static block.
 */
package dorrara;

import unnamed.Static;

/**
 * Resets the board view, sends the local player id and installs a new command widget.
 */
public final class LoginStartTask implements Action {

    static {
        // Static blocks execute in source order, so this call runs before cinitclone.
        Static.regClass(151);
    }

    public LoginStartTask(final Board owner) {
        this.owner = owner;
    }

    public final void run5() {
        this.owner.resetView();
        // The id is taken from the global player, not from the board, and is sent only after the
        // view reset.
        Game.display.commandSender.sendPlayerId((int)Game.display.player.localPlayerId);
        // The ResetCommand4 receives this task so the widget's action can reach back to it. Each
        // run builds a fresh widget that replaces the previous right command.
        this.owner.rightCommand = new Widget(LoginStartTask.stringTable[0x125 ^ 0x3bb ^ (0x160 ^ 0x3fe)], new ResetCommand4(this));
    }

    private static int caseDelta(int i) {
        switch (i) {
            case 1: {
                return 0x195 ^ 0x194;
            }
            case 2: {
                return 223 - 221;
            }
            case 3: {
                return 0x1c6 ^ 0x1c5;
            }
            case 4: {
                return 395 - 297 ^ 0x66;
            }
            case 5: {
                return 609 - 488 ^ 0x7c;
            }
            default: {
                return 425 - 425;
            }
        }
    }

    static {
        cinitclone();
    }

    // Unmasks the packed strings and stores them in the table from the given slot on.
    private static void fillStringTable(final String s, final int n, final String[] array, int n2) {
        final char[] charArray = s.toCharArray();
        // The loop starts at index 0 and unmasks every character in place.
        for (int i = 780 - 357 ^ 0x1a7; i < charArray.length; ++i) {
            int n3;
            // Seven rotating keys, chosen by the position modulo 7 and each combined with n, form
            // the mask.
            switch (i % (0x4a ^ 0x4d)) {
                default: {
                    n3 = (21551 - 432 ^ 0x12);
                    break;
                }
                case 0: {
                    n3 = (8497 - 352 ^ 0xf2);
                    break;
                }
                case 1: {
                    n3 = (13281 - 444);
                    break;
                }
                case 2: {
                    n3 = (51491 - 787);
                    break;
                }
                case 3: {
                    n3 = (56074 - 77 ^ 0x1aa);
                    break;
                }
                case 4: {
                    n3 = (52845 - 161 ^ 0x13c);
                    break;
                }
                case 5: {
                    n3 = (16927 - 378);
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        // Record parsing starts at index 0 once every character is unmasked.
        int n4 = 580 - 303 ^ 0x115;
        for (int n5 = n2; n4 < charArray.length; ++n5) {
            // Each record is a length char followed by that many chars of text; n4 then moves past
            // the whole record.
            final int n6 = charArray[n4];
            array[n5] = new String(charArray, ++n4, n6).intern();
            n4 += n6;
        }
    }

    /**
     * Board that run5 acts on, given to the constructor.
     */
    private Board owner;

    /**
     * Holds the widget label. cinitclone builds it during class initialization.
     */
    private static String[] stringTable;

    public static void clears() {
    }

    public static void cinitclone() {
        LoginStartTask.stringTable = new String[(547 - 393 ^ 0x1e5) - (0x9e ^ 0x1e0)];
        fillStringTable("", (0x239 ^ 0x183 ^ 2432 - 322), LoginStartTask.stringTable, (1014 - 150 ^ 0xb5 ^ 1747 - 766));
        final char[] charArray = "".toCharArray();
        final int n = 951 - 932;
        charArray[n] ^= (char)(0x15 ^ 0x5622);
        int n2 = (4310 - 48 ^ 0x124) << 96 - 80 | 23312 - 182 ^ 0x54;
    }
}
