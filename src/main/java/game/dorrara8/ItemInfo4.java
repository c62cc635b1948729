/*
 * Holds one item's title, box geometry, state, timer, ten short slots and several byte attributes,
 * plus data shared by the class. Loading the class registers it, then cinitclone builds
 * stringTable with decodeStrings. cinitclone then copies twenty of those strings into labels and
 * creates an empty cache table. Instances start with state 0, flag 0 and a zeroed slots array; the
 * other fields keep Java defaults until callers set them.
 */
package game.dorrara8;

import j.Static;

import java.util.Hashtable;
import java.util.Vector;

public final class ItemInfo4 {
    public String title;
    public short x;
    public short y;
    public short width;
    public short height;
    public short offsetX;
    public short offsetY;
    public short state;
    public int timer;
    /**
     * Ten entries, allocated by the constructor.
     */
    public short[] slots;
    public byte kind;
    public short amount;
    public byte flag;
    public byte level;
    /**
     * One table for the whole class, created empty in cinitclone.
     */
    public static Hashtable cache;
    private static String[] stringTable;
    /**
     * Twenty names copied from stringTable when the class loads.
     */
    public static String[] labels;

    static {
        // Runs once when the class is loaded; labels and cache exist only after cinitclone
        // returns.
        Static.regClass(237);
        cinitclone();
    }

    public ItemInfo4() {
        state = (short) (0x2c4 ^ 0x2c4);
        // Ten slots; a new short array starts with every entry at 0.
        slots = new short[555 - 87 ^ 0x1de];
        flag = (byte) (832 - 832);
        new Vector();
    }

    public static void cinitclone() {
        // stringTable is sized 532, and decodeStrings fills it from slot 0.
        stringTable = new String[0x29c ^ 0x18e ^ (0x59 ^ 0x35f)];
        decodeStrings("", (36647 - 440 ^ 0x1da) - (1004 - 661) ^ 1149 - 692, stringTable,
                0x1a8 ^ 0x3a ^ 1135 - 733);
        "".toCharArray()[0x12 ^ 0x1b] = (char) ("".toCharArray()[0x12 ^ 0x1b]
                ^ (13518 - 195 ^ 0x1b6));
        int value = 28277 - 302 << 705 - 689 | 0x41 ^ 0x8f8;
        // names gets 20 slots, and each index expression below works out to a stringTable
        // position; e.g. names[0], names[2], names[5] and names[8] take stringTable[0], [2], [5]
        // and [8].
        String[] names = new String[290 - 203 ^ 0x43];
        names[0x377 ^ 0x377] = stringTable[(327 - 87 ^ 0x90) - (0x36 ^ 8) ^ (398 - 272 ^ 0x5c)];
        names[985 - 984] = stringTable[1431 - 887 - (0x7b ^ 0x1aa) ^ (0x1ad ^ 0x1e3)];
        names[0x144 ^ 0x146] = stringTable[1112 - 712 ^ (584 - 239 ^ 0xcb)];
        names[0x22a ^ 0x229] = stringTable[698 - 380 ^ 932 - 615];
        names[504 - 404 ^ 0x60] = stringTable[1468 - 725 - (698 - 250) ^ (387 - 265 ^ 0x159)];
        names[571 - 566] = stringTable[(657 - 86 ^ 0x89) - (1685 - 1000)];
        names[486 - 480] = stringTable[(669 - 380 ^ 0x181) - (661 - 637) ^ (712 - 310 ^ 0x11c)];
        names[554 - 214 ^ 0x153] = stringTable[815 - 262 ^ 0x61 ^ (0x3e7 ^ 0x1a8)];
        names[375 - 179 ^ 0xcc] = stringTable[778 - 263 - (0x33c ^ 0x2c7)];
        names[915 - 906] = stringTable[(1030 - 392 ^ 0xd6) - (0xd3 ^ 0x19f) ^ (515 - 90 ^ 0xfc)];
        names[260 - 118 ^ 0x84] = stringTable[607 - 306 ^ 0x23 ^ 666 - 406];
        names[0xa3 ^ 0xa8] = stringTable[980 - 931 - (0x32e ^ 0x308)];
        names[679 - 667] = stringTable[(0x39d ^ 0x1e5) - (0x13 ^ 0x11b) ^ 1369 - 989];
        names[919 - 497 ^ 0x1ab] = stringTable[0x85 ^ 0xab ^ (47 - 26 ^ 0x36)];
        names[0x1a7 ^ 0x1a9] = stringTable[(923 - 251 ^ 1) - (736 - 553) ^ 1037 - 553];
        names[238 - 223] = stringTable[910 - 15 ^ 0xd8 ^ (0x211 ^ 0x1b9)];
        names[764 - 748] = stringTable[(269 - 193 ^ 0x8e) - (0x264 ^ 0x2d6)];
        names[0x166 ^ 0x177] = stringTable[(983 - 374 ^ 0xbd) - (0x233 ^ 0x34b) ^ (0x7d ^ 0x108)];
        names[570 - 420 ^ 0x84] = stringTable[73 - 71 ^ 0x1cf ^ (87 - 42 ^ 0x1f2)];
        names[664 - 645] = stringTable[1784 - 958 ^ 1184 - 375];
        // labels points to the array only after all 20 slots are set.
        labels = names;
        cache = new Hashtable();
    }

    // Unused selector table
    private static int mapCase(int selector) {
        switch (selector) {
            case 1:
                return 367 - 366;
            case 2:
                return 535 - 47 ^ 0x1ea;
            case 3:
                return 0x343 ^ 0x340;
            case 4:
                return 540 - 536;
            case 5:
                return 771 - 766;
            default:
                return 370 - 15 ^ 0x163;
        }
    }

    // XOR-decodes the packed text and splits it into length-prefixed strings stored from out[start]
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int idx = 0x109 ^ 0x109; idx < chars.length; idx++) {
            int code;
            // Seven per-position constants cycle through the text; each char is XORed with key
            // combined with the constant for its position.
            switch (idx % (0x29c ^ 0x29b)) {
                case 0:
                    code = 30668 - 352 ^ 0x113;
                    break;
                case 1:
                    code = 0x3da ^ 0xc00b;
                    break;
                case 2:
                    code = 0x33a ^ 0x582c;
                    break;
                case 3:
                    code = 6504 - 382 ^ 0xb;
                    break;
                case 4:
                    code = 37267 - 309 ^ 0x67;
                    break;
                case 5:
                    code = 8 ^ 0x486c;
                    break;
                default:
                    code = 26478 - 931;
                    break;
            }
            chars[idx] = (char) (chars[idx] ^ (key ^ code));
        }
        // Reading begins at the first char: a length char, then that many chars form one interned
        // string stored in out, starting at start and moving up one slot per string.
        int idx = 392 - 364 ^ 0x1c;
        int code = start;
        while (idx < chars.length) {
            char len = chars[idx];
            idx++;
            out[code] = new String(chars, idx, len).intern();
            idx += len;
            code++;
        }
    }

    public static void clears() {
    }
}
