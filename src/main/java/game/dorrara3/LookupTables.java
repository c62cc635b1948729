/*
 * Builds a set of static lookup tables when the class loads and answers indexed reads from them.
 * The static block registers the class and then calls initTables. initTables fills stringPool
 * through loadStrings, copies pool entries into two five-row string tables, fills small byte
 * tables, and creates a fresh object for each filled slot of a five-row handler table. The
 * row/column getters read these shared static arrays directly, so callers see whatever was last
 * stored. Calling initTables again replaces every array it builds, and the handler objects in
 * them.
 */
package game.dorrara3;

import d.Static;

import java.util.Hashtable;

public final class LookupTables extends Hashtable
{
    /**
     * Five rows holding 9, 9, 11, 9 and 9 strings; initTables fills every slot from stringPool.
     */
    public static String[][] stringTable;
    public static byte[][] byteTableA;
    /**
     * Five rows of lengths 2, 2, 4, 2 and 2; initTables sets every slot.
     */
    public static byte[][] byteTableB;
    /**
     * Same row lengths as byteTableB, but only some slots are written: row 0 slot 0, row 1 slot 1,
     * row 2 slots 1 and 2, and rows 3 and 4 slot 1. The other slots keep Java's default 0.
     */
    public static byte[][] byteTableC;
    /**
     * Rows scanned linearly by containsIndex and findIndex. Elements are bytes, so an int argument
     * outside -128..127 can never match.
     */
    public static byte[][] indexLists;
    /**
     * One block of three 11-byte rows. Slot 0 of each row is never written and stays 0.
     */
    private static byte[][][] byteTableD;
    /**
     * Only block 0 is read, through getShortValue.
     */
    public static short[][][] shortTableA;
    public static short[][] shortTableB;
    /**
     * Holds ints; getLongValue reads block 0 and widens the value to long.
     */
    public static int[][][] longTable;
    /**
     * getScaledShort reads only block 0 and divides the result by 3.
     */
    public static short[][][] shortTableC;
    public static short[][] shortTableD;
    /**
     * Five rows holding 9, 9, 11, 10 and 9 strings; each slot is a stringPool reference set by
     * initTables.
     */
    public static String[][] stringTableB;
    /**
     * Five rows selected by getHandler's second argument. Slots 0 to 3 are filled in every row,
     * but each row leaves a middle gap of nulls: slots 4 and 5 in rows 0, 1, 3 and 4, and slots 4
     * to 7 in row 2.
     */
    private static AnimationBase[][] handlerTable;
    /**
     * Filled by loadStrings before any string table is built, so the tables below read entries
     * that already exist.
     */
    private static String[] stringPool;

    public static void clears()
    {
        
    }
    /**
     * Reads shortTableA block 0 at [row][col]. A negative col returns 0 without indexing, while
     * row is not checked, so an out-of-range row still throws.
     */
    public static int getShortValue(int row, int col)
    {
        if (col >= 0)
        {
            return shortTableA[0x399 ^ 0x399][row][col];
        }
        return 0x143 ^ 0x143;
    }

    /**
     * Example: a stored 10 gives 3 and a stored -10 gives -3, because Java integer division
     * truncates toward zero.
     */
    public static int getScaledShort(int row, int col)
    {
        if (col >= 0)
        {
            // The block index evaluates to 0 and the divisor to 3.
            return shortTableC[453 - 430 ^ 0x17][row][col] / (538 - 396 ^ 0x8d);
        }
        return 663 - 663;
    }

    /**
     * The byte row limits reachable rows to 0..127. A negative col returns 0L; otherwise the int
     * element is sign-extended to long.
     */
    public static long getLongValue(byte row, int col)
    {
        if (col >= 0)
        {
            return longTable[886 - 886][row][col];
        }
        return 0L;
    }

    /**
     * The key is ignored; every call returns the same fixed value.
     */
    public static int getConstantValue(byte key)
    {
        return 362 - 303 ^ 0x165;
    }

    /**
     * Sign-extends the stored byte, so byte -1 comes back as short -1. A negative col returns 0.
     */
    public static short getByteValue(int row, int col)
    {
        if (col >= 0)
        {
            return (short) byteTableA[row][col];
        }
        return (short) (747 - 747);
    }

    /**
     * The constructor argument evaluates to true.
     */
    public static MoveHandler createReader()
    {
        return new MoveHandler(343 - 342 != 0);
    }

    /**
     * Returns true on the first element equal to value. If none matches, it returns whatever
     * MenuCommand.flags holds at index MenuCommand.pauseTicks, so a miss is not necessarily false.
     */
    public static boolean containsIndex(int table, int value)
    {
        // The loop start evaluates to 0, so the whole row is scanned.
        for (int idx = 287 - 187 ^ 0x64; idx < indexLists[table].length; idx++)
        {
            if (value == indexLists[table][idx])
            {
                return (300 - 283 ^ 0x10) != 0;
            }
        }
        return MenuCommand.flags[MenuCommand.pauseTicks];
    }

    /**
     * index is used both to index Actor.actionTable and as the value searched for. A match returns
     * 2500; otherwise the result is 1984.
     */
    public static int findIndex(int table, int index)
    {
        int value = index;
        // A negative entry in Actor.actionTable skips the scan and falls through to 1984. A
        // negative index throws before this test completes.
        if (Actor.actionTable[index] >= 0)
        {
            for (int j = 0x38a ^ 0x38a; j < indexLists[table].length; j++)
            {
                if (value == indexLists[table][j])
                {
                    return 2619 - 480 ^ 0x19f;
                }
            }
        }
        return 0x263 ^ 0x5a3;
    }

    /**
     * The arguments are applied in reverse order: index picks one of the five rows and group picks
     * the slot. Example: getHandler(6, 2) is row 2 slot 6, which is null, because row 2 has a gap
     * at slots 4 to 7.
     */
    public static AnimationBase getHandler(int group, int index)
    {
        return handlerTable[index][group];
    }
    /**
     * Maps 1 through 5 to themselves and every other code, including 0 and negatives, to 0.
     */
    private static int mapCode(int code)
    {
        switch (code)
        {
            case 1:
                return 0x56 ^ 0x57;
            case 2:
                return 571 - 569;
            case 3:
                return 0xe4 ^ 0xe7;
            case 4:
                return 126 - 122;
            case 5:
                return 225 - 30 ^ 0xc6;
            default:
                return 378 - 135 ^ 0xf3;
        }
    }
    /**
     * Decodes text in place, then splits it into length-prefixed strings written to out, starting
     * at index start.
     */
    private static void loadStrings(String text, int key, String[] out, int start)
    {
        char[] chars = text.toCharArray();
        for (int idx = 0x369 ^ 0x369; idx < chars.length; idx++)
        {
            int mask;
            // The divisor evaluates to 7, so masks repeat every seven characters. Cases 0 to 5
            // cover six positions, and the default supplies the seventh.
            switch (idx % (172 - 76 ^ 0x67))
            {
                case 0:
                    mask = 7697 - 629;
                    break;
                case 1:
                    mask = 15323 - 251;
                    break;
                case 2:
                    mask = 24898 - 401;
                    break;
                case 3:
                    mask = 25045 - 61 ^ 0x1b9;
                    break;
                case 4:
                    mask = 22596 - 50;
                    break;
                case 5:
                    mask = 15059 - 841;
                    break;
                default:
                    mask = 0x3b9 ^ 0xa591;
                    break;
            }
            // Each character is XORed with both the caller's key and its positional mask; key and
            // mask must match what was used to encode the text.
            chars[idx] ^= key ^ mask;
        }
        int pos = 320 - 320;
        int outIndex = start;
        // Each record is one length character followed by that many characters. Example: decoded
        // chars [2,'a','b',1,'c'] put "ab" at out[start] and "c" at out[start+1]. A length running
        // past the end makes the String constructor throw, and out must have room for every
        // record.
        while (pos < chars.length)
        {
            char len = chars[pos];
            pos++;
            // intern() makes equal strings share one instance, so tables that copy pool entries
            // hold the same references.
            out[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    static
    {
        // Registration runs before initTables, so it happens even if loading the tables fails.
        Static.regClass(113);
        initTables(); // Load data in static initializer
    }

    public static void initTables()
    {
        stringPool = new String[(912 - 37 ^ 0x1bd) - (551 - 258) ^ (0x229 ^ 0x3a0)];
        loadStrings("",
                (0x1ad ^ 0xfeaa) - (900 - 118 ^ 0x117), stringPool, (0x2c6 ^ 0x291) - (1072 - 985));
        "".toCharArray()[0x20f ^ 0x208] ^= 11173
                - 89 ^ 0xb8;
        int seed = (0x1ef ^ 0x1bf6) << 103 - 87 | 8691 - 16 ^ 0x159;
        new LookupTables();
        // Both row arrays and the outer array are built locally and assigned to stringTable only
        // once complete, so the field never points at a partly filled table.
        String[][] stringRows = new String[38 - 33][];
        String[] aRow1 = new String[0x87 ^ 0x8e];
        aRow1[0x46 ^ 0x46] = stringPool[(0x238 ^ 0xad) - (0x14d ^ 0x3d8)];
        aRow1[815 - 814] = stringPool[775 - 62 - (0xd1 ^ 0x218)];
        aRow1[536 - 337 ^ 0xc5] = stringPool[(0x267 ^ 0x49) - (897 - 30 ^ 0x14d)];
        aRow1[677 - 476 ^ 0xca] = stringPool[(581 - 242 ^ 0x3e) - (0x33 ^ 0xa5) ^ (0x1ec ^ 0x13b)];
        aRow1[417 - 175 ^ 0xf6] = stringPool[(0x27d ^ 0x26) - (0x1af ^ 0x14) ^ (909 - 480 ^ 0x10c)];
        aRow1[0x20f ^ 0x20a] = stringPool[911 - 400 ^ 0x1e2 ^ (360 - 190 ^ 0xb7)];
        aRow1[382 - 376] = stringPool[(0x33e ^ 0x23e) - (1212 - 956)];
        aRow1[402 - 279 ^ 0x7c] = stringPool[1145 - 439 - (742 - 473) ^ (0x208 ^ 0x3bd)];
        aRow1[968 - 960] = stringPool[(0xf2 ^ 0x2aa) - (0x37d ^ 0x125)];
        // Outer indices 0 to 4 are all assigned, in order, with the third row placed through
        // index1, which equals 2.
        stringRows[888 - 888] = aRow1;
        String[] aRow2 = new String[0x251 ^ 0x258];
        aRow2[0xdd ^ 0xdd] = stringPool[(998 - 57 ^ 0xdd) - (1295 - 415)];
        aRow2[0x6a ^ 0x6b] = stringPool[553 - 333 ^ 0xc ^ (978 - 477 ^ 0x125)];
        aRow2[351 - 349] = stringPool[(824 - 139 ^ 0x1bb) - (1188 - 786) ^ (510 - 42 ^ 0x50)];
        aRow2[580 - 228 ^ 0x163] = stringPool[(923 - 282 ^ 0x74) - (1118 - 652) ^ (0x21f ^ 0x33c)];
        aRow2[0x347 ^ 0x343] = stringPool[0x2f9 ^ 0x301 ^ (0x3b0 ^ 0x249)];
        aRow2[989 - 984] = stringPool[(0xcf ^ 0x3f2) - (903 - 76)];
        aRow2[261 - 255] = stringPool[(1046 - 321 ^ 0x2f) - (0x25f ^ 0x370) ^ 686 - 227];
        aRow2[0xbf ^ 0xb8] = stringPool[(1167 - 360 ^ 0x1c5) - (0x103 ^ 0xce) ^ (701 - 250 ^ 0xd6)];
        aRow2[544 - 465 ^ 0x47] = stringPool[463 - 31 ^ (0x2d0 ^ 0x360)];
        stringRows[531 - 219 ^ 0x139] = aRow2;
        int index1 = 466 - 345 ^ 0x7b;
        String[] aRow3 = new String[802 - 791];
        aRow3[0x12 ^ 0x12] = stringPool[260 - 97 ^ 170 - 7];
        aRow3[0x280 ^ 0x281] = stringPool[1381 - 391 ^ 0x52 ^ 1645 - 737];
        aRow3[203 - 201] = stringPool[(0x34b ^ 0x122) - (0x11a ^ 0x373)];
        aRow3[736 - 297 ^ 0x1b4] = stringPool[(1292 - 269 ^ 0xcf) - (0x1b6 ^ 0x286)];
        aRow3[716 - 229 ^ 0x1e3] = stringPool[0x2c0 ^ 0x96 ^ (0x2ca ^ 0x9f)];
        aRow3[0x21b ^ 0x21e] = stringPool[1170 - 579 ^ (0x3a2 ^ 0x1e9)];
        aRow3[0x120 ^ 0x126] = stringPool[863 - 25 ^ (0x41 ^ 0x302)];
        aRow3[919 - 912] = stringPool[(680 - 291 ^ 0x17c) - (944 - 701)];
        aRow3[0x383 ^ 0x38b] = stringPool[(0x1ee ^ 0x181) - (809 - 313 ^ 0x19f)];
        aRow3[718 - 231 ^ 0x1ee] = stringPool[(0x19f ^ 0x3ca) - (677 - 263) ^ (0x1ed ^ 0x15a)];
        aRow3[0x1b4 ^ 0x1be] = stringPool[748 - 14 ^ 0x6d ^ (0x397 ^ 0x124)];
        stringRows[index1] = aRow3;
        String[] aRow4 = new String[69 - 55 ^ 7];
        aRow4[628 - 135 ^ 0x1ed] = stringPool[709 - 702 - (731 - 260 ^ 0x1d0)];
        aRow4[207 - 95 ^ 0x71] = stringPool[(753 - 497 ^ 0x2f) - (814 - 745) ^ (0x385 ^ 0x36f)];
        aRow4[0x23 ^ 0x21] = stringPool[1952 - 958 - (0x102 ^ 0x2e0)];
        aRow4[0x126 ^ 0x125] = stringPool[(639 - 371 ^ 0x48) - (503 - 368 ^ 0x1c3)];
        aRow4[224 - 220] = stringPool[382 - 158 ^ (0x373 ^ 0x394)];
        aRow4[0x165 ^ 0x160] = stringPool[0x8e ^ 0x59 ^ (0x370 ^ 0x3a6)];
        aRow4[53 - 47] = stringPool[(0x31d ^ 0x385) - (506 - 354)];
        aRow4[559 - 173 ^ 0x185] = stringPool[(528 - 165 ^ 0xe2) - (0x39b ^ 0x2f3) ^ 962 - 929];
        aRow4[0x289 ^ 0x281] = stringPool[(1159 - 436 ^ 0x113) - (0x1c4 ^ 0x204)];
        stringRows[0x19c ^ 0x19f] = aRow4;
        String[] aRow5 = new String[690 - 476 ^ 0xdf];
        aRow5[0x9d ^ 0x9d] = stringPool[(0x222 ^ 0x2cd) - (0x394 ^ 0x3dc) ^ (451 - 407 ^ 0x8b)];
        aRow5[0x31a ^ 0x31b] = stringPool[922 - 730 ^ (478 - 248 ^ 0x26)];
        aRow5[242 - 240] = stringPool[(0x295 ^ 0x32d) - (27 - 2 ^ 0x165) ^ (0x24a ^ 0x276)];
        aRow5[503 - 197 ^ 0x131] = stringPool[884 - 82 ^ (1487 - 490 ^ 0xc7)];
        aRow5[472 - 309 ^ 0xa7] = stringPool[0x2c6 ^ 0x1ed ^ (1167 - 266 ^ 0xa9)];
        aRow5[0x1ca ^ 0x1cf] = stringPool[(334 - 159 ^ 0x69) - (545 - 62 ^ 0x15d)];
        aRow5[0xf7 ^ 0xf1] = stringPool[(788 - 326 ^ 0x195) - (868 - 777)];
        aRow5[519 - 97 ^ 0x1a1] = stringPool[(826 - 382 ^ 0xed) - (947 - 485 ^ 0x9f)];
        aRow5[704 - 238 ^ 0x1da] = stringPool[1336 - 775 - (566 - 393 ^ 0xf9) ^ (0x96 ^ 0x14b)];
        stringRows[507 - 263 ^ 0xf0] = aRow5;
        stringTable = stringRows;
        // Five rows; the row lengths and the row-by-row assignment follow the same pattern as the
        // string tables above.
        byte[][] byteRows = new byte[324 - 312 ^ 9][];
        byte[] cRow1 = new byte[0x28e ^ 0x28c];
        cRow1[501 - 225 ^ 0x114] = (byte) (0x15c ^ 0x148);
        cRow1[528 - 500 ^ 0x1d] = (byte) (0x57 ^ 0x4f);
        byteRows[0x29a ^ 0x29a] = cRow1;
        byte[] cRow2 = new byte[236 - 234];
        cRow2[192 - 119 ^ 0x49] = (byte) (238 - 224 ^ 0x1a);
        cRow2[970 - 969] = (byte) (0x390 ^ 0x385);
        byteRows[0x10c ^ 0x10d] = cRow2;
        byte[] cRow3 = new byte[369 - 365];
        cRow3[459 - 459] = (byte) (877 - 371 ^ 0x1e3);
        cRow3[788 - 787] = (byte) (898 - 453 ^ 0x1a3);
        cRow3[384 - 382] = (byte) (0x70 ^ 0x6b);
        cRow3[932 - 463 ^ 0x1d6] = (byte) (626 - 329 ^ 0x13e);
        byteRows[0x1e8 ^ 0x1ea] = cRow3;
        byte[] cRow4 = new byte[500 - 393 ^ 0x69];
        cRow4[0x1dc ^ 0x1dc] = (byte) (251 - 232);
        cRow4[581 - 375 ^ 0xcf] = (byte) (448 - 356 ^ 0x48);
        byteRows[3 ^ 0] = cRow4;
        byte[] cRow5 = new byte[498 - 187 ^ 0x135];
        cRow5[0xa4 ^ 0xa4] = (byte) (367 - 345);
        cRow5[983 - 982] = (byte) (0xb1 ^ 0xa2);
        byteRows[878 - 874] = cRow5;
        byteTableB = byteRows;
        // Slots not written in these rows stay 0; only the listed indices receive values.
        byte[][] byteRowsC = new byte[665 - 660][];
        byte[] dRow1 = new byte[280 - 197 ^ 0x51];
        dRow1[598 - 245 ^ 0x161] = (byte) (-41 - 25 ^ 0x41);
        byteRowsC[544 - 438 ^ 0x6a] = dRow1;
        byte[] dRow2 = new byte[0x1f6 ^ 0x1f4];
        dRow2[515 - 466 ^ 0x30] = (byte) (112 - 113);
        byteRowsC[189 - 188] = dRow2;
        byte[] dRow3 = new byte[38 - 34];
        dRow3[496 - 435 ^ 0x3c] = (byte) (91 - 194 ^ 0x66);
        dRow3[291 - 92 ^ 0xc5] = (byte) (0x54 ^ 0x55);
        byteRowsC[0xcd ^ 0xcf] = dRow3;
        byte[] dRow4 = new byte[0x220 ^ 0x222];
        dRow4[0x60 ^ 0x61] = (byte) (61 - 268 ^ 0xce);
        byteRowsC[587 - 584] = dRow4;
        byte[] dRow5 = new byte[193 - 191];
        dRow5[0x9d ^ 0x9c] = (byte) (247 - 248);
        byteRowsC[535 - 531] = dRow5;
        byteTableC = byteRowsC;
        // The outer dimension evaluates to 1, so only nestedBytes[0] exists, holding the three
        // 11-byte rows built below.
        byte[][][] nestedBytes = new byte[272 - 21 ^ 0xfa][][];
        byte[][] lBlock = new byte[225 - 222][];
        byte[] lRow1 = new byte[0x4a ^ 0x41];
        // The first write goes to index 1, leaving slot 0 at its default 0; the same holds for
        // lRow2 and lRow3.
        lRow1[738 - 266 ^ 0x1d9] = (byte) (0x169 ^ 0x129);
        lRow1[887 - 885] = (byte) (192 - 128);
        lRow1[333 - 330] = (byte) (463 - 383);
        lRow1[593 - 176 ^ 0x1a5] = (byte) (397 - 301 ^ 0x30);
        lRow1[366 - 124 ^ 0xf7] = (byte) (596 - 500);
        lRow1[88 - 16 ^ 0x4e] = (byte) (0x2f2 ^ 0x292);
        lRow1[0x180 ^ 0x187] = (byte) (622 - 164 ^ 0x1ac);
        lRow1[217 - 209] = (byte) (0x346 ^ 0x330);
        lRow1[10 - 1] = (byte) (882 - 758);
        lRow1[0xfd ^ 0xf7] = (byte) (390 - 266);
        lBlock[390 - 122 ^ 0x10c] = lRow1;
        byte[] lRow2 = new byte[0x3c5 ^ 0x3ce];
        lRow2[484 - 133 ^ 0x15e] = (byte) (0x28a ^ 0x2ca);
        lRow2[605 - 130 ^ 0x1d9] = (byte) (0x231 ^ 0x271);
        lRow2[0x231 ^ 0x232] = (byte) (0x319 ^ 0x349);
        lRow2[545 - 302 ^ 0xf7] = (byte) (0x382 ^ 0x3d2);
        lRow2[0x116 ^ 0x113] = (byte) (0x304 ^ 0x364);
        lRow2[0x381 ^ 0x387] = (byte) (308 - 16 ^ 0x144);
        lRow2[0xfe ^ 0xf9] = (byte) (1069 - 967);
        lRow2[461 - 453] = (byte) (722 - 275 ^ 0x1c9);
        lRow2[0x38b ^ 0x382] = (byte) (741 - 285 ^ 0x1b4);
        lRow2[518 - 508] = (byte) (631 - 358 ^ 0x16d);
        lBlock[0x2c9 ^ 0x2c8] = lRow2;
        byte[] lRow3 = new byte[872 - 861];
        lRow3[0x5e ^ 0x5f] = (byte) (0x142 ^ 0x102);
        lRow3[0x2a4 ^ 0x2a6] = (byte) (0x146 ^ 0x106);
        lRow3[0x96 ^ 0x95] = (byte) (0xda ^ 0x8a);
        lRow3[0x14b ^ 0x14f] = (byte) (200 - 120);
        lRow3[243 - 48 ^ 0xc6] = (byte) (0x336 ^ 0x356);
        lRow3[0xae ^ 0xa8] = (byte) (0x1e5 ^ 0x185);
        lRow3[639 - 441 ^ 0xc1] = (byte) (287 - 35 ^ 0x9a);
        lRow3[0x3e2 ^ 0x3ea] = (byte) (733 - 395 ^ 0x124);
        lRow3[0x1a2 ^ 0x1ab] = (byte) (0x301 ^ 0x37d);
        lRow3[0x34 ^ 0x3e] = (byte) (405 - 309 ^ 0x1c);
        lBlock[801 - 799] = lRow3;
        nestedBytes[0xd7 ^ 0xd7] = lBlock;
        byteTableD = nestedBytes;
        // Built the same way as stringTable from stringPool entries, but the fourth row has 10
        // slots instead of 9.
        String[][] stringRowsB = new String[579 - 370 ^ 0xd4][];
        String[] kRow1 = new String[0x34a ^ 0x343];
        kRow1[142 - 25 ^ 0x75] = stringPool[(0x254 ^ 0x2b4) - (0x167 ^ 0x112) ^ 111 - 13];
        kRow1[0x202 ^ 0x203] = stringPool[(1162 - 290 ^ 0xca) - (1579 - 659)];
        kRow1[411 - 36 ^ 0x175] = stringPool[(863 - 165 ^ 0x16c) - (1878 - 907)];
        kRow1[182 - 179] = stringPool[(483 - 110 ^ 4) - (0x350 ^ 0x3c5) ^ 413 - 205];
        kRow1[755 - 303 ^ 0x1c0] = stringPool[(905 - 478 ^ 0x191) - (216 - 171)];
        kRow1[0x2f6 ^ 0x2f3] = stringPool[(755 - 346 ^ 0xbe) - (548 - 345 ^ 0x75) ^ (729 - 305 ^ 0x1cf)];
        kRow1[0x1dc ^ 0x1da] = stringPool[0x79 ^ 0x1b2 ^ (0x192 ^ 0x56)];
        kRow1[309 - 230 ^ 0x48] = stringPool[(0x10d ^ 0x195) - (310 - 174)];
        kRow1[731 - 723] = stringPool[1414 - 596 - (3 ^ 0x1cd) ^ 1260 - 887];
        stringRowsB[881 - 881] = kRow1;
        String[] kRow2 = new String[0x40 ^ 0x49];
        kRow2[94 - 94] = stringPool[585 - 526 ^ 133 - 83];
        kRow2[783 - 443 ^ 0x155] = stringPool[517 - 353 ^ (0x10d ^ 0x1bb)];
        kRow2[75 - 73] = stringPool[1344 - 960 ^ 1399 - 996];
        kRow2[199 - 78 ^ 0x7a] = stringPool[1031 - 19 ^ 0x50 ^ (709 - 57 ^ 0x13c)];
        kRow2[133 - 55 ^ 0x4a] = stringPool[1560 - 941 - (1033 - 722) ^ 1030 - 741];
        kRow2[188 - 99 ^ 0x5c] = stringPool[1223 - 669 ^ 629 - 57];
        kRow2[535 - 529] = stringPool[613 - 363 - (434 - 278 ^ 0xfd) ^ (0x336 ^ 0x3b8)];
        kRow2[761 - 472 ^ 0x126] = stringPool[(221 - 217 ^ 0x120) - (850 - 810) ^ 310 - 82];
        kRow2[669 - 661] = stringPool[439 - 37 ^ 0x1e4 ^ 644 - 533];
        stringRowsB[0x35a ^ 0x35b] = kRow2;
        int index2 = 700 - 698;
        String[] kRow3 = new String[776 - 765];
        kRow3[577 - 220 ^ 0x165] = stringPool[1056 - 560 - (790 - 320)];
        kRow3[532 - 224 ^ 0x135] = stringPool[(331 - 220 ^ 0xfa) - (474 - 275 ^ 0x9c) ^ 130 - 97];
        kRow3[275 - 273] = stringPool[(282 - 23 ^ 0x1e9) - (336 - 52 ^ 0x1d2)];
        kRow3[0x102 ^ 0x101] = stringPool[612 - 76 ^ 606 - 89];
        kRow3[389 - 264 ^ 0x79] = stringPool[(606 - 252 ^ 0x51) - (817 - 463 ^ 0x1ef) ^ (458 - 347 ^ 0xd7)];
        kRow3[0x3b4 ^ 0x3b1] = stringPool[1242 - 476 ^ 0x169 ^ (0x1bc ^ 0x234)];
        kRow3[573 - 567] = stringPool[910 - 864 - (679 - 665)];
        kRow3[742 - 429 ^ 0x13e] = stringPool[982 - 159 ^ (0x275 ^ 0x163)];
        kRow3[497 - 489] = stringPool[86 - 9 ^ 0x18d ^ 934 - 452];
        kRow3[0x3d7 ^ 0x3de] = stringPool[0x2d7 ^ 0x107 ^ (966 - 303 ^ 0x164)];
        kRow3[0x219 ^ 0x213] = stringPool[1041 - 838 ^ 322 - 83];
        // index2 equals 2, so this is the third, 11-slot row.
        stringRowsB[index2] = kRow3;
        String[] kRow4 = new String[534 - 524];
        kRow4[62 - 38 ^ 0x18] = stringPool[(349 - 332 ^ 0x1e9) - (0x1be ^ 0x6d)];
        kRow4[584 - 117 ^ 0x1d2] = stringPool[1087 - 225 - (1068 - 381 ^ 0x197)];
        kRow4[0x10e ^ 0x10c] = stringPool[1058 - 834 ^ 498 - 299];
        kRow4[0x19b ^ 0x198] = stringPool[0x145 ^ 0x113 ^ (0x10f ^ 0x171)];
        kRow4[449 - 63 ^ 0x186] = stringPool[(762 - 294 ^ 0xbe) - (804 - 363 ^ 0xf8)];
        kRow4[0x39 ^ 0x3c] = stringPool[741 - 663 - (0x11a ^ 0x13e)];
        kRow4[463 - 417 ^ 0x28] = stringPool[1371 - 685 ^ (0x139 ^ 0x3bc)];
        kRow4[751 - 354 ^ 0x18a] = stringPool[509 - 232 - (776 - 438 ^ 0x1bb)];
        kRow4[0xc8 ^ 0xc0] = stringPool[951 - 641 - (0x34b ^ 0x399) ^ (443 - 352 ^ 0x12)];
        kRow4[751 - 496 ^ 0xf6] = stringPool[(0x2fb ^ 0x13a) - (1122 - 319 ^ 0xb0)];
        stringRowsB[0x2b ^ 0x28] = kRow4;
        String[] kRow5 = new String[0x2a3 ^ 0x2aa];
        kRow5[0x14c ^ 0x14c] = stringPool[(0x10e ^ 0x9a) - (0x399 ^ 0x2fc)];
        kRow5[306 - 305] = stringPool[(0x355 ^ 0x125) - (569 - 113) ^ 378 - 226];
        kRow5[562 - 63 ^ 0x1f1] = stringPool[1182 - 358 - (0x182 ^ 0x285)];
        kRow5[404 - 40 ^ 0x16f] = stringPool[979 - 57 ^ 0xe ^ (0x371 ^ 0xd7)];
        kRow5[650 - 262 ^ 0x180] = stringPool[1364 - 446 ^ (0x2c6 ^ 0x163)];
        kRow5[586 - 210 ^ 0x17d] = stringPool[639 - 243 ^ 0x181 ^ (0x167 ^ 0x15e)];
        kRow5[214 - 101 ^ 0x77] = stringPool[1505 - 805 - (0x39b ^ 0x11c)];
        kRow5[969 - 962] = stringPool[699 - 465 ^ 0x1f ^ (434 - 59 ^ 0x1b4)];
        kRow5[508 - 500] = stringPool[734 - 334 ^ 0x163 ^ 860 - 664];
        stringRowsB[492 - 457 ^ 0x27] = kRow5;
        stringTableB = stringRowsB;
        // Five rows of sizes 9, 9, 11, 9 and 10. Each filled slot gets its own new instance, so no
        // handler object is shared between rows.
        AnimationBase[][] handlerRows = new AnimationBase[409 - 374 ^ 0x26][];
        AnimationBase[] handlerRow1 = new AnimationBase[403 - 384 ^ 0x1a];
        handlerRow1[0x34f ^ 0x34f] = new ActorEffectUpdater();
        handlerRow1[276 - 252 ^ 0x19] = new ItemEffect();
        handlerRow1[809 - 807] = new ActorStepUpdater();
        // FrameAnimator2 receives 0. The two ItemSelector2 objects in slots 6 and 7 receive 4 and
        // 5.
        handlerRow1[399 - 248 ^ 0x94] = new FrameAnimator2(453 - 453);
        handlerRow1[279 - 267 ^ 0xa] = new ItemSelector2(0x2b1 ^ 0x2b5);
        handlerRow1[408 - 401] = new ItemSelector2(461 - 216 ^ 0xf0);
        handlerRow1[581 - 213 ^ 0x178] = new WaypointTracker();
        handlerRows[0x26 ^ 0x26] = handlerRow1;
        AnimationBase[] handlerRow2 = new AnimationBase[386 - 377];
        handlerRow2[669 - 317 ^ 0x160] = new ActorEffectUpdater();
        handlerRow2[234 - 233] = new StatusEffect();
        handlerRow2[787 - 785] = new SpriteDrawer();
        handlerRow2[0x48 ^ 0x4b] = new ShotSprite(0x3e ^ 0x3e);
        // The two EffectSpawner2 objects in slots 6 and 7 receive false and true respectively.
        handlerRow2[0x16a ^ 0x16c] = new EffectSpawner2((531 - 216 ^ 0x13b) != 0);
        handlerRow2[0x43 ^ 0x44] = new EffectSpawner2((134 - 82 ^ 0x35) != 0);
        handlerRow2[816 - 808] = new EffectHandler();
        handlerRows[579 - 465 ^ 0x73] = handlerRow2;
        AnimationBase[] handlerRow3 = new AnimationBase[0x374 ^ 0x37f];
        handlerRow3[407 - 300 ^ 0x6b] = new ActorEffectUpdater();
        handlerRow3[935 - 934] = new StatusEffectUpdater();
        handlerRow3[0x2d0 ^ 0x2d2] = new EffectRenderer();
        // MonsterBehavior receives 0. The AiBehavior pair in slots 8 and 9 receives false then
        // true, and EffectSpawner in slot 10 receives 0.
        handlerRow3[0x1ba ^ 0x1b9] = new MonsterBehavior(356 - 356);
        handlerRow3[511 - 275 ^ 0xe4] = new AiBehavior((0x75 ^ 0x75) != 0);
        handlerRow3[630 - 396 ^ 0xe3] = new AiBehavior((0x25 ^ 0x24) != 0);
        handlerRow3[0x32d ^ 0x327] = new EffectSpawner(476 - 330 ^ 0x92);
        handlerRows[0xd ^ 0xf] = handlerRow3;
        AnimationBase[] handlerRow4 = new AnimationBase[0x161 ^ 0x168];
        handlerRow4[0x170 ^ 0x170] = new ActorEffectUpdater();
        handlerRow4[182 - 181] = new StatusEffectTicker();
        handlerRow4[111 - 109] = new ActorAnimUpdater();
        // SpriteAnimator2 receives 0. The ItemLabelRenderer pair in slots 6 and 7 receives false
        // then true, and GroundItemDropper in slot 8 receives 0.
        handlerRow4[0x1e4 ^ 0x1e7] = new SpriteAnimator2(509 - 169 ^ 0x154);
        handlerRow4[0x385 ^ 0x383] = new ItemLabelRenderer(465 - 465 != 0);
        handlerRow4[0x30a ^ 0x30d] = new ItemLabelRenderer((418 - 130 ^ 0x121) != 0);
        handlerRow4[425 - 353 ^ 0x40] = new GroundItemDropper(405 - 206 ^ 0xc7);
        handlerRows[636 - 346 ^ 0x121] = handlerRow4;
        AnimationBase[] handlerRow5 = new AnimationBase[0x1b6 ^ 0x1bc];
        handlerRow5[911 - 911] = new SpriteAnimator4();
        handlerRow5[0x318 ^ 0x319] = new MonsterUpdater();
        handlerRow5[0x3cc ^ 0x3ce] = new EffectUpdater();
        // FrameAnimator receives 0.
        handlerRow5[0x263 ^ 0x260] = new FrameAnimator(936 - 936);
        // The GroupSprite arguments evaluate to (4, false, 2) here and (5, true, 2) in slot 7.
        handlerRow5[743 - 470 ^ 0x117] = new GroupSprite((byte) (195 - 51 ^ 0x94), (706 - 403 ^ 0x12f) != 0,
                (byte) (745 - 743));
        handlerRow5[455 - 39 ^ 0x1a7] = new GroupSprite((byte) (0x210 ^ 0x215), 259 - 258 != 0, (byte) (197 - 195));
        // ListSprite receives 0. The GroupSprite in slot 9 receives (4, false, 5).
        handlerRow5[455 - 5 ^ 0x1ca] = new ListSprite(800 - 310 ^ 0x1ea);
        handlerRow5[0x35e ^ 0x357] = new GroupSprite((byte) (394 - 376 ^ 0x16), (0x261 ^ 0x261) != 0,
                (byte) (0x30d ^ 0x308));
        handlerRows[0x33d ^ 0x339] = handlerRow5;
        // Assigned last, so getHandler sees either the previous complete table or this new one.
        handlerTable = handlerRows;
    }
}
