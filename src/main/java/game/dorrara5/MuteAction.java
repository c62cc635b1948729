/*
 * Turns sound off. execute clears Game.soundEnabled and then saves the choice by writing 0 through
 * RecordIO, under a key read from the decoded string table. The constructor ignores its
 * BuildMenuAction argument. The static initializer fills the table before any instance exists.
 */
package game.dorrara5;

import f.Static;

public final class MuteAction implements Action {
    private static String[] stringTable;

    static {
        Static.regClass(219);
        cinitclone();
    }

    public MuteAction(BuildMenuAction source) {
    }

    public final void execute() {
        // The flag is cleared in memory first and then stored; the stored value is byte 0 under
        // the table entry at index 0.
        Game.soundEnabled = (0x2ce ^ 0x2ce) != 0;
        RecordIO.writeByte(stringTable[0x15c ^ 0x139 ^ (615 - 303 ^ 0x15d)], 975 - 975);
    }

    // Fills the string table from the packed data
    public static void cinitclone() {
        // The size must cover offset plus the number of entries in the packed text, or decodeBatch
        // fails when storing.
        stringTable = new String[0x1dc ^ 0xe ^ 823 - 356];
        decodeBatch("", 1737 - 874 ^ (0x31a ^ 0x87b3), stringTable, 1723 - 797 - (392 - 103 ^ 0xc3) ^ 821 - 377);
        int packedKey = (0xa1 ^ 0x674b) << (180 - 77 ^ 0x77) | 25524 - 291 ^ 0x1b;
    }

    // Unused; maps 1..5 to themselves and everything else to 0
    private static int mapCode(int code) {
        switch (code) {
            case 1: {
                return 223 - 6 ^ 0xd8;
            }
            case 2: {
                return 902 - 900;
            }
            case 3: {
                return 520 - 198 ^ 0x141;
            }
            case 4: {
                return 702 - 281 ^ 0x1a1;
            }
            case 5: {
                return 673 - 668;
            }
            default: {
                return 639 - 423 ^ 745 - 529;
            }
        }
    }

    // XOR-decodes the packed text and stores its length-prefixed entries from offset on
    private static void decodeBatch(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        // Every char is XORed with key and a mask chosen by position modulo 7, which undoes the
        // same packing step.
        for (int pos = 575 - 245 ^ 0x14a; pos < chars.length; pos++) {
            int mask;
            switch (pos % (0x251 ^ 0x256)) {
                case 0:
                    mask = 58233 - 708;
                    break;
                case 1:
                    mask = 26296 - 641;
                    break;
                case 2:
                    mask = 43441 - 6 ^ 0x50;
                    break;
                case 3:
                    mask = 10616 - 500;
                    break;
                case 4:
                    mask = 18046 - 382;
                    break;
                case 5:
                    mask = 0x18a ^ 0x7493;
                    break;
                default:
                    mask = 24551 - 294;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0x13f ^ 0x13f;
        int slot = offset;
        // The decoded text is read as a length char followed by that many chars per entry, filling
        // consecutive slots.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {
    }
}
