/*
 * Scans the actor item cache for entries whose definition label contains any keyword and whose
 * status is -1, then asks the packet sender to send a sale request for each one, pausing 300 ms
 * between requests. The work runs on a background thread started by start3 or startBackground.
 * Both share the volatile running flag, which stops a second start while a pass is in progress;
 * run clears it when the pass ends. The static initializer builds the keyword list once by
 * decoding a packed string table and copying chosen entries into keywords.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class KeywordFilter implements Action, Runnable {
    /**
     * Read by matchesKeyword and joinKeywords, which both skip null entries and entries that are
     * blank after trimming.
     */
    public static String[] keywords;
    /**
     * Filled by decodeStrings and read only while initStrings builds the keyword list.
     */
    private static String[] stringTable;
    /**
     * Volatile, so a clear made by a finished worker thread is seen by the next thread that calls
     * start3 or startBackground.
     */
    private static volatile boolean running;

    static {
        Static.regClass(25);
        // Runs once at class load, so keywords is filled before any other method of this class can
        // read it.
        initStrings();
    }

    public KeywordFilter() {
    }

    /**
     * Calling this again replaces both arrays and sets running back to false.
     */
    public static void initStrings() {
        stringTable = new String[76];
        decodeStrings("", 5030, stringTable, 0);
        "".toCharArray()[929 - 921] ^= 19882 - 710;
        int unused = 16491 - 297 << (0x8b ^ 0x9b) | 7482 - 489 ^ 0xfd;
        // Each slot's index is a constant expression that follows Java precedence: - and << bind
        // tighter than ^, and ^ binds tighter than |. For example, list[4] gets 950 - 946 = 4 and
        // list[6] gets 817 - 811 = 6. The list has 81 slots, while the table has 76 entries.
        String[] list = new String[81];
        list[0] = stringTable[(1194 - 296 ^ 0x116) - (0xcd ^ 0x22) ^ (0x382 ^ 0x227)];
        list[1] = stringTable[958 - 52 ^ 0x5c ^ (0x116 ^ 0x2c1)];
        list[2] = stringTable[0x83 ^ 0x237 ^ (1180 - 323 ^ 0x1ef)];
        list[3] = stringTable[0x41 ^ 0x228 ^ 840 - 222];
        list[4] = stringTable[1742 - 792 - (1834 - 888)];
        list[5] = stringTable[141 - 78 ^ (549 - 361 ^ 0x86)];
        list[6] = stringTable[1657 - 840 - (1757 - 946)];
        list[7] = stringTable[723 - 338 - (925 - 785) ^ (0x3d4 ^ 0x326)];
        list[8] = stringTable[(9 ^ 0x24) - (428 - 124 ^ 0x114) ^ (750 - 383 ^ 0x16e)];
        list[9] = stringTable[0x38e ^ 0x3ca ^ (0x10f ^ 0x142)];
        list[10] = stringTable[(0x2a8 ^ 0x3f4) - (698 - 360)];
        list[11] = stringTable[1304 - 621 - (893 - 221)];
        list[12] = stringTable[761 - 326 ^ 0x1c2 ^ (257 - 83 ^ 0xd3)];
        list[13] = stringTable[(901 - 407 ^ 0x65) - (0x202 ^ 0x2e9) ^ (434 - 307 ^ 0xd2)];
        list[14] = stringTable[(517 - 139 ^ 0x1a7) - (281 - 44 ^ 0x22)];
        list[15] = stringTable[215 - 202 ^ (0xfd ^ 0xff)];
        list[16] = stringTable[0xc7 ^ 0x77 ^ (522 - 498 ^ 0xb8)];
        list[17] = stringTable[1159 - 807 - (960 - 864) ^ (0x1c1 ^ 0xd0)];
        list[18] = stringTable[0x19b ^ 0xc5 ^ 908 - 576];
        list[19] = stringTable[1362 - 661 - (470 - 358 ^ 0xce) ^ (0x219 ^ 0x3f5)];
        list[20] = stringTable[0x1b6 ^ 0x112 ^ 625 - 449];
        list[21] = stringTable[1758 - 776 ^ (0x150 ^ 0x293)];
        list[22] = stringTable[513 - 43 - (445 - 320 ^ 0x176) ^ (657 - 254 ^ 0x14e)];
        list[23] = stringTable[465 - 104 ^ (549 - 126 ^ 0xd9)];
        list[24] = stringTable[1424 - 649 ^ (1099 - 116 ^ 0xc8)];
        list[25] = stringTable[1310 - 429 ^ 0x95 ^ (0x127 ^ 0x2da)];
        list[26] = stringTable[997 - 441 ^ 0x40 ^ (0xe7 ^ 0x291)];
        list[27] = stringTable[(0x118 ^ 0x24) - (0xfa ^ 0xc4) ^ (0x3ca ^ 0x32f)];
        list[28] = stringTable[(0x4c ^ 0x279) - (712 - 498 ^ 0x26) ^ (0x77 ^ 0x12e)];
        list[29] = stringTable[881 - 323 ^ 0x6b ^ 1480 - 880];
        list[30] = stringTable[(0x3db ^ 0x44) - (0x2a6 ^ 0x138)];
        list[31] = stringTable[(649 - 78 ^ 0xe) - (0x1ee ^ 0x42) ^ (0x67 ^ 0xec)];
        list[32] = stringTable[1263 - 998 - (0x1de ^ 0x1e4) ^ 1044 - 841];
        list[33] = stringTable[584 - 579 ^ (0x56 ^ 0x53)];
        list[34] = stringTable[(0x229 ^ 0x343) - (96 - 15) ^ (422 - 133 ^ 0x26)];
        list[35] = stringTable[414 - 409 ^ (751 - 324 ^ 0x1b1)];
        list[36] = stringTable[(0x341 ^ 0x219) - (0x2fd ^ 0x3c5)];
        list[37] = stringTable[916 - 460 ^ 0x2d ^ (0x18e ^ 0x4a)];
        list[38] = stringTable[1858 - 913 - (0x1ab ^ 0x224)];
        list[39] = stringTable[(0x2dd ^ 0x24d) - (537 - 211 ^ 0x12b)];
        list[40] = stringTable[837 - 155 ^ 0x1ee ^ (0x31 ^ 0x351)];
        list[41] = stringTable[(0x2b0 ^ 0x1f2) - (761 - 13 ^ 0x1f1)];
        list[42] = stringTable[(1342 - 397 ^ 0x12d) - (834 - 431 ^ 0xad) ^ (626 - 233 ^ 0xf1)];
        list[43] = stringTable[585 - 140 ^ (0x31a ^ 0x280)];
        list[44] = stringTable[1053 - 346 - (725 - 355 ^ 0x6d) ^ (0x126 ^ 0xaa)];
        list[45] = stringTable[656 - 322 ^ 1170 - 811];
        list[46] = stringTable[957 - 685 - (0x35f ^ 0x3cc) ^ (0x6b ^ 0x3c)];
        list[47] = stringTable[702 - 306 ^ (509 - 408 ^ 0x1c2)];
        list[48] = stringTable[1526 - 692 - (1005 - 674) ^ (484 - 261 ^ 0x104)];
        list[49] = stringTable[(1133 - 171 ^ 0x1e2) - (406 - 38 ^ 0xfc) ^ (397 - 51 ^ 0x1e3)];
        list[50] = stringTable[886 - 409 - (827 - 494 ^ 0xe2)];
        list[51] = stringTable[(0x36f ^ 0x31c) - (0x56 ^ 0x12)];
        list[52] = stringTable[(1121 - 180 ^ 0x2a) - (1320 - 467 ^ 2)];
        list[53] = stringTable[(0xd2 ^ 0x2be) - (0x358 ^ 0x2d3) ^ 236 - 28];
        list[54] = stringTable[(1192 - 191 ^ 0x54) - (0x89 ^ 0x302)];
        list[55] = stringTable[(0x177 ^ 0x34f) - (0x218 ^ 0x3d7) ^ (0x309 ^ 0x353)];
        list[56] = stringTable[(0x1b8 ^ 0x16e) - (0xab ^ 0x96) ^ 388 - 215];
        list[57] = stringTable[(0x107 ^ 0x168) - (784 - 726)];
        list[58] = stringTable[(730 - 115 ^ 0x41) - (349 - 261 ^ 0x1a8)];
        list[59] = stringTable[420 - 194 ^ 0xab ^ (671 - 231 ^ 0x1c6)];
        list[60] = stringTable[1284 - 713 - (804 - 78 ^ 0xd5)];
        list[61] = stringTable[891 - 443 ^ 0xb ^ (549 - 491 ^ 0x1f2)];
        list[62] = stringTable[1444 - 857 - (8 ^ 0x21a)];
        list[63] = stringTable[(0x32a ^ 0x176) - (6 ^ 0x224)];
        list[64] = stringTable[(1294 - 365 ^ 0x102) - (820 - 67 ^ 0x99)];
        list[65] = stringTable[1016 - 481 ^ 950 - 395];
        list[66] = stringTable[490 - 151 - (49 - 14 ^ 0x16d) ^ (0x239 ^ 0x201)];
        list[67] = stringTable[1283 - 657 ^ (0xbc ^ 0x2f0)];
        list[68] = stringTable[(914 - 429 ^ 0x125) - (485 - 356)];
        list[69] = stringTable[413 - 339 ^ 0x16 ^ (0x117 ^ 0x10b)];
        list[70] = stringTable[(0x1de ^ 0x321) - (0x10c ^ 0x68) ^ (345 - 247 ^ 0x1b8)];
        list[71] = stringTable[(0x10f ^ 0xb4) - (0x2ce ^ 0x202) ^ (0x20d ^ 0x2a0)];
        list[72] = stringTable[(1017 - 281 ^ 0xdb) - (407 - 369 ^ 0x1de)];
        list[73] = stringTable[545 - 327 - (0x37 ^ 0xac) ^ (489 - 246 ^ 0x88)];
        list[74] = stringTable[(865 - 472 ^ 0x9f) - (103 - 14) ^ (0x17a ^ 0x182)];
        list[75] = stringTable[(0x2d3 ^ 0x75) - (1088 - 764) ^ 1013 - 721];
        list[76] = stringTable[1510 - 965 - (305 - 199 ^ 0x1b0)];
        list[77] = stringTable[(622 - 180 ^ 0xa3) - (384 - 286) ^ (340 - 211 ^ 0x7e)];
        list[78] = stringTable[(0x3d ^ 0x125) - (0x3a8 ^ 0x367)];
        list[79] = stringTable[(920 - 326 ^ 0x145) - (753 - 36)];
        list[80] = stringTable[751 - 54 ^ 0xec ^ (1011 - 111 ^ 0x19a)];
        // Assigned only after every slot is set, so readers never see a half-built list.
        keywords = list;
        running = false;
    }

    /**
     * Returns 1 to 5 unchanged and maps every other value, including negatives, to 0.
     */
    private static int mapCode(int code) {
        byte result;
        switch(code) {
            case 1:
                result = 1;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            case 4:
                result = 4;
                break;
            case 5:
                result = 5;
                break;
            default:
                result = 0;
        }

        return result;
    }

    public final void start3() {
        // The flag is set before the thread starts, so a repeated call returns at once instead of
        // starting a second scan.
        if (running) {
            return;
        }
        running = true;
        try {
            (new Thread(this)).start();
        } catch (Exception e) {
            // Resetting the flag when the thread cannot start lets a later call try again.
            running = false;
        }
    }

    public final void run() {
        try {
            processPending();
        } finally {
            // The finally block clears the flag even if an Error escapes processPending. Without
            // it, no later start could run.
            running = false;
        }

    }

    /**
     * An interrupt is swallowed, so the caller just resumes early and the thread's interrupt
     * status is not restored.
     */
    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            ;
        }

    }

    public static void processPending() {
        try {
            // The pass does nothing without a display buffer or a non-empty item cache.
            if (Game2.display == null || Game2.display.buffer == null || Actor.itemCache == null
                    || Actor.itemCache.size() == 0) {
                return;
            }
            // collect cached items whose name contains a keyword and whose status is -1
            Vector matches = new Vector();
            for (int i = 0; i < Actor.itemCache.size(); i++) {
                Object element = Actor.itemCache.elementAt(i);
                if (element instanceof ItemEntry) {
                    ItemEntry item = (ItemEntry) element;
                    if (item != null) {
                        String name = findLabel(item);
                        // The name checks come before the keyword match, and the item is kept only
                        // when its status is exactly -1.
                        if (name != null && name.length() != 0 && matchesKeyword(name) && item.status == -1) {
                            matches.addElement(item);
                        }
                    }
                }
            }
            for (int i = 0; i < matches.size(); i++) {
                ItemEntry item = (ItemEntry) matches.elementAt(i);
                if (item != null) {
                    try {
                        // The item's level field is the value passed to the sale request.
                        PacketSender2.getInstance().sendActorSale(item.level);
                        // Each send is followed by a 300 ms pause, so five matches take at least
                        // 1.5 seconds.
                        sleepQuietly(300L);
                    } catch (Exception e) {
                        ;
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure ends the whole pass after printing the stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Uses a fresh instance but the same static flag as start3, so only one worker runs at a time,
     * whichever method started it.
     */
    public static void startBackground() {
        if (!running) {
            running = true;

            try {
                (new Thread(new KeywordFilter())).start();
            } catch (Exception e) {
                running = false;
            }
        }

    }

    /**
     * Same result as joinKeywords.
     */
    public static String getKeywords() {
        return joinKeywords();
    }

    /**
     * Trims each keyword and skips null or blank ones, placing a colon only between kept entries.
     * For example, {" a ", null, "", "b"} gives "a:b".
     */
    public static String joinKeywords() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < keywords.length; i++) {
            String keyword = keywords[i];
            if (keyword != null && keyword.trim().length() != 0) {
                if (buffer.length() > 0) {
                    buffer.append(':');
                }
                buffer.append(keyword.trim());
            }
        }
        return buffer.toString();
    }

    /**
     * Case-insensitive substring test after trimming both sides. For example, text " Iron Sword "
     * becomes "iron sword", which contains the keyword "sword", so the method returns true.
     */
    public static boolean matchesKeyword(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.trim().toLowerCase();
        if (lower.length() == 0) {
            return false;
        }
        for (int i = 0; i < keywords.length; i++) {
            String keyword = keywords[i];
            if (keyword != null) {
                String needle = keyword.trim().toLowerCase();
                // Blank keywords must be skipped because indexOf of an empty string returns 0,
                // which would make every text match.
                if (needle.length() != 0 && lower.indexOf(needle) != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Looks up the item's definition by its templateId and returns that definition's label.
     */
    private static String findLabel(ItemEntry item) {
        try {
            if (item == null) {
                return null;
            }
            ItemDef def = GameAssets.findTileSet(item.templateId);
            if (def == null || def.label == null) {
                return null;
            }
            return def.label;
        } catch (Exception e) {
            // Any lookup failure becomes null, so one bad entry is skipped instead of ending the
            // scan.
            return null;
        }
    }

    // XOR-decodes the packed data, then splits it into length-prefixed strings
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();

        for(int i = 0; i < chars.length; ++i) {
            int mask;
            // The mask repeats every seven characters and is combined with the key. For example,
            // character 8 uses 8 % 7 = 1, so it is XORed with key ^ 5250.
            switch(i % 7) {
                case 0:
                    mask = 2375;
                    break;
                case 1:
                    mask = 5250;
                    break;
                case 2:
                    mask = 10035;
                    break;
                case 3:
                    mask = 40040;
                    break;
                case 4:
                    mask = 65410;
                    break;
                case 5:
                    mask = 56936;
                    break;
                default:
                    mask = 53906;
                    break;
            }

            // The compound assignment narrows the int result back to a 16-bit char.
            chars[i] ^= key ^ mask;
        }

        int pos = 0;
        int index = offset;

        // Each record is one char giving a length, followed by that many chars. Records fill out
        // from offset upward, so out must have room for every record.
        while(pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Interning makes equal decoded strings share one instance.
            out[index] = (new String(chars, pos, length)).intern();
            pos += length;
            index++;
        }

    }

    public static void clears() {
    }

}
