/*
 * When the player's isMusicLoaded field is non-null, asks for a confirmation or shows a notice. If
 * Actor.hasRareItem() is true, it builds a message from four table strings and the number 0, and
 * offers a ModeToggleAction and a ScreenCloser, both bound to this action, as the two outcomes.
 * Otherwise it shows one of two notices, picked from the current world's save data. The texts come
 * from a table built in the static initializer.
 */
package game.dorrara3;

import d.Static;

public final class MenuAction2 implements Action {
    private Board world;
    private static String[] strings;

    static {
        // Registration runs first, then cinitclone builds the string table.
        Static.regClass(216);
        cinitclone();
    }

    public MenuAction2(Board world) {
        this.world = world;
    }

    @Override
    public final void execute() {
        // With isMusicLoaded null, execute does nothing at all, not even a notice.
        if (Game3.display.player.isMusicLoaded != null) {
            if (Actor.hasRareItem()) {
                // append(128 - 66 ^ 62) evaluates to append(0), so the text "0" is placed between
                // the first and second table strings.
                Game3.showConfirm(new StringBuffer(strings[(778 - 176 ^ 112) - (445 - 334) ^ (610 - 326 ^ 167)]).append(128 - 66 ^ 62).append(strings[1091 - 914 ^ 1112 - 936]).append(strings[933 - 3 ^ 234 ^ (914 - 318 ^ 286)]).append(strings[1225 - 261 ^ 333 ^ 1332 - 682]).toString(), new ModeToggleAction(this), new ScreenCloser(this));
            } else {
                // saveData is indexed by worldIndex: a value of 21 selects strings[5], and any
                // other value selects strings[4].
                Game3.showNotice(Board.saveData[Board.worldIndex] != 286 - 265 ? strings[(631 ^ 443) - (1386 - 418)] : strings[846 - 368 - (882 - 409)]);
            }
        }
    }

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 0x8a ^ 0x8b;
            case 2:
                return 0x54 ^ 0x56;
            case 3:
                return 822 - 456 ^ 0x16d;
            case 4:
                return 275 - 271;
            case 5:
                return 0x198 ^ 0x19d;
            default:
                return 499 - 168 ^ 0x14b;
        }
    }

    // Unmasks the buffer and splits it into length-prefixed strings.
    private static void decodeStrings(String str, int i, String[] strArr, int i2) {
        char[] toCharArray = str.toCharArray();
        for (int i4 = 213 - 85 ^ 0x80; i4 < toCharArray.length; i4++) {
            int i3;
            // Keys cycle over seven positions (i4 % 7), and each key is XORed with i before it
            // masks the char.
            switch (i4 % (0x1a8 ^ 0x1af)) {
                case 0:
                    i3 = 51542 - 145 ^ 0x117;
                    break;
                case 1:
                    i3 = 6637 - 87 ^ 0x69;
                    break;
                case 2:
                    i3 = 14515 - 882;
                    break;
                case 3:
                    i3 = 14437 - 921;
                    break;
                case 4:
                    i3 = 0x389 ^ 0x622;
                    break;
                case 5:
                    i3 = 40616 - 169 ^ 0x18;
                    break;
                default:
                    i3 = 0x1f5 ^ 0xa718;
                    break;
            }
            toCharArray[i4] = (char) (toCharArray[i4] ^ (i ^ i3));
        }
        int i5 = 0x71 ^ 0x71;
        int i6 = i2;
        // Each record is a length char followed by that many chars, stored in successive slots
        // starting at i2.
        while (i5 < toCharArray.length) {
            int i7 = i5 + 1;
            int i8 = toCharArray[i5];
            strArr[i6] = new String(toCharArray, i7, i8).intern();
            i5 = i7 + i8;
            i6++;
        }
    }

    public static void cinitclone() {
        // The array size is fixed here, before decodeStrings writes into it.
        strings = new String[(641 - 206 ^ 0x1e1) - (152 - 76)];
        decodeStrings("", 60010 - 612 - (272 - 257 ^ 0x98), strings, 946 - 347 - (287 - 77 ^ 0x197) ^ (213 - 16 ^ 0x1d7));
        "".toCharArray()[254 - 248] ^= 0x21f ^ 0x329b;
        int i = (0x214 ^ 0x798a) << (0x256 ^ 0x246) | 30094 - 135;
    }

    public static void clears() {
    }
}
