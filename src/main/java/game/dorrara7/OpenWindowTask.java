/*
 * A command that asks for confirmation before acting on an item cell. run3 passes strings[0] to
 * GameState.showConfirm, together with an ItemCellAction built from this task and the cell, slot
 * and mode captured at construction. The text comes from a one-entry static table. The static
 * block at the end of the class fills it through cinitclone and decodeStrings when the class is
 * initialized.
 */
package game.dorrara7;

import h.Static;

public final class OpenWindowTask implements Command2 {
    /**
     * This field, slot and mode are set once in the constructor and passed unchanged to
     * ItemCellAction in run3.
     */
    private final ItemSlot cell;
    private final int slot;
    private final byte mode;
    private static String[] strings;

    public OpenWindowTask(GameContext context, ItemSlot cell, int slot, byte mode) {
        this.cell = cell;
        this.slot = slot;
        this.mode = mode;
    }

    public final void run3() {
        // The index expression evaluates to 0, the only slot in the table.
        GameState.showConfirm(strings[1943 - 999 - (893 - 444) ^ (0x348 ^ 0x2a7)], new ItemCellAction(this, this.cell, this.slot, this.mode));
    }

    private static int mapWindowIndex(int idx) {
        switch (idx) {
            case 1:
                return 750 - 462 ^ 0x121;
            case 2:
                return 443 - 322 ^ 0x7b;
            case 3:
                return 730 - 414 ^ 0x13f;
            case 4:
                return 493 - 489;
            case 5:
                return 0x2c ^ 0x29;
            default:
                return 62 - 62;
        }
    }

    /**
     * XORs each char with n combined with one of seven keys, chosen by the index modulo 7. It then
     * reads length-prefixed runs, where a run's first char is its length, and interns each run
     * into stringArray from n2 upward.
     */
    private static void decodeStrings(String string, int n, String[] stringArray, int n2) {
        char[] cArray = string.toCharArray();
        for (int i = 893 - 893; i < cArray.length; ++i) {
            int n3;
            switch (i % (484 - 477)) {
                case 0: {
                    n3 = 44978 - 363 ^ 0x13;
                    break;
                }
                case 1: {
                    n3 = 0x348 ^ 0x33ca;
                    break;
                }
                case 2: {
                    n3 = 3948 - 74 ^ 0x3e;
                    break;
                }
                case 3: {
                    n3 = 50413 - 939;
                    break;
                }
                case 4: {
                    n3 = 44943 - 707;
                    break;
                }
                case 5: {
                    n3 = 11083 - 363 ^ 0x1ac;
                    break;
                }
                default: {
                    n3 = 0x2d4 ^ 0x82ce;
                    break;
                }
            }
            cArray[i] = (char)(cArray[i] ^ (n ^ n3));
        }
        int n4 = 444 - 49 ^ 0x18b;
        int n5 = n2;
        while (n4 < cArray.length) {
            int n6 = cArray[n4];
            // Worked example: [1,'q',2,'r','s'] yields "q" at n2 and "rs" at n2+1. A length that
            // runs past the end throws IndexOutOfBoundsException.
            stringArray[n5] = new String(cArray, n4 + 1, n6).intern();
            n4 += n6 + 1;
            ++n5;
        }
    }

    public static void cinitclone() {
        // The size expression evaluates to 1.
        strings = new String[(804 - 7 ^ 0x1dd) - (0x3d1 ^ 0x16e)];
        // The final argument evaluates to 0, so filling starts at strings[0].
        OpenWindowTask.decodeStrings("", 11548 - 530 - (0x325 ^ 0x3fc) ^ (475 - 25 ^ 0x165), strings, (332 - 321 ^ 0x130) - (308 - 304 ^ 0x13f));
        "".toCharArray()[0x2a ^ 0x38] ^= 11842 - 296 ^ 0x12a;
        int n = 6068 - 855 << (615 - 451 ^ 0xb4) | 3449 - 319;
    }

    public static void clears() {
    }

    static {
        // Runs when the class is first initialized; cinitclone must build the table before run3
        // reads strings[0].
        Static.regClass(161);
        OpenWindowTask.cinitclone();
    }
}
