/*
 * Draws a text status block for the current MapWalker near the bottom of the screen. drawInfo is
 * the entry point. It places a badge after the measured width of a title string, then adds up to
 * seven optional lines, one per FlagStore flag, and ends with one line that is always drawn, built
 * from formatPeak and formatCapacity. All label text comes from stringTable, which cinitclone and
 * decodeTable fill when the class loads. formatPeak keeps peakValue from call to call, so its
 * percentage depends on earlier readings.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class StatusPainter {
    /**
     * The highest reading formatPeak has seen. It starts at zero, and nothing in this class lowers
     * it once set.
     */
    private static int peakValue;
    private static String[] stringTable;

    static {
        Static.regClass(6);
        cinitclone();
    }

    /**
     * Returns without drawing when there is no current menu. Otherwise it also writes hudMode on
     * the walker each time it runs.
     */
    public static void drawInfo(Graphics g) {
        MapWalker walker = Game3.display.currentMenu;
        if (walker == null) {
            return;
        }
        walker.hudMode = (short) (555 - 549);
        // balance, progress and progressLimit are read once before drawing, for the two number
        // lines that use formatNumber.
        long sel = walker.balance;
        long ac = walker.progress;
        long sx = walker.progressLimit;
        // hmob starts a fixed distance above the bottom of the screen. Each drawn line adds
        // lineStep before drawing, so the first line sits one step lower, and a skipped flag
        // leaves no gap.
        int hmob = GameScreen2.screen.getHeight() - (0x283 ^ 0x28b);
        int lineStep = 0x1a1 ^ 0x1ac;
        String strHp = new StringBuffer().append(stringTable[0x1ce ^ 3 ^ (0x1a5 ^ 0x68)]).append(walker.title).append(stringTable[(1251 - 440 ^ 0x13d) - (0x2ba ^ 0x3af) ^ (0x2db ^ 0x3db)]).append(walker.getTitleDetail())
                .toString();
        // the measured text only sets where the badge is drawn
        int x1m = (691 - 291 ^ 0x1b5) + BitmapFont.fontMedium.measureWidth(strHp) + (918 - 461 ^ 0x1ca);
        BitmapFont.fontMedium.drawString(g, new StringBuffer().append(stringTable[(1191 - 259 ^ 0x106) - (1067 - 395)]).append(walker.badge)
                .toString(), x1m, GameScreen2.screen.getHeight() - (0x47 ^ 0x4e), 427 - 278 ^ 0x95);
        // Each optional line is drawn only if its FlagStore flag is set, and the lines always
        // appear in this order.
        if (FlagStore.isFlagSet(699 - 699)) {
            BitmapFont.fontSmall.drawString(g, new StringBuffer().append(stringTable[(929 - 190 ^ 0x90) - (0xc2 ^ 0x62) ^ 485 - 21])
                    .append(walker.getStatusLine()).toString(), 870 - 869, hmob += lineStep, 0x132 ^ 0x132);
        }
        if (FlagStore.isFlagSet(711 ^ 710)) {
            BitmapFont.fontSmall.drawString(g,
                    new StringBuffer().append(stringTable[541 - 149 - (0xfc ^ 0x4d) ^ 1086 - 875])
                            .append(walker.primaryStat).toString(),
                    478 - 473 ^ 4, hmob += lineStep, 456 - 270 ^ 0xba);
        }
        if (FlagStore.isFlagSet(781 ^ 783)) {
            BitmapFont.fontSmall.drawString(g,
                    new StringBuffer().append(stringTable[(0x3ab ^ 0x295) - (0xbd ^ 0x184)])
                            .append(walker.secondaryStat).toString(),
                    413 - 401 ^ 0xd, hmob += lineStep, 600 - 338 ^ 0x106);
        }
        if (FlagStore.isFlagSet(550 - 547)) {
            // Lines in the form "current / maximum" put one label before each value.
            BitmapFont.fontSmall.drawString(g,
                    new StringBuffer().append(stringTable[789 - 76 ^ (1227 - 489 ^ 0x2d)]).append(walker.currentPoints)
                            .append(stringTable[(523 - 9 ^ 0x1a6) - (469 - 25) ^ (0xb5 ^ 0x15a)]).append(walker.maxPoints)
                            .toString(),
                    0x1e8 ^ 0x1e9, hmob += lineStep, 658 - 356 ^ 0x12e);
        }
        if (FlagStore.isFlagSet(485 - 188 ^ 0x12d)) {
            BitmapFont.fontSmall.drawString(g,
                    new StringBuffer()
                            .append(stringTable[(0x320 ^ 0x34b) - (0x3dd ^ 0x3be)]).append(walker.currentReserve)
                            .append(stringTable[549 - 229 - (712 - 405 ^ 0x1bb) ^ (0x1f9 ^ 0x146)])
                            .append(walker.maxReserve).toString(),
                    0x2d7 ^ 0x2d6, hmob += lineStep, 232 - 134 ^ 0x62);
        }
        if (FlagStore.isFlagSet(358 - 311 ^ 0x2a)) {
            BitmapFont.fontSmall.drawString(g,
                    new StringBuffer().append(stringTable[(317 - 100 ^ 0x195) - (216 - 67 ^ 0x1d7) ^ 680 - 677])
                            .append(Game3.formatNumber(sel)).toString(),
                    112 - 111, hmob += lineStep, 0x28d ^ 0x28d);
        }
        if (FlagStore.isFlagSet(635 - 629)) {
            BitmapFont.fontSmall.drawString(g, new StringBuffer()
                    .append(stringTable[0x15c ^ 0x374 ^ 731 - 185]).append(Game3.formatNumber(ac))
                    .append(stringTable[0x1f7 ^ 0x10e ^ 1042 - 800]).append(Game3.formatNumber(sx)).toString(), 97 - 96, hmob += lineStep, 559 - 559);
        }
        // This last line is drawn whatever the flags are. Either part may be the fallback string
        // if its formatter caught an exception.
        BitmapFont.fontSmall.drawString(g,
                new StringBuffer().append(stringTable[470 - 258 - (504 - 294 ^ 0x1a)])
                        .append(formatPeak(walker))
                        .append(stringTable[(240 - 173 ^ 0x1b6) - (377 - 238 ^ 0xd2) ^ (364 - 137 ^ 0x172)])
                        .append(formatCapacity(walker)).toString(),
                0x24 ^ 0x25, hmob += lineStep, 714 - 263 ^ 0x1c3);
    }

    /**
     * Divides the usage reading by mode times a fixed factor and clamps the result to a range
     * before adding a suffix. If mode gives a max of zero or less, a fixed ratio is used instead
     * of dividing.
     */
    private static String formatUsage(MapWalker self) {
        try {
            int cur = self.getUsage();
            int max = self.mode * (0x101 ^ 0x12b);
            int ratio;
            if (max > 0) {
                ratio = (0xe4 ^ 0x80) * cur / max;
            } else {
                ratio = 608 - 163 ^ 0x1bd;
            }
            int percent = ratio;
            if (percent < 0) {
                percent = 0;
            }
            if (percent > (932 - 140 ^ 0xff)) {
                percent = 0x38c ^ 0x6b;
            }
            return new StringBuffer().append(percent).append(stringTable[(0x1e0 ^ 0xa4) - (972 - 662)]).toString();
        } catch (Exception e) {
            return stringTable[777 - 289 ^ 0x105 ^ 1169 - 943];
        }
    }

    /**
     * Clamps the walker's reading between zero and a fixed ceiling and adds a suffix. If the
     * getter throws, a fixed string is returned instead.
     */
    private static String formatCount(MapWalker self) {
        try {
            int count = self.getReading();
            if (count < 0) {
                count = 68 - 4 ^ 0x40;
            }
            if (count > (0x2c5 ^ 0x2a1)) {
                count = 0x2d0 ^ 0x2b4;
            }
            return new StringBuffer().append(count).append(stringTable[(715 - 432 ^ 0x65) - (904 - 490 ^ 0x1c9) ^ (677 - 370 ^ 0x1a)]).toString();
        } catch (Exception e) {
            return stringTable[1258 - 601 - (0x142 ^ 0x3c0)];
        }
    }

    private static String formatPeak(MapWalker self) {
        int ratio;
        try {
            // Negative readings are raised to a floor before they touch peakValue.
            int count = self.getReading();
            if (count < 0) {
                count = 534 - 476 ^ 0x3a;
            }
            // remember the highest reading seen so far as the 100% mark
            if (peakValue <= 0) {
                peakValue = count;
            }
            if (count > peakValue) {
                peakValue = count;
            }
            if (peakValue > 0) {
                // Example: with peakValue 80 and count 40, the ratio is 100*40/80 = 50. On the
                // first call peakValue takes the count, so any positive first reading shows 100.
                ratio = (351 - 251) * count / peakValue;
            } else {
                // A peak of zero, meaning every reading so far was zero, would make the division
                // fail, so a fixed ratio is used instead.
                ratio = 0x383 ^ 0x383;
            }
            int percent = ratio;
            if (percent < 0) {
                percent = 223 - 223;
            }
            if (percent > (0x282 ^ 0x2e6)) {
                percent = 512 - 377 ^ 0xe3;
            }
            // The result has the form count, label, percent, label.
            return new StringBuffer().append(count).append(stringTable[299 - 74 - (620 - 411)]).append(percent).append(stringTable[(0x137 ^ 0xa2) - (251 - 96 ^ 0x8c) ^ (0xf9 ^ 0x196)]).toString();
        } catch (Exception e) {
            return stringTable[(0x381 ^ 0x1d5) - (571 - 406 ^ 0xf0) ^ (545 - 383 ^ 0x14f)];
        }
    }

    /**
     * Gives used, capacity and their percentage. capacity is mode times a fixed factor, and when
     * that is not positive a fixed ratio is used instead.
     */
    private static String formatCapacity(MapWalker self) {
        int ratio;
        try {
            int used = self.getUsage();
            int capacity = self.mode * (0xe0 ^ 0xca);
            if (capacity > 0) {
                ratio = (258 - 158) * used / capacity;
            } else {
                ratio = 0x8d ^ 0x8d;
            }
            int percent = ratio;
            if (percent < 0) {
                percent = 0x1a1 ^ 0x1a1;
            }
            // Clamps the percentage to a fixed range so that a usage above capacity still gives a
            // bounded value.
            if (percent > 1264 - 265) {
                percent = 1682 - 683;
            }
            return new StringBuffer().append(used).append(stringTable[(402 - 150 ^ 0x167) - (529 - 313 ^ 0x197) ^ (347 - 39 ^ 0x17f)]).append(capacity)
                    .append(stringTable[1087 - 159 - (0x21d ^ 0x18d)]).append(percent).append(stringTable[0xfe ^ 0x74 ^ (575 - 156 ^ 0x138)])
                    .toString();
        } catch (Exception e) {
            return stringTable[1228 - 315 ^ 0x4f ^ (1126 - 200 ^ 0x53)];
        }
    }

    /**
     * Creates stringTable at its fixed size before decodeTable writes into it from the given start
     * slot.
     */
    public static void cinitclone() {
        stringTable = new String[1058 - 373 - (0x3e2 ^ 0x202) ^ (0xd0 ^ 9)];
        decodeTable("", (45300 - 230 ^ 0x17d) - (0x2f6 ^ 0x127), stringTable, 1159 - 508 - (0x35c ^ 0x1d7));
        "".toCharArray()[519 - 500] ^= 1796 - 697;
        int packed = (0xb2 ^ 0x19c2) << 219 - 203 | 32745 - 772;
    }

    public static void clears() {
    }

    private static int pickFactor(int key) {
        switch (key) {
            case 1:
                return 359 ^ 358;
            case 2:
                return 287 - 182 ^ 0x6b;
            case 3:
                return 532 - 434 ^ 0x61;
            case 4:
                return 305 - 301;
            case 5:
                return 109 - 104;
            default:
                return 539 ^ 539;
        }
    }

    /**
     * Works like ItemUseAction.decodeStrings, with its own set of seven keys. dest must have room
     * for every length-prefixed entry after index.
     */
    private static void decodeTable(String str, int seed, String[] dest, int index) {
        char[] chars = str.toCharArray();
        // XOR every char with the seed and a key that repeats every seven positions
        for (int pos = 13 - 13; pos < chars.length; pos++) {
            int key;
            switch (pos % (14 - 13 ^ 6)) {
                case 0:
                    key = 0xf1 ^ 0x2541;
                    break;
                case 1:
                    key = 0x1ec ^ 0x131b;
                    break;
                case 2:
                    key = 63 ^ 0x36c9;
                    break;
                case 3:
                    key = 0x29c ^ 0xeea;
                    break;
                case 4:
                    key = 0x9e ^ 0x3c3e;
                    break;
                case 5:
                    key = 37579 - 309;
                    break;
                default:
                    key = 41053 - 80;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (seed ^ key));
        }
        // the decoded data is a run of length-prefixed strings
        int offset = 270 - 240 ^ 0x1e;
        int slot = index;
        while (offset < chars.length) {
            char length = chars[offset];
            offset++;
            dest[slot] = new String(chars, offset, length).intern();
            offset += length;
            slot++;
        }
    }
}
