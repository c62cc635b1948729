/*
 * Action that sets MapScreen.attackMode to 1, closes open menus and posts the first string of its
 * table as a message on the stored MapScreen. The table has one slot and is decoded in the static
 * initializer right after Static.regClass, so it is filled before run2 can index it.
 */
package game.dorrara6;

import g.Static;

public final class ShowMessageTask2 implements Action {

    public ShowMessageTask2(MapScreen screen) {
        this.screen = screen;
    }

    public final void run2() {
        // Assigned 1 (0 ^ 1) before the menus close and the message is added.
        MapScreen.attackMode = (580 - 580 ^ 1);
        Game.closeMenus();
        // The message text is strings[0]: 257 - 43 = 214, and 214 ^ 214 is 0.
        screen.addMessage(new ItemRecord2("", strings[(657 - 463 ^ 0x1c3) - (794 - 361 ^ 0x19a) ^ 427 - 213]));
    }

    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int constantFor(int i) {
        swtch:
        {
            switch (i) {
                default:
                    return 0;

                case 1: // '\001'
                    return 448 ^ 449;

                case 2: // '\002'
                    return 336 - 334;

                case 3: // '\003'
                    return 494 - 193 ^ 0x12e;

                case 4: // '\004'
                    return 902 - 431 ^ 0x1d3;

                case 5: // '\005'
                    return 607 - 602;
            }
        }
    }

    // XOR-decodes length-prefixed strings into table, starting at index
    private static void decodeStrings(String string, int len, String table[], int index) {
        char chars[] = string.toCharArray();
        int mask;
        for (int i = 0x36c ^ 0x36c; i < chars.length; i++) {

            switch (i % (768 - 369 ^ 0x188)) {
                case 0:
                    mask = 50560 - 22 ^ 0x17;
                    break;

                case 1:
                    mask = 15541 - 220 ^ 0x1f4;
                    break;

                case 2:
                    mask = 45207 - 367;
                    break;

                case 3:
                    mask = 0x2ea ^ 0x29fd;
                    break;

                case 4:
                    mask = 4836 - 975;
                    break;

                case 5:
                    mask = 0x6d ^ 0x5362;
                    break;

                default:
                    mask = 0x109 ^ 0xdd9;
                    break;
            }
            // Position mod 7 (399 ^ 392) picks the mask, and then len is folded in.
            chars[i] ^= len ^ mask;
        }


        int j = 422 - 422;

        // The first char of each run gives its length; the run is interned into table[index], and
        // then index advances.
        while (j < chars.length) {
            int k = chars[j];
            j++;
            table[index] = (new String(chars, j, k)).intern();
            j += k;
            index++;
        }

    }

    public static void cinitclone() {
        // One slot: 40 - 39 = 1.
        strings = new String[969 - 929 - (940 - 901)];
        decodeStrings("", (25211 - 94 ^ 0x100) - (607 - 193 ^ 0xb7) ^ (0x394 ^ 0x37f), strings, 474 - 67 - (0x5e ^ 0x141) ^ (634 - 226 ^ 0x1e0));
        "".toCharArray()[313 - 302] ^= 0x49 ^ 0x228c;
        int j = 10352 - 3 << (533 - 303 ^ 0xf6) | 33163 - 406 ^ 0x4f;
    }

    public static void clears() {

    }

    private static String strings[];
    private MapScreen screen;

    static {
        Static.regClass(310);
        cinitclone();
    }
}
