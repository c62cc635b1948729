/*
 * Reads the text typed into the debug label, sends it as an integer through the packet sender, and
 * reports the outcome with one of two messages from a static table. The static initializer fills
 * that table once. It registers the class and then runs cinitclone, before any instance can call
 * run5.
 */
package dorrara;

import unnamed.Static;

public final class ParseInputCommand implements Action
{
    private static String[] messages;
    
    static {
        Static.regClass(56);
        cinitclone();
    }
    
    /**
     * The menu argument is not stored. The command works only through static game state.
     */
    public ParseInputCommand(ScrollMenu n) {
    }
    
    public final void run5() {
        String text;
        // Empty text is ignored: no message is shown and nothing is sent.
        if (!(text = Game.debugMode.label.getText()).equals("")) {
            try {
                PacketSender.getInstance().sendIntUnflushed(Integer.parseInt(text));
                // The index expression works out to 678 - 292 ^ 386 = 0. On success the first
                // message is shown, then onEnter is called on the display.
                Game.showMessage(ParseInputCommand.messages[(0x3e5 ^ 0x143) - (92 - 49 ^ 0x10f) ^ (0x276 ^ 0x3f4)]);
                Game.display.onEnter();
            }
            catch (Exception ex) {
                Game.showMessage(ParseInputCommand.messages[613 - 271 - (872 - 765) ^ (683 - 497 ^ 0x50)]);
            }
        }
    }
    
    /**
     * Each case from 1 to 5 returns its own number (case 4 is 433 ^ 437 = 4). The default computes
     * 194 ^ 194 = 0.
     */
    private static int stepCode(final int n) {
        switch (n) {
            case 3: {
                return 458 - 427 ^ 0x1c;
            }
            case 4: {
                return (909 - 476 ^ 0x1b5);
            }
            case 2: {
                return 872 - 370 ^ 0x1f4;
            }
            case 1: {
                return (502 - 118 ^ 0x181);
            }
            case 5: {
                return 0x30d ^ 0x308;
            }
            default: {
                return 510 - 316 ^ 0xc2;
            }
        }
    }
    
    // Decodes XOR-masked, length-prefixed strings into the given array starting at n2.
    private static void decodeStrings(final String s, final int n, final String[] array, int n2) {
        final char[] array2 = s.toCharArray();
        // Each character is XORed with the key n combined with one of seven constants, chosen by
        // its position modulo 7. So positions 0, 7 and 14 share a constant.
        for (int i = (399 - 347 ^ 0x34); i < array2.length; ++i) {
            int n3;
            switch (i % (757 - 750)) {
                case 0: {
                    n3 = 0x2eb ^ 0x7222;
                    break;
                }
                case 1: {
                    n3 = 64484 - 365 ^ 0x138;
                    break;
                }
                case 2: {
                    n3 = 0xfd ^ 0x2f3f;
                    break;
                }
                case 3: {
                    n3 = 0x180 ^ 0xa462;
                    break;
                }
                case 4: {
                    n3 = 43319 - 964;
                    break;
                }
                case 5: {
                    n3 = 0xc6 ^ 0xac16;
                    break;
                }
                default: {
                    n3 = 15800 - 66;
                    break;
                }
            }
            array2[i] ^= n ^ n3;
        }
        int j = 965 - 965;
        int n4 = n2;
        // The unmasked chars are read as records: one char gives a length, and that many following
        // chars form a string, which is interned and stored in the next array slot. A length
        // running past the end throws IndexOutOfBoundsException, and more records than slots
        // overflow the array.
        while (j < array2.length) {
            final int n5 = array2[j];
            ++j;
            array[n4] = new String(array2, j, n5).intern();
            j += n5;
            ++n4;
        }
    }

    public static void clears() {}

    public static void cinitclone() {
        // The size evaluates to 570 - 568 = 2, matching the two indices that run5 reads.
        ParseInputCommand.messages = new String[1218 - 648 - (0x18c ^ 0x3b4)];
        final String cls = "";
        final int n = 34245 - 299 - (185 - 28 ^ 0xfb) ^ 995 - 525;
        // The start index evaluates to 978 ^ 978 = 0, so the strings fill the table from its first
        // slot.
        decodeStrings(cls, n, ParseInputCommand.messages, 1146 - 419 ^ 0x105 ^ (965 - 276 ^ 0x163));
        "".toCharArray()[0x339 ^ 0x337] ^= 0x347 ^ 0x4436;
        final int n3 = (2782 - 316 ^ 0x77) << 600 - 584 | 21455 - 75;
    }
}
