/*
 * Finds items in the current item list whose template title contains one of the configured
 * keywords and whose grade is -1, then sends one request for each match from a background thread.
 * startOnce or start5 set the shared running flag and start a thread whose run calls flushQueue
 * and clears the flag when it finishes, so later start calls return early while a pass is in
 * progress. The keyword table is built once in the static initializer through decodeStrings and
 * initKeywords, and both matchesKeyword and buildKeywordString read it.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

/**
 * Instances carry no fields of their own; every piece of state is static, so separate instances
 * share the same flag and keyword table.
 */
public final class BackgroundSender implements Action, Runnable {

    /**
     * Filled by initKeywords with 81 entries; readers skip null and blank entries, so such slots
     * never match and never reach the joined string.
     */
    public static String[] keywords;
    /**
     * Volatile so that the reset made on the worker thread in run is seen by the next caller of
     * start5 or startOnce.
     */
    private static volatile boolean running;
    /**
     * Decoded string table written by decodeStrings and indexed by initKeywords when it builds the
     * keyword list.
     */
    private static String[] rawStrings;

    /**
     * Instance form of startOnce that runs this object rather than a new one; it shares the same
     * flag, so either entry blocks the other while a pass runs.
     */
    public final void start5() {
        if (running) return;
        // The expression evaluates to 1 != 0, so the flag becomes true before the thread starts
        // and a second call made during startup returns early.
        running = (395 - 154 ^ 0xf0) != 0;
        try {
            new Thread(this).start();
        } catch (Exception ex) {
            // If the thread cannot be created, the flag is put back to false so a later call can
            // try again.
            running = 708 - 708 != 0;
        }
    }

    public final void run() {
        try {
            BackgroundSender.flushQueue();
        } finally {
            // The finally block clears the flag even when an Error escapes flushQueue, which
            // catches only Exception.
            running = 92 - 92 != 0;
        }
    }

    /**
     * Sleeps for the given time and swallows InterruptedException, so an interrupt shortens the
     * pause but never stops the send loop.
     */
    private static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception ex) {}
    }

    /**
     * Works in two passes: it first collects matches into a private Vector, then sends them, so
     * the slow send loop walks its own list rather than Actor.items.
     */
    public static void flushQueue() {

        try {
            // The pass ends without sending anything when there is no display, no current screen,
            // or an empty item list.
            if (Game.display == null || Game.display.current == null
                    || Actor.items == null || Actor.items.size() == 0) {
                return;
            }

            Vector pending = new Vector();
            for (int i = 0x16f ^ 0x16f; i < Actor.items.size(); i++) {
                Object obj = Actor.items.elementAt(i);
                // instanceof is false for null, so null entries and entries of other types are
                // both skipped here.
                if (!(obj instanceof ShopItem)) continue;

                ShopItem item = (ShopItem) obj;
                if (item == null) continue;

                // Items whose template cannot be resolved, or whose title is empty, are skipped.
                String name = BackgroundSender.resolveName(item);
                if (name == null || name.length() == 0) continue;

                // Kiểm tra theo keyword list
                if (!BackgroundSender.matchesKeyword(name)) continue;

                // grade == -1
                if (item.grade != (163 - 343 ^ 0xb3)) continue;

                // Only items that pass the type, name, keyword and grade checks reach the send
                // loop.
                pending.addElement(item);
            }

            for (int i = 103 - 103; i < pending.size(); i++) {
                ShopItem item = (ShopItem) pending.elementAt(i);
                if (item == null) continue;
                try {
                    // Each request passes the item's count field; if a send throws, that item's
                    // sleep is skipped and the loop goes on. Three successful sends take at least
                    // about 900 ms.
                    PacketSender2.getInstance().sendItemRequest(item.count);
                    sleepQuietly(300L);
                } catch (Exception ex) {}
            }
        } catch (Exception ex) {
            // Any other failure is printed, and the rest of that pass is abandoned.
            ex.printStackTrace();
        }
    }

    /**
     * Bắt đầu background sender ngay lập tức nếu chưa chạy.
     */
    public static void startOnce() {
        // Static entry point that starts a fresh instance. It shares the flag with start5, and
        // 0x62 ^ 0x63 is 1, so the flag is set to true.
        if (running) return;
        running = (0x62 ^ 0x63) != 0;
        try {
            new Thread(new BackgroundSender()).start();
        } catch (Exception ex) {
            // The expression evaluates to 0 != 0, which is false, so a failed start leaves the
            // sender able to be started again.
            running = (885 - 437 ^ 0x1c0) != 0;
        }
    }

    /**
     * Ghép tất cả keyword thành chuỗi phân cách bằng dấu :
     */
    public static String joinKeywords() {
        // Delegates to buildKeywordString, which produces the same result.
        return BackgroundSender.buildKeywordString();
    }
    /**
     * Trims each entry, skips null or blank ones and joins the rest. For example, {" a ", null,
     * "b"} gives "a:b"; when no entry is usable the result is an empty string.
     */
    public static String buildKeywordString() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 699 - 699; i < keywords.length; i++) {
            String s = keywords[i];
            if (s == null || s.trim().length() == 0) continue;
            // The separator is appended only before the second and later entries, so the result
            // has no leading or trailing colon.
            if (buffer.length() > 0) buffer.append((char)(0x264 ^ 0x25e));
            buffer.append(s.trim());
        }
        return buffer.toString();
    }

    /**
     * Case-insensitive substring test against every keyword, returning true at the first hit. For
     * example, "Big Sword" with the keyword "sword" gives "big sword".indexOf("sword") = 4, so the
     * result is true.
     */
    public static boolean matchesKeyword(String text) {
        // Null text never matches; the expression evaluates to 0 != 0.
        if (text == null) return (556 - 213 ^ 0x157) != 0;
        String lower = text.trim().toLowerCase();
        // Text that is empty after trimming never matches, even though every string contains the
        // empty string.
        if (lower.length() == 0) return 817 - 817 != 0;

        for (int i = 0xbf ^ 0xbf; i < keywords.length; i++) {
            String keyword = keywords[i];
            if (keyword == null) continue;
            String lowerKeyword = keyword.trim().toLowerCase();
            if (lowerKeyword.length() == 0) continue;
            // 959 - 960 is -1, the value indexOf returns when the keyword is absent.
            if (lower.indexOf(lowerKeyword) != 959 - 960) {
                return (452 - 35 ^ 0x1a0) != 0;
            }
        }
        // The expression is 0 != 0, so the method returns false when no keyword occurs in the
        // text.
        return (385 - 324 ^ 0x3d) != 0;
    }

    // -----------------------------------------------------------------------
    // Internal helpers
    // -----------------------------------------------------------------------

    private static String resolveName(ShopItem item) {
        // Looks up the template by templateId through GameResources.findTileSetById and returns
        // its title. A missing template, a null title or any exception from the lookup yields
        // null, which the caller treats as "skip".
        try {
            if (item == null) return null;
            ItemData2 template = GameResources.findTileSetById(item.templateId);
            if (template == null || template.title == null) return null;
            return template.title;
        } catch (Exception ex) {
            return null;
        }
    }

    // -----------------------------------------------------------------------
    // Keyword table
    // -----------------------------------------------------------------------

    public static void initKeywords() {
        // rawStrings is allocated before decoding, because decodeStrings writes into existing
        // slots and does not grow the array.
        BackgroundSender.rawStrings = new String[0x2e3 ^ 0x264 ^ (0x224 ^ 0x2ef)];
        // The last argument evaluates to 688 - 688 = 0, so decoded strings are stored from slot 0
        // upward.
        BackgroundSender.decodeStrings("",
                0x27 ^ 0x2da ^ (0x20d ^ 0x1356),
                BackgroundSender.rawStrings,
                (982 - 337 ^ 0x35) - (0x55 ^ 0x2e5));

        char[] unused0 = "".toCharArray();
        unused0[929 - 921] ^= 19882 - 710;
        int unusedSeed = 16491 - 297 << (0x8b ^ 0x9b) | 7482 - 489 ^ 0xfd;

        // The list has 782 - 701 = 81 slots. Each following line copies one rawStrings slot into
        // one list slot, and both indexes are constant expressions.
        String[] list = new String[782 - 701];
        list[530 - 388 ^ 0x8e] = BackgroundSender.rawStrings[(1194 - 296 ^ 0x116) - (0xcd ^ 0x22) ^ (0x382 ^ 0x227)];
        list[912 - 911]       = BackgroundSender.rawStrings[958 - 52 ^ 0x5c ^ (0x116 ^ 0x2c1)];
        list[0x1d9 ^ 0x1db]   = BackgroundSender.rawStrings[0x83 ^ 0x237 ^ (1180 - 323 ^ 0x1ef)];
        list[697 - 694]        = BackgroundSender.rawStrings[0x41 ^ 0x228 ^ 840 - 222];
        list[211 - 162 ^ 0x35] = BackgroundSender.rawStrings[1742 - 792 - (1834 - 888)];
        list[821 - 816]        = BackgroundSender.rawStrings[141 - 78 ^ (549 - 361 ^ 0x86)];
        list[461 - 455]        = BackgroundSender.rawStrings[1657 - 840 - (1757 - 946)];
        list[520 - 83 ^ 0x1b2] = BackgroundSender.rawStrings[723 - 338 - (925 - 785) ^ (0x3d4 ^ 0x326)];
        list[0x2fc ^ 0x2f4]    = BackgroundSender.rawStrings[(9 ^ 0x24) - (428 - 124 ^ 0x114) ^ (750 - 383 ^ 0x16e)];
        list[0x148 ^ 0x141]    = BackgroundSender.rawStrings[0x38e ^ 0x3ca ^ (0x10f ^ 0x142)];
        list[538 - 528]        = BackgroundSender.rawStrings[(0x2a8 ^ 0x3f4) - (698 - 360)];
        list[0x2c2 ^ 0x2c9]    = BackgroundSender.rawStrings[1304 - 621 - (893 - 221)];
        list[0x31e ^ 0x312]    = BackgroundSender.rawStrings[761 - 326 ^ 0x1c2 ^ (257 - 83 ^ 0xd3)];
        list[632 - 456 ^ 0xbd] = BackgroundSender.rawStrings[(901 - 407 ^ 0x65) - (0x202 ^ 0x2e9) ^ (434 - 307 ^ 0xd2)];
        list[149 - 51 ^ 0x6c]  = BackgroundSender.rawStrings[(517 - 139 ^ 0x1a7) - (281 - 44 ^ 0x22)];
        list[0x156 ^ 0x159]    = BackgroundSender.rawStrings[215 - 202 ^ (0xfd ^ 0xff)];
        list[121 - 105]        = BackgroundSender.rawStrings[0xc7 ^ 0x77 ^ (522 - 498 ^ 0xb8)];
        list[301 - 298 ^ 0x12] = BackgroundSender.rawStrings[1159 - 807 - (960 - 864) ^ (0x1c1 ^ 0xd0)];
        list[0x303 ^ 0x311]    = BackgroundSender.rawStrings[0x19b ^ 0xc5 ^ 908 - 576];
        list[673 - 246 ^ 0x1b8]= BackgroundSender.rawStrings[1362 - 661 - (470 - 358 ^ 0xce) ^ (0x219 ^ 0x3f5)];
        list[746 - 726]        = BackgroundSender.rawStrings[0x1b6 ^ 0x112 ^ 625 - 449];
        list[835 - 814]        = BackgroundSender.rawStrings[1758 - 776 ^ (0x150 ^ 0x293)];
        list[0x387 ^ 0x391]    = BackgroundSender.rawStrings[513 - 43 - (445 - 320 ^ 0x176) ^ (657 - 254 ^ 0x14e)];
        list[0x29a ^ 0x28d]    = BackgroundSender.rawStrings[465 - 104 ^ (549 - 126 ^ 0xd9)];
        list[0x3bf ^ 0x3a7]    = BackgroundSender.rawStrings[1424 - 649 ^ (1099 - 116 ^ 0xc8)];
        list[895 - 870]        = BackgroundSender.rawStrings[1310 - 429 ^ 0x95 ^ (0x127 ^ 0x2da)];
        list[647 - 483 ^ 0xbe] = BackgroundSender.rawStrings[997 - 441 ^ 0x40 ^ (0xe7 ^ 0x291)];
        list[774 - 379 ^ 0x190]= BackgroundSender.rawStrings[(0x118 ^ 0x24) - (0xfa ^ 0xc4) ^ (0x3ca ^ 0x32f)];
        list[506 - 95 ^ 0x187] = BackgroundSender.rawStrings[(0x4c ^ 0x279) - (712 - 498 ^ 0x26) ^ (0x77 ^ 0x12e)];
        list[310 - 296 ^ 0x13] = BackgroundSender.rawStrings[881 - 323 ^ 0x6b ^ 1480 - 880];
        list[0x1e4 ^ 0x1fa]    = BackgroundSender.rawStrings[(0x3db ^ 0x44) - (0x2a6 ^ 0x138)];
        list[0xe9 ^ 0xf6]      = BackgroundSender.rawStrings[(649 - 78 ^ 0xe) - (0x1ee ^ 0x42) ^ (0x67 ^ 0xec)];
        list[331 - 299]        = BackgroundSender.rawStrings[1263 - 998 - (0x1de ^ 0x1e4) ^ 1044 - 841];
        list[910 - 495 ^ 0x1be]= BackgroundSender.rawStrings[584 - 579 ^ (0x56 ^ 0x53)];
        list[819 - 459 ^ 0x14a]= BackgroundSender.rawStrings[(0x229 ^ 0x343) - (96 - 15) ^ (422 - 133 ^ 0x26)];
        list[0x394 ^ 0x3b7]    = BackgroundSender.rawStrings[414 - 409 ^ (751 - 324 ^ 0x1b1)];
        list[283 - 24 ^ 0x127] = BackgroundSender.rawStrings[(0x341 ^ 0x219) - (0x2fd ^ 0x3c5)];
        list[217 - 180]        = BackgroundSender.rawStrings[916 - 460 ^ 0x2d ^ (0x18e ^ 0x4a)];
        list[0x1ed ^ 0x1cb]    = BackgroundSender.rawStrings[1858 - 913 - (0x1ab ^ 0x224)];
        list[0x348 ^ 0x36f]    = BackgroundSender.rawStrings[(0x2dd ^ 0x24d) - (537 - 211 ^ 0x12b)];
        list[0x20d ^ 0x225]    = BackgroundSender.rawStrings[837 - 155 ^ 0x1ee ^ (0x31 ^ 0x351)];
        list[0x21b ^ 0x232]    = BackgroundSender.rawStrings[(0x2b0 ^ 0x1f2) - (761 - 13 ^ 0x1f1)];
        list[244 - 213 ^ 0x35]  = BackgroundSender.rawStrings[(1342 - 397 ^ 0x12d) - (834 - 431 ^ 0xad) ^ (626 - 233 ^ 0xf1)];
        list[0x254 ^ 0x27f]    = BackgroundSender.rawStrings[585 - 140 ^ (0x31a ^ 0x280)];
        list[45 - 1]            = BackgroundSender.rawStrings[1053 - 346 - (725 - 355 ^ 0x6d) ^ (0x126 ^ 0xaa)];
        list[472 - 231 ^ 0xdc]  = BackgroundSender.rawStrings[656 - 322 ^ 1170 - 811];
        list[267 - 30 ^ 0xc3]   = BackgroundSender.rawStrings[957 - 685 - (0x35f ^ 0x3cc) ^ (0x6b ^ 0x3c)];
        list[0x20 ^ 0xf]        = BackgroundSender.rawStrings[702 - 306 ^ (509 - 408 ^ 0x1c2)];
        list[665 - 440 ^ 0xd1]  = BackgroundSender.rawStrings[1526 - 692 - (1005 - 674) ^ (484 - 261 ^ 0x104)];
        list[0x33 ^ 2]          = BackgroundSender.rawStrings[(1133 - 171 ^ 0x1e2) - (406 - 38 ^ 0xfc) ^ (397 - 51 ^ 0x1e3)];
        list[868 - 818]         = BackgroundSender.rawStrings[886 - 409 - (827 - 494 ^ 0xe2)];
        list[563 - 169 ^ 0x1b9] = BackgroundSender.rawStrings[(0x36f ^ 0x31c) - (0x56 ^ 0x12)];
        list[604 - 345 ^ 0x137] = BackgroundSender.rawStrings[(1121 - 180 ^ 0x2a) - (1320 - 467 ^ 2)];
        list[187 - 152 ^ 0x16]  = BackgroundSender.rawStrings[(0xd2 ^ 0x2be) - (0x358 ^ 0x2d3) ^ 236 - 28];
        list[0x3a0 ^ 0x396]     = BackgroundSender.rawStrings[(1192 - 191 ^ 0x54) - (0x89 ^ 0x302)];
        list[0x2fb ^ 0x2cc]     = BackgroundSender.rawStrings[(0x177 ^ 0x34f) - (0x218 ^ 0x3d7) ^ (0x309 ^ 0x353)];
        list[663 - 607]         = BackgroundSender.rawStrings[(0x1b8 ^ 0x16e) - (0xab ^ 0x96) ^ 388 - 215];
        list[76 - 19]           = BackgroundSender.rawStrings[(0x107 ^ 0x168) - (784 - 726)];
        list[907 - 433 ^ 0x1e0] = BackgroundSender.rawStrings[(730 - 115 ^ 0x41) - (349 - 261 ^ 0x1a8)];
        list[0x73 ^ 0x48]       = BackgroundSender.rawStrings[420 - 194 ^ 0xab ^ (671 - 231 ^ 0x1c6)];
        list[9 ^ 0x35]          = BackgroundSender.rawStrings[1284 - 713 - (804 - 78 ^ 0xd5)];
        list[787 - 726]         = BackgroundSender.rawStrings[891 - 443 ^ 0xb ^ (549 - 491 ^ 0x1f2)];
        list[0x167 ^ 0x159]     = BackgroundSender.rawStrings[1444 - 857 - (8 ^ 0x21a)];
        list[759 - 326 ^ 0x18e] = BackgroundSender.rawStrings[(0x32a ^ 0x176) - (6 ^ 0x224)];
        list[793 - 729]         = BackgroundSender.rawStrings[(1294 - 365 ^ 0x102) - (820 - 67 ^ 0x99)];
        list[416 - 58 ^ 0x127]  = BackgroundSender.rawStrings[1016 - 481 ^ 950 - 395];
        list[434 - 301 ^ 0xc7]  = BackgroundSender.rawStrings[490 - 151 - (49 - 14 ^ 0x16d) ^ (0x239 ^ 0x201)];
        list[0x262 ^ 0x221]     = BackgroundSender.rawStrings[1283 - 657 ^ (0xbc ^ 0x2f0)];
        list[477 - 372 ^ 0x2d]  = BackgroundSender.rawStrings[(914 - 429 ^ 0x125) - (485 - 356)];
        list[878 - 407 ^ 0x192] = BackgroundSender.rawStrings[413 - 339 ^ 0x16 ^ (0x117 ^ 0x10b)];
        list[0x326 ^ 0x360]     = BackgroundSender.rawStrings[(0x1de ^ 0x321) - (0x10c ^ 0x68) ^ (345 - 247 ^ 0x1b8)];
        list[453 - 67 ^ 0x1c5]  = BackgroundSender.rawStrings[(0x10f ^ 0xb4) - (0x2ce ^ 0x202) ^ (0x20d ^ 0x2a0)];
        list[0x92 ^ 0xda]       = BackgroundSender.rawStrings[(1017 - 281 ^ 0xdb) - (407 - 369 ^ 0x1de)];
        list[155 - 50 ^ 0x20]   = BackgroundSender.rawStrings[545 - 327 - (0x37 ^ 0xac) ^ (489 - 246 ^ 0x88)];
        list[590 - 303 ^ 0x155] = BackgroundSender.rawStrings[(865 - 472 ^ 0x9f) - (103 - 14) ^ (0x17a ^ 0x182)];
        list[639 - 289 ^ 0x115] = BackgroundSender.rawStrings[(0x2d3 ^ 0x75) - (1088 - 764) ^ 1013 - 721];
        list[0x1de ^ 0x192]     = BackgroundSender.rawStrings[1510 - 965 - (305 - 199 ^ 0x1b0)];
        list[0x2cb ^ 0x286]     = BackgroundSender.rawStrings[(622 - 180 ^ 0xa3) - (384 - 286) ^ (340 - 211 ^ 0x7e)];
        list[0x166 ^ 0x128]     = BackgroundSender.rawStrings[(0x3d ^ 0x125) - (0x3a8 ^ 0x367)];
        list[713 - 634]         = BackgroundSender.rawStrings[(920 - 326 ^ 0x145) - (753 - 36)];
        list[887 - 807]         = BackgroundSender.rawStrings[751 - 54 ^ 0xec ^ (1011 - 111 ^ 0x19a)];

       // keywords is replaced only after every list slot has been assigned.
       keywords = list;
       // The flag starts false after class loading, so the first start call actually launches a
       // thread.
       running = (0x3aa ^ 0x3aa) != 0;
    }

    /**
     * Codes 1 to 5 map to themselves, for example (175 - 109) ^ 0x43 = 66 ^ 67 = 1; any other code
     * maps to 0.
     */
    private static int mapCode(int code) {
        switch (code) {
            case 1: return 175 - 109 ^ 0x43;
            case 2: return 409 - 276 ^ 0x87;
            case 3: return 0x1e0 ^ 0x1e3;
            case 4: return 639 - 376 ^ 0x103;
            case 5: return 0x1ff ^ 0x1fa;
            default: return 618 - 618;
        }
    }

    // XOR-decodes the input, then splits it into length-prefixed strings stored in out from start on
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        // Works in two phases on one char array: first it XOR-unmasks every char in place, then it
        // reads the result as a sequence of length-prefixed records.
        char[] chars = encoded.toCharArray();
        for (int idx = 401 - 168 ^ 0xe9; idx < chars.length; idx++) {
            int mask;
            // The mask depends on the char position modulo 7. XOR is its own inverse, so applying
            // the same key and masks again restores the input.
            switch (idx % (33 - 26)) {
                case 0: mask = 0x89 ^ 0x9ce;   break;
                case 1: mask = 5517 - 293 ^ 0xea; break;
                case 2: mask = 0x1d5 ^ 0x26e6; break;
                case 3: mask = 40470 - 430;    break;
                case 4: mask = 65652 - 242;    break;
                case 5: mask = 0x376 ^ 0xdd1e; break;
                default: mask = 54099 - 105 ^ 0x78; break;
            }
            // The cast keeps the low 16 bits of the combined XOR.
            chars[idx] = (char)(chars[idx] ^ key ^ mask);
        }
        int idx = 473 - 409 ^ 0x40;
        int slot = start;
        while (idx < chars.length) {
            // Each record is one length char followed by that many chars. For example, the decoded
            // chars 2,'a','b',1,'c' yield "ab" and then "c".
            char len = chars[idx++];
            // out needs a free slot for every record from start onward. A length that runs past
            // the end of the array makes the String constructor throw.
            out[slot++] = new String(chars, idx, (int)len).intern();
            idx += (int)len;
        }
    }

    static {
        // Runs once when the class loads: it calls Static.regClass with 25 and then builds the
        // keyword table before any static method can read it.
        Static.regClass(25);
        BackgroundSender.initKeywords();
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    public static void clears() {}
}
