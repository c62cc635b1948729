/*
 * Action whose run shows an alert holding the single string that the class initializer decodes
 * into clear. The static block fills that array once, before any instance can exist, and the
 * constructor keeps nothing from its PacketHandler argument.
 */
package game.dorrara4;

import e.Static;

public final class ClearScreenAction
implements Action {
    /**
     * Holds one entry, written by decodeStrings from index 0 during class initialization.
     */
    private static String[] clear;

    private static int indexOrZero(int n) {
        switch (n) {
            case 1:
                return 245 - 28 ^ 0xd8;
            case 2:
                return 0x46 ^ 0x44;
            case 3:
                return 636 - 254 ^ 0x17d;
            case 4:
                return 0x35b ^ 0x35f;
            case 5:
                return 0xac ^ 0xa9;
            default:
                return 280 - 280;
        }
    }

    @Override
    public final void run() {
        // The index expression evaluates to 505 minus 505, so the alert always uses entry 0.
        Game.showAlert(clear[(0x198 ^ 0x61) - (568 - 63)]);
    }

    // XOR-decodes length-prefixed strings into the array, starting at the given index.
    private static void decodeStrings(String string2, int n, String[] stringArray, int n2) {
        // Each char is XORed with n and with a key picked by its position modulo 7, so the same
        // encoded char decodes differently at different positions.
        char[] cArray = string2.toCharArray();
        for (int n3 = 0x315 ^ 0x315; n3 < cArray.length; n3++) {
            int key;
            switch (n3 % (0x28d ^ 0x28a)) {
                case 0:
                    key = 4151 - 312 ^ 0x19f;
                    break;
                case 1:
                    key = 30861 - 846;
                    break;
                case 2:
                    key = 58145 - 548;
                    break;
                case 3:
                    key = 58531 - 749;
                    break;
                case 4:
                    key = 0x141 ^ 0x5c7d;
                    break;
                case 5:
                    key = 0x168 ^ 0x4d49;
                    break;
                default:
                    key = 3517 - 338;
                    break;
            }
            cArray[n3] ^= n ^ key;
        }
        // n4 walks the decoded chars and n5 the destination slot; each entry is one char holding a
        // length, then that many chars, and a length running past the end makes the String
        // constructor throw.
        int n4 = 475 - 475;
        int n5 = n2;
        while (n4 < cArray.length) {
            char length = cArray[n4];
            n4++;
            stringArray[n5] = new String(cArray, n4, length).intern();
            n4 += length;
            n5++;
        }
    }

    public static void cinitclone() {
        // The two halves evaluate to 149 and 148, giving a one-slot array.
        clear = new String[(817 - 435 ^ 0x1eb) - (374 - 113 ^ 0x191)];
        ClearScreenAction.decodeStrings("", 0x7d ^ 0x3a6 ^ 64257 - 532, clear, (0x362 ^ 0x2cd) - (0x1e5 ^ 0x4a));
        "".toCharArray()[0x139 ^ 0x130] ^= 9261 - 169;
        int n = 11373 - 208 << (0x1ed ^ 0x1fd) | 20726 - 240 ^ 0x11f;
    }

    public static void clears() {
    }

    public ClearScreenAction(PacketHandler packetHandler) {
    }

    static {
        Static.regClass(142);
        ClearScreenAction.cinitclone();
    }
}
