/*
 * Builds and serves static lookup data: a string pool unmasked from an encoded literal, grouped
 * string arrays copied from that pool, small byte arrays, and a grid of handler instances, each
 * reached through small accessors. The static initializer registers the class with Static.regClass
 * and then runs cinitclone. Inside cinitclone, stringPool must be filled by decodeStrings before
 * the string groups copy entries out of it. The accessors also read public tables (bytesA, bytesD,
 * shortTable, shortTable3, longTable) that cinitclone never assigns, so those stay null until
 * other code stores arrays in them. Most accessors check only that the column is non-negative and
 * leave row and upper bounds to the array access itself.
 */
package dorrara;

import java.util.Hashtable;

import unnamed.Static;

/**
 * Although it extends Hashtable, every member declared here is static, so the tables are reached
 * through the class and not through an instance.
 */
public final class Constants extends Hashtable {

    public static void clears() {}

    static {
        // Runs once, when the class is initialized; cinitclone has to run here because the string,
        // byte and handler accessors read fields that only it assigns.
        Static.regClass(113);
        cinitclone();
    }

    /**
     * Reads the first layer of shortTable and widens the short to int. A negative col returns 0
     * instead of throwing, but a bad row, a col past the row end, or a still-null shortTable still
     * throws.
     */
    public static int lookupInt(int row, int col) {
        if (col >= 0) {
            return shortTable[0x399 ^ 0x399][row][col];
        }
        return 0x143 ^ 0x143;
    }

    /**
     * Reads the first layer of shortTable3 and divides by 3 (538 - 396 is 142, and 142 ^ 0x8d is
     * 3). Integer division truncates toward zero, so a stored 7 gives 2 and a stored -7 gives -2;
     * a negative col returns 0.
     */
    public static int lookupScaled(int row, int col) {
        if (col >= 0) {
            return shortTable3[0xbe ^ 0xbe][row][col] / (538 - 396 ^ 0x8d);
        }
        return 663 - 663;
    }

    /**
     * longTable holds ints, so the value is widened to long without change of sign; the byte
     * tableIndex selects the row directly, so a negative byte throws rather than wrapping.
     */
    public static long lookupLong(byte tableIndex, int col) {
        if (col >= 0) {
            return longTable[886 - 886][tableIndex][col];
        }
        return 0L;
    }

    /**
     * The argument is ignored; the expression is 59 ^ 0x165, so every call returns 350.
     */
    public static int flagValue(byte flag) {
        return 362 - 303 ^ 0x165;
    }

    /**
     * The byte is sign-extended by the cast, so stored bytes above 127 in unsigned terms come back
     * as negative shorts; a negative col returns 0.
     */
    public static short lookupShort(int row, int col) {
        if (col >= 0) {
            return (short) bytesA[row][col];
        }
        return (short) (747 - 747);
    }

    public static EventBroadcaster createHolder() {
        // 343 - 342 != 0 is true, so each call makes a fresh EventBroadcaster constructed with
        // true.
        return new EventBroadcaster(343 - 342 != 0);
    }

    /**
     * Scans row index of bytesD from position 0 and returns true on the first element equal to
     * value; value is compared after the byte is widened, so only values from -128 to 127 can
     * match.
     */
    public static boolean containsValue(int index, int value) {
        for (int j = 287 - 187 ^ 0x64; j < bytesD[index].length; j++) {
            if (value == bytesD[index][j]) {
                return (300 - 283 ^ 0x10) != 0;
            }
        }
        // With no match the result is not a fixed false: it is whatever MenuHandler.enabledFlags
        // holds at MenuHandler.counter, so that counter must be a valid index whenever a search
        // misses.
        return MenuHandler.enabledFlags[MenuHandler.counter];
    }

    /**
     * Returns 2500 when id is found in row index of bytesD and 1984 otherwise (0x263 ^ 0x5a3). The
     * search runs only when AnimatedActor.byteData[id] is non-negative, so id must also be a valid
     * index into that array.
     */
    public static int matchesTable(int index, int id) {
        int key = id;
        // A negative byteData entry skips the scan entirely, so such an id yields 1984 even if it
        // appears in the row.
        if (AnimatedActor.byteData[id] >= 0) {
            for (int j = 0x38a ^ 0x38a; j < bytesD[index].length; j++) {
                if (key == bytesD[index][j]) {
                    return 2619 - 480 ^ 0x19f;
                }
            }
        }
        return 0x263 ^ 0x5a3;
    }

    /**
     * The parameters are taken as (col, row) but the array is indexed row first. Slots never
     * filled in cinitclone return null: for example getHandler(4, 0) is null, because row 0 sets
     * only slots 0 to 3 and 6 to 8.
     */
    public static AnimationBase getHandler(int col, int row) {
        return handlers[row][col];
    }

    // Builds the string, byte and handler lookup tables.
    public static void cinitclone() {
        // 912 - 37 ^ 0x1bd is 726; 726 - 293 is 433; 433 ^ 393 is 56, so the pool has 56 slots,
        // which decodeStrings fills from index 0 onwards.
        stringPool = new String[(912 - 37 ^ 0x1bd) - (551 - 258) ^ (0x229 ^ 0x3a0)];
        // The start index (0x2c6 ^ 0x291) - 87 works out to 0. This call must come before any part
        // array reads stringPool, or those reads copy nulls.
        decodeStrings("", (0x1ad ^ 0xfeaa) - (900 - 118 ^ 0x117), stringPool,
                (0x2c6 ^ 0x291) - (1072 - 985));
        "".toCharArray()[0x20f ^ 0x208] ^= 11173 - 89 ^ 0xb8;
        int seed = (0x1ef ^ 0x1bf6) << 103 - 87 | 8691 - 16 ^ 0x159;
        new Constants();

        // Five string groups are built. Their lengths are 9, 9, 11, 9 and 9, in the order part1 to
        // part5, and they are stored at indexes 0 to 4 (idx1 evaluates to 2).
        String[][] strGroups = new String[38 - 33][];
        // Each group copies selected pool entries by computed index, so the same pooled String
        // instance can be shared across groups and across strings and stringsAlt.
        String[] part1 = new String[0x87 ^ 0x8e];
        part1[0x46 ^ 0x46] = stringPool[(0x238 ^ 0xad) - (0x14d ^ 0x3d8)];
        part1[815 - 814] = stringPool[775 - 62 - (0xd1 ^ 0x218)];
        part1[536 - 337 ^ 0xc5] = stringPool[(0x267 ^ 0x49) - (897 - 30 ^ 0x14d)];
        part1[677 - 476 ^ 0xca] = stringPool[(581 - 242 ^ 0x3e) - (0x33 ^ 0xa5) ^ (0x1ec ^ 0x13b)];
        part1[417 - 175 ^ 0xf6] = stringPool[(0x27d ^ 0x26) - (0x1af ^ 0x14) ^ (909 - 480 ^ 0x10c)];
        part1[0x20f ^ 0x20a] = stringPool[911 - 400 ^ 0x1e2 ^ (360 - 190 ^ 0xb7)];
        part1[382 - 376] = stringPool[(0x33e ^ 0x23e) - (1212 - 956)];
        part1[402 - 279 ^ 0x7c] = stringPool[1145 - 439 - (742 - 473) ^ (0x208 ^ 0x3bd)];
        part1[968 - 960] = stringPool[(0xf2 ^ 0x2aa) - (0x37d ^ 0x125)];
        strGroups[888 - 888] = part1;

        String[] part2 = new String[0x251 ^ 0x258];
        part2[0xdd ^ 0xdd] = stringPool[(998 - 57 ^ 0xdd) - (1295 - 415)];
        part2[0x6a ^ 0x6b] = stringPool[553 - 333 ^ 0xc ^ (978 - 477 ^ 0x125)];
        part2[351 - 349] = stringPool[(824 - 139 ^ 0x1bb) - (1188 - 786) ^ (510 - 42 ^ 0x50)];
        part2[580 - 228 ^ 0x163] = stringPool[(923 - 282 ^ 0x74) - (1118 - 652)
                ^ (0x21f ^ 0x33c)];
        part2[0x347 ^ 0x343] = stringPool[0x2f9 ^ 0x301 ^ (0x3b0 ^ 0x249)];
        part2[989 - 984] = stringPool[(0xcf ^ 0x3f2) - (903 - 76)];
        part2[261 - 255] = stringPool[(1046 - 321 ^ 0x2f) - (0x25f ^ 0x370) ^ 686 - 227];
        part2[0xbf ^ 0xb8] = stringPool[(1167 - 360 ^ 0x1c5) - (0x103 ^ 0xce) ^ (701 - 250 ^ 0xd6)];
        part2[544 - 465 ^ 0x47] = stringPool[463 - 31 ^ (0x2d0 ^ 0x360)];
        strGroups[531 - 219 ^ 0x139] = part2;

        int idx1 = 466 - 345 ^ 0x7b;
        String[] part3 = new String[802 - 791];
        part3[0x12 ^ 0x12] = stringPool[260 - 97 ^ 170 - 7];
        part3[0x280 ^ 0x281] = stringPool[1381 - 391 ^ 0x52 ^ 1645 - 737];
        part3[203 - 201] = stringPool[(0x34b ^ 0x122) - (0x11a ^ 0x373)];
        part3[736 - 297 ^ 0x1b4] = stringPool[(1292 - 269 ^ 0xcf) - (0x1b6 ^ 0x286)];
        part3[716 - 229 ^ 0x1e3] = stringPool[0x2c0 ^ 0x96 ^ (0x2ca ^ 0x9f)];
        part3[0x21b ^ 0x21e] = stringPool[1170 - 579 ^ (0x3a2 ^ 0x1e9)];
        part3[0x120 ^ 0x126] = stringPool[863 - 25 ^ (0x41 ^ 0x302)];
        part3[919 - 912] = stringPool[(680 - 291 ^ 0x17c) - (944 - 701)];
        part3[0x383 ^ 0x38b] = stringPool[(0x1ee ^ 0x181) - (809 - 313 ^ 0x19f)];
        part3[718 - 231 ^ 0x1ee] = stringPool[(0x19f ^ 0x3ca) - (677 - 263)
                ^ (0x1ed ^ 0x15a)];
        part3[0x1b4 ^ 0x1be] = stringPool[748 - 14 ^ 0x6d ^ (0x397 ^ 0x124)];
        strGroups[idx1] = part3;

        String[] part4 = new String[69 - 55 ^ 7];
        part4[628 - 135 ^ 0x1ed] = stringPool[709 - 702 - (731 - 260 ^ 0x1d0)];
        part4[207 - 95 ^ 0x71] = stringPool[(753 - 497 ^ 0x2f) - (814 - 745) ^ (0x385 ^ 0x36f)];
        part4[0x23 ^ 0x21] = stringPool[1952 - 958 - (0x102 ^ 0x2e0)];
        part4[0x126 ^ 0x125] = stringPool[(639 - 371 ^ 0x48) - (503 - 368 ^ 0x1c3)];
        part4[224 - 220] = stringPool[382 - 158 ^ (0x373 ^ 0x394)];
        part4[0x165 ^ 0x160] = stringPool[0x8e ^ 0x59 ^ (0x370 ^ 0x3a6)];
        part4[53 - 47] = stringPool[(0x31d ^ 0x385) - (506 - 354)];
        part4[559 - 173 ^ 0x185] = stringPool[(528 - 165 ^ 0xe2) - (0x39b ^ 0x2f3)
                ^ 962 - 929];
        part4[0x289 ^ 0x281] = stringPool[(1159 - 436 ^ 0x113) - (0x1c4 ^ 0x204)];
        strGroups[0x19c ^ 0x19f] = part4;

        String[] part5 = new String[690 - 476 ^ 0xdf];
        part5[0x9d ^ 0x9d] = stringPool[(0x222 ^ 0x2cd) - (0x394 ^ 0x3dc)
                ^ (451 - 407 ^ 0x8b)];
        part5[0x31a ^ 0x31b] = stringPool[922 - 730 ^ (478 - 248 ^ 0x26)];
        part5[242 - 240] = stringPool[(0x295 ^ 0x32d) - (27 - 2 ^ 0x165)
                ^ (0x24a ^ 0x276)];
        part5[503 - 197 ^ 0x131] = stringPool[884 - 82 ^ (1487 - 490 ^ 0xc7)];
        part5[472 - 309 ^ 0xa7] = stringPool[0x2c6 ^ 0x1ed ^ (1167 - 266 ^ 0xa9)];
        part5[0x1ca ^ 0x1cf] = stringPool[(334 - 159 ^ 0x69) - (545 - 62 ^ 0x15d)];
        part5[0xf7 ^ 0xf1] = stringPool[(788 - 326 ^ 0x195) - (868 - 777)];
        part5[519 - 97 ^ 0x1a1] = stringPool[(826 - 382 ^ 0xed) - (947 - 485 ^ 0x9f)];
        part5[704 - 238 ^ 0x1da] = stringPool[1336 - 775 - (566 - 393 ^ 0xf9)
                ^ (0x96 ^ 0x14b)];
        strGroups[507 - 263 ^ 0xf0] = part5;

        // Assigned only after all five groups are complete, so strings never points at a partly
        // built array.
        strings = strGroups;

        // bytesB gets five rows of lengths 2, 2, 4, 2 and 2, and every slot in each row is set
        // explicitly.
        byte[][] byteGroups = new byte[324 - 312 ^ 9][];
        byte[] bytes1 = new byte[0x28e ^ 0x28c];
        bytes1[501 - 225 ^ 0x114] = (byte) (0x15c ^ 0x148);
        bytes1[528 - 500 ^ 0x1d] = (byte) (0x57 ^ 0x4f);
        byteGroups[0x29a ^ 0x29a] = bytes1;
        byte[] bytes2 = new byte[236 - 234];
        bytes2[192 - 119 ^ 0x49] = (byte) (238 - 224 ^ 0x1a);
        bytes2[970 - 969] = (byte) (0x390 ^ 0x385);
        byteGroups[0x10c ^ 0x10d] = bytes2;
        byte[] bytes3 = new byte[369 - 365];
        bytes3[459 - 459] = (byte) (877 - 371 ^ 0x1e3);
        bytes3[788 - 787] = (byte) (898 - 453 ^ 0x1a3);
        bytes3[384 - 382] = (byte) (0x70 ^ 0x6b);
        bytes3[932 - 463 ^ 0x1d6] = (byte) (626 - 329 ^ 0x13e);
        byteGroups[0x1e8 ^ 0x1ea] = bytes3;
        byte[] bytes4 = new byte[500 - 393 ^ 0x69];
        bytes4[0x1dc ^ 0x1dc] = (byte) (251 - 232);
        bytes4[581 - 375 ^ 0xcf] = (byte) (448 - 356 ^ 0x48);
        byteGroups[3 ^ 0] = bytes4;
        byte[] bytes5 = new byte[498 - 187 ^ 0x135];
        bytes5[0xa4 ^ 0xa4] = (byte) (367 - 345);
        bytes5[983 - 982] = (byte) (0xb1 ^ 0xa2);
        byteGroups[878 - 874] = bytes5;
        bytesB = byteGroups;

        // bytesC gets five rows of lengths 2, 2, 4, 2 and 2, but not every slot is written. Row 0
        // sets only index 0, and rows 1, 3 and 4 set only index 1. Row 2 sets indexes 1 and 2, so
        // its indexes 0 and 3 stay at Java's default of zero.
        byte[][] byteGroupsB = new byte[665 - 660][];
        byte[] bytes7 = new byte[280 - 197 ^ 0x51];
        bytes7[598 - 245 ^ 0x161] = (byte) (-41 - 25 ^ 0x41);
        byteGroupsB[544 - 438 ^ 0x6a] = bytes7;
        byte[] bytes8 = new byte[0x1f6 ^ 0x1f4];
        bytes8[515 - 466 ^ 0x30] = (byte) (112 - 113);
        byteGroupsB[189 - 188] = bytes8;
        byte[] bytes9 = new byte[38 - 34];
        bytes9[496 - 435 ^ 0x3c] = (byte) (91 - 194 ^ 0x66);
        bytes9[291 - 92 ^ 0xc5] = (byte) (0x54 ^ 0x55);
        byteGroupsB[0xcd ^ 0xcf] = bytes9;
        byte[] bytes10 = new byte[0x220 ^ 0x222];
        bytes10[0x60 ^ 0x61] = (byte) (61 - 268 ^ 0xce);
        byteGroupsB[587 - 584] = bytes10;
        byte[] bytes11 = new byte[193 - 191];
        bytes11[0x9d ^ 0x9c] = (byte) (247 - 248);
        byteGroupsB[535 - 531] = bytes11;
        bytesC = byteGroupsB;

        // The cube has a single layer of three rows, each 11 long. Every row writes indexes 1 to
        // 10, so index 0 of each row stays zero.
        byte[][][] byteCube = new byte[272 - 21 ^ 0xfa][][];
        byte[][] byteLayer = new byte[225 - 222][];
        byte[] layerRow1 = new byte[0x4a ^ 0x41];
        layerRow1[738 - 266 ^ 0x1d9] = (byte) (0x169 ^ 0x129);
        layerRow1[887 - 885] = (byte) (192 - 128);
        layerRow1[333 - 330] = (byte) (463 - 383);
        layerRow1[593 - 176 ^ 0x1a5] = (byte) (397 - 301 ^ 0x30);
        layerRow1[366 - 124 ^ 0xf7] = (byte) (596 - 500);
        layerRow1[88 - 16 ^ 0x4e] = (byte) (0x2f2 ^ 0x292);
        layerRow1[0x180 ^ 0x187] = (byte) (622 - 164 ^ 0x1ac);
        layerRow1[217 - 209] = (byte) (0x346 ^ 0x330);
        layerRow1[10 - 1] = (byte) (882 - 758);
        layerRow1[0xfd ^ 0xf7] = (byte) (390 - 266);
        byteLayer[390 - 122 ^ 0x10c] = layerRow1;
        byte[] layerRow2 = new byte[0x3c5 ^ 0x3ce];
        layerRow2[484 - 133 ^ 0x15e] = (byte) (0x28a ^ 0x2ca);
        layerRow2[605 - 130 ^ 0x1d9] = (byte) (0x231 ^ 0x271);
        layerRow2[0x231 ^ 0x232] = (byte) (0x319 ^ 0x349);
        layerRow2[545 - 302 ^ 0xf7] = (byte) (0x382 ^ 0x3d2);
        layerRow2[0x116 ^ 0x113] = (byte) (0x304 ^ 0x364);
        layerRow2[0x381 ^ 0x387] = (byte) (308 - 16 ^ 0x144);
        layerRow2[0xfe ^ 0xf9] = (byte) (1069 - 967);
        layerRow2[461 - 453] = (byte) (722 - 275 ^ 0x1c9);
        layerRow2[0x38b ^ 0x382] = (byte) (741 - 285 ^ 0x1b4);
        layerRow2[518 - 508] = (byte) (631 - 358 ^ 0x16d);
        byteLayer[0x2c9 ^ 0x2c8] = layerRow2;
        byte[] layerRow3 = new byte[872 - 861];
        layerRow3[0x5e ^ 0x5f] = (byte) (0x142 ^ 0x102);
        layerRow3[0x2a4 ^ 0x2a6] = (byte) (0x146 ^ 0x106);
        layerRow3[0x96 ^ 0x95] = (byte) (0xda ^ 0x8a);
        layerRow3[0x14b ^ 0x14f] = (byte) (200 - 120);
        layerRow3[243 - 48 ^ 0xc6] = (byte) (0x336 ^ 0x356);
        layerRow3[0xae ^ 0xa8] = (byte) (0x1e5 ^ 0x185);
        layerRow3[639 - 441 ^ 0xc1] = (byte) (287 - 35 ^ 0x9a);
        layerRow3[0x3e2 ^ 0x3ea] = (byte) (733 - 395 ^ 0x124);
        layerRow3[0x1a2 ^ 0x1ab] = (byte) (0x301 ^ 0x37d);
        layerRow3[0x34 ^ 0x3e] = (byte) (405 - 309 ^ 0x1c);
        byteLayer[801 - 799] = layerRow3;
        byteCube[0xd7 ^ 0xd7] = byteLayer;
        byteTables = byteCube;

        // Built like strings, with five groups at indexes 0 to 4 (idx2 is 2), but the lengths are
        // 9, 9, 11, 10 and 9, so the fourth group is one longer than its counterpart in strings.
        String[][] strGroupsB = new String[579 - 370 ^ 0xd4][];
        String[] part7 = new String[0x34a ^ 0x343];
        part7[142 - 25 ^ 0x75] = stringPool[(0x254 ^ 0x2b4) - (0x167 ^ 0x112)
                ^ 111 - 13];
        part7[0x202 ^ 0x203] = stringPool[(1162 - 290 ^ 0xca) - (1579 - 659)];
        part7[411 - 36 ^ 0x175] = stringPool[(863 - 165 ^ 0x16c) - (1878 - 907)];
        part7[182 - 179] = stringPool[(483 - 110 ^ 4) - (0x350 ^ 0x3c5) ^ 413 - 205];
        part7[755 - 303 ^ 0x1c0] = stringPool[(905 - 478 ^ 0x191) - (216 - 171)];
        part7[0x2f6 ^ 0x2f3] = stringPool[(755 - 346 ^ 0xbe) - (548 - 345 ^ 0x75)
                ^ (729 - 305 ^ 0x1cf)];
        part7[0x1dc ^ 0x1da] = stringPool[0x79 ^ 0x1b2 ^ (0x192 ^ 0x56)];
        part7[309 - 230 ^ 0x48] = stringPool[(0x10d ^ 0x195) - (310 - 174)];
        part7[731 - 723] = stringPool[1414 - 596 - (3 ^ 0x1cd) ^ 1260 - 887];
        strGroupsB[881 - 881] = part7;

        String[] part8 = new String[0x40 ^ 0x49];
        part8[94 - 94] = stringPool[585 - 526 ^ 133 - 83];
        part8[783 - 443 ^ 0x155] = stringPool[517 - 353 ^ (0x10d ^ 0x1bb)];
        part8[75 - 73] = stringPool[1344 - 960 ^ 1399 - 996];
        part8[199 - 78 ^ 0x7a] = stringPool[1031 - 19 ^ 0x50 ^ (709 - 57 ^ 0x13c)];
        part8[133 - 55 ^ 0x4a] = stringPool[1560 - 941 - (1033 - 722) ^ 1030 - 741];
        part8[188 - 99 ^ 0x5c] = stringPool[1223 - 669 ^ 629 - 57];
        part8[535 - 529] = stringPool[613 - 363 - (434 - 278 ^ 0xfd)
                ^ (0x336 ^ 0x3b8)];
        part8[761 - 472 ^ 0x126] = stringPool[(221 - 217 ^ 0x120) - (850 - 810)
                ^ 310 - 82];
        part8[669 - 661] = stringPool[439 - 37 ^ 0x1e4 ^ 644 - 533];
        strGroupsB[0x35a ^ 0x35b] = part8;

        int idx2 = 700 - 698;
        String[] part9 = new String[776 - 765];
        part9[577 - 220 ^ 0x165] = stringPool[1056 - 560 - (790 - 320)];
        part9[532 - 224 ^ 0x135] = stringPool[(331 - 220 ^ 0xfa) - (474 - 275 ^ 0x9c)
                ^ 130 - 97];
        part9[275 - 273] = stringPool[(282 - 23 ^ 0x1e9) - (336 - 52 ^ 0x1d2)];
        part9[0x102 ^ 0x101] = stringPool[612 - 76 ^ 606 - 89];
        part9[389 - 264 ^ 0x79] = stringPool[(606 - 252 ^ 0x51) - (817 - 463 ^ 0x1ef)
                ^ (458 - 347 ^ 0xd7)];
        part9[0x3b4 ^ 0x3b1] = stringPool[1242 - 476 ^ 0x169 ^ (0x1bc ^ 0x234)];
        part9[573 - 567] = stringPool[910 - 864 - (679 - 665)];
        part9[742 - 429 ^ 0x13e] = stringPool[982 - 159 ^ (0x275 ^ 0x163)];
        part9[497 - 489] = stringPool[86 - 9 ^ 0x18d ^ 934 - 452];
        part9[0x3d7 ^ 0x3de] = stringPool[0x2d7 ^ 0x107 ^ (966 - 303 ^ 0x164)];
        part9[0x219 ^ 0x213] = stringPool[1041 - 838 ^ 322 - 83];
        strGroupsB[idx2] = part9;

        String[] part10 = new String[534 - 524];
        part10[62 - 38 ^ 0x18] = stringPool[(349 - 332 ^ 0x1e9) - (0x1be ^ 0x6d)];
        part10[584 - 117 ^ 0x1d2] = stringPool[1087 - 225 - (1068 - 381 ^ 0x197)];
        part10[0x10e ^ 0x10c] = stringPool[1058 - 834 ^ 498 - 299];
        part10[0x19b ^ 0x198] = stringPool[0x145 ^ 0x113 ^ (0x10f ^ 0x171)];
        part10[449 - 63 ^ 0x186] = stringPool[(762 - 294 ^ 0xbe) - (804 - 363 ^ 0xf8)];
        part10[0x39 ^ 0x3c] = stringPool[741 - 663 - (0x11a ^ 0x13e)];
        part10[463 - 417 ^ 0x28] = stringPool[1371 - 685 ^ (0x139 ^ 0x3bc)];
        part10[751 - 354 ^ 0x18a] = stringPool[509 - 232 - (776 - 438 ^ 0x1bb)];
        part10[0xc8 ^ 0xc0] = stringPool[951 - 641 - (0x34b ^ 0x399) ^ (443 - 352 ^ 0x12)];
        part10[751 - 496 ^ 0xf6] = stringPool[(0x2fb ^ 0x13a) - (1122 - 319 ^ 0xb0)];
        strGroupsB[0x2b ^ 0x28] = part10;

        String[] part11 = new String[0x2a3 ^ 0x2aa];
        part11[0x14c ^ 0x14c] = stringPool[(0x10e ^ 0x9a) - (0x399 ^ 0x2fc)];
        part11[306 - 305] = stringPool[(0x355 ^ 0x125) - (569 - 113) ^ 378 - 226];
        part11[562 - 63 ^ 0x1f1] = stringPool[1182 - 358 - (0x182 ^ 0x285)];
        part11[404 - 40 ^ 0x16f] = stringPool[979 - 57 ^ 0xe ^ (0x371 ^ 0xd7)];
        part11[650 - 262 ^ 0x180] = stringPool[1364 - 446 ^ (0x2c6 ^ 0x163)];
        part11[586 - 210 ^ 0x17d] = stringPool[639 - 243 ^ 0x181 ^ (0x167 ^ 0x15e)];
        part11[214 - 101 ^ 0x77] = stringPool[1505 - 805 - (0x39b ^ 0x11c)];
        part11[969 - 962] = stringPool[699 - 465 ^ 0x1f ^ (434 - 59 ^ 0x1b4)];
        part11[508 - 500] = stringPool[734 - 334 ^ 0x163 ^ 860 - 664];
        strGroupsB[492 - 457 ^ 0x27] = part11;

        stringsAlt = strGroupsB;

        // Five handler rows are built, of lengths 9, 9, 11, 9 and 10. Rows 0 to 3 each start with
        // a new EntityTickHandler in slot 0. Row 4 starts with StatusUpdater. Each row leaves
        // slots 4 and 5 null, and row 2 also leaves slots 6 and 7 null. Callers of getHandler must
        // therefore handle null.
        AnimationBase[][] handlerGroups = new AnimationBase[409 - 374 ^ 0x26][];
        AnimationBase[] handlerRow1 = new AnimationBase[403 - 384 ^ 0x1a];
        handlerRow1[0x34f ^ 0x34f] = new EntityTickHandler();
        handlerRow1[276 - 252 ^ 0x19] = new ActionHandler2();
        handlerRow1[809 - 807] = new MobTurn();
        handlerRow1[399 - 248 ^ 0x94] = new AnimationEffect(453 - 453);
        // Slots 6 and 7 hold two PathSelector instances built with 4 and 5 respectively; every
        // handler in the grid is a single shared instance for its slot.
        handlerRow1[279 - 267 ^ 0xa] = new PathSelector(0x2b1 ^ 0x2b5);
        handlerRow1[408 - 401] = new PathSelector(461 - 216 ^ 0xf0);
        handlerRow1[581 - 213 ^ 0x178] = new WaypointRecorder();
        handlerGroups[0x26 ^ 0x26] = handlerRow1;

        AnimationBase[] handlerRow2 = new AnimationBase[386 - 377];
        handlerRow2[669 - 317 ^ 0x160] = new EntityTickHandler();
        handlerRow2[234 - 233] = new ItemEffectUpdater();
        handlerRow2[787 - 785] = new ObjectPainter();
        handlerRow2[0x48 ^ 0x4b] = new DirectionalAnimator(0x3e ^ 0x3e);
        // The constructor argument evaluates to false here and to true in slot 7. The same
        // false/true pairing is used for MonsterAi in row 2 (slots 8 and 9) and ItemOverlayPainter
        // in row 3 (slots 6 and 7).
        handlerRow2[0x16a ^ 0x16c] = new SpriteAnimator2((531 - 216 ^ 0x13b) != 0);
        handlerRow2[0x43 ^ 0x44] = new SpriteAnimator2((134 - 82 ^ 0x35) != 0);
        handlerRow2[816 - 808] = new SequenceController();
        handlerGroups[579 - 465 ^ 0x73] = handlerRow2;

        AnimationBase[] handlerRow3 = new AnimationBase[0x374 ^ 0x37f];
        handlerRow3[407 - 300 ^ 0x6b] = new EntityTickHandler();
        handlerRow3[935 - 934] = new UnitUpdater();
        handlerRow3[0x2d0 ^ 0x2d2] = new ActorRenderer();
        handlerRow3[0x1ba ^ 0x1b9] = new AnimatedSprite3(356 - 356);
        handlerRow3[511 - 275 ^ 0xe4] = new MonsterAi((0x75 ^ 0x75) != 0);
        handlerRow3[630 - 396 ^ 0xe3] = new MonsterAi((0x25 ^ 0x24) != 0);
        handlerRow3[0x32d ^ 0x327] = new EffectSpawner2(476 - 330 ^ 0x92);
        handlerGroups[0xd ^ 0xf] = handlerRow3;

        AnimationBase[] handlerRow4 = new AnimationBase[0x161 ^ 0x168];
        handlerRow4[0x170 ^ 0x170] = new EntityTickHandler();
        handlerRow4[182 - 181] = new StatusEffectUpdater();
        handlerRow4[111 - 109] = new RangedMobTurn();
        handlerRow4[0x1e4 ^ 0x1e7] = new FrameAnimator(509 - 169 ^ 0x154);
        handlerRow4[0x385 ^ 0x383] = new ItemOverlayPainter(465 - 465 != 0);
        handlerRow4[0x30a ^ 0x30d] = new ItemOverlayPainter((418 - 130 ^ 0x121) != 0);
        handlerRow4[425 - 353 ^ 0x40] = new DropItemHandler(405 - 206 ^ 0xc7);
        handlerGroups[636 - 346 ^ 0x121] = handlerRow4;

        AnimationBase[] handlerRow5 = new AnimationBase[0x1b6 ^ 0x1bc];
        handlerRow5[911 - 911] = new StatusUpdater();
        handlerRow5[0x318 ^ 0x319] = new EntityStateUpdater();
        handlerRow5[0x3cc ^ 0x3ce] = new SpriteAnimator();
        handlerRow5[0x263 ^ 0x260] = new AnimationState(936 - 936);
        // The three emitters in this row are built with (4, false, 2) in slot 6, (5, true, 2) in
        // slot 7 and (4, false, 5) in slot 9; the EffectGroup between them takes slot 8.
        handlerRow5[743 - 470 ^ 0x117] = new EffectEmitter((byte) (195 - 51 ^ 0x94),
                (706 - 403 ^ 0x12f) != 0, (byte) (745 - 743));
        handlerRow5[455 - 39 ^ 0x1a7] = new EffectEmitter((byte) (0x210 ^ 0x215),
                259 - 258 != 0, (byte) (197 - 195));
        handlerRow5[455 - 5 ^ 0x1ca] = new EffectGroup(800 - 310 ^ 0x1ea);
        handlerRow5[0x35e ^ 0x357] = new EffectEmitter((byte) (394 - 376 ^ 0x16),
                (0x261 ^ 0x261) != 0, (byte) (0x30d ^ 0x308));
        handlerGroups[0x33d ^ 0x339] = handlerRow5;

        // Published last, so getHandler sees either no grid or the complete one.
        handlers = handlerGroups;
    }

    /**
     * Maps 1 through 5 to themselves; every other input, including 0 and negatives, returns 0 (378
     * - 135 ^ 0xf3).
     */
    private static int switchValue(int value) {
        switch (value) {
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

    // Unmasks the text with a position-dependent XOR key, then splits it into
    // length-prefixed strings stored in out from index start onwards.
    private static void decodeStrings(String text, int key, String[] out, int start) {
        // The input is copied into a char array, so the unmasking and splitting below work on a
        // mutable copy.
        char[] chars = text.toCharArray();
        for (int pos = 0x369 ^ 0x369; pos < chars.length; pos++) {
            int mask;
            // The modulus is 96 ^ 0x67, which is 7, so the mask repeats every seven characters:
            // positions 0 to 5 use their own case and position 6 uses the default. For example
            // position 9 uses the same mask as position 2.
            switch (pos % (172 - 76 ^ 0x67)) {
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
            // The compound assignment truncates key ^ mask back to a 16-bit char, so only the low
            // 16 bits of the key take part.
            chars[pos] ^= key ^ mask;
        }
        int pos = 320 - 320;
        int outIndex = start;
        // After unmasking, each record is one char holding a length followed by that many chars. A
        // length that runs past the end makes new String throw, and more records than out can hold
        // from start onwards throws ArrayIndexOutOfBoundsException.
        while (pos < chars.length) {
            char count = chars[pos];
            pos++;
            // Interning makes equal decoded strings share one instance.
            out[outIndex] = new String(chars, pos, count).intern();
            pos += count;
            outIndex++;
        }
    }

    /**
     * Five groups of pool entries, of lengths 9, 9, 11, 9 and 9, assigned at the end of the string
     * section of cinitclone.
     */
    public static String[][] strings;
    /**
     * Read by lookupShort but never assigned in this class, so it is null until other code stores
     * a table here.
     */
    public static byte[][] bytesA;
    public static byte[][] bytesB;
    public static byte[][] bytesC;
    /**
     * Searched row by row by containsValue and matchesTable; like bytesA, it is not assigned by
     * cinitclone.
     */
    public static byte[][] bytesD;
    /**
     * One layer of three 11-element rows, whose index 0 is always zero as built.
     */
    private static byte[][][] byteTables;
    public static short[][][] shortTable;
    public static short[][] shortRows;
    /**
     * Declared as an int cube even though lookupLong returns long; the widening happens in that
     * accessor.
     */
    public static int[][][] longTable;
    public static short[][][] shortTable3;
    public static short[][] shortRows2;
    public static String[][] stringsAlt;
    /**
     * The five-row handler grid, reached only through getHandler, with null in the slots
     * cinitclone leaves empty.
     */
    private static AnimationBase[][] handlers;
    /**
     * The 56 interned strings from decodeStrings; the group arrays copy references from it rather
     * than strings of their own.
     */
    private static String[] stringPool;
}
