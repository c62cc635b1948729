/*
 * Draws a stats panel for the WalkingCharacter held in Game.display.currentMenu. It draws a label
 * line, then up to seven rows, each switched on by one OptionStore flag, then one row that is
 * always drawn. All text fragments come from a static table that the static initializer fills
 * through decodeStrings. The format helpers clamp derived percentages and fall back to a fixed
 * entry on any exception. formatMaxRatio keeps a running peak in maxLevel that is shared across
 * calls.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class StatsOverlay {
    /**
     * Peak amount seen by formatMaxRatio. Because it is static, it persists across frames and
     * characters. Once positive, it is only ever raised.
     */
    private static int maxLevel;

    public static void render(final Graphics graphics) {
        final WalkingCharacter t;
        // Nothing is drawn when no menu character is present.
        if ((t = Game.display.currentMenu) == null) {
            return;
        }
        // Rendering also sets the character's state to 6 on every call.
        t.state = (short) (555 - 549);
        final long lastTick = t.lastTick;
        final long originX = t.gridOriginX;
        final long originY = t.gridOriginY;
        // Rows start at y = height - 8, and each enabled row first adds 13, so switched-off rows
        // leave no gap. With only flags 0 and 3 on, those rows land at height - 8 + 13 and height
        // - 8 + 26.
        int n = GameWorld.canvas.getHeight() - (0x283 ^ 0x28b);
        final int n2 = 0x1a1 ^ 0x1ac;

        // Character name + rank
        final String text2;
        // The offset is 37 + text width + 3, which puts the label 40 pixels right of the measured
        // name-and-rank text.
        final int n3 = ((691 - 291 ^ 0x1b5) + BitmapFont.secondaryFont.stringWidth(text2 = StatsOverlay.strings[0x1ce ^ 3 ^ (0x1a5 ^ 0x68)] + t.name + StatsOverlay.strings[(1251 - 440 ^ 0x13d) - (0x2ba ^ 0x3af) ^ (0x2db ^ 0x3db)] + t
                .getRank())) + (918 - 461 ^ 0x1ca);
        // Drawn 9 pixels above the bottom edge, independent of the stat rows below.
        BitmapFont.secondaryFont.drawString(graphics, StatsOverlay.strings[(1191 - 259 ^ 0x106) - (1067 - 395)] + t.label, n3, GameWorld.canvas.getHeight() - (0x47 ^ 0x4e), 427 - 278 ^ 0x95);

        // Flags 0 through 6 gate the seven optional rows in the order they are drawn; every row is
        // at x = 1 with anchor 0.
        if (OptionStore.isFlagSet(699 - 699)) {
            BitmapFont.primaryFont.drawString(graphics, StatsOverlay.strings[(929 - 190 ^ 0x90) - (0xc2 ^ 0x62) ^ 485 - 21] + t.getHitPoints(), 870 - 869, n += n2, 0x132 ^ 0x132);
        }
        // HP current
        if (OptionStore.isFlagSet(0x2c7 ^ 0x2c6)) {
            BitmapFont.primaryFont.drawString(graphics, StatsOverlay.strings[541 - 149 - (0xfc ^ 0x4d) ^ 1086 - 875] + t.health, 478 - 473 ^ 4, n += n2, 456 - 270 ^ 0xba);
        }
        if (OptionStore.isFlagSet(0x30b ^ 0x309)) {
            BitmapFont.primaryFont.drawString(graphics, StatsOverlay.strings[(0x3ab ^ 0x295) - (0xbd ^ 0x184)] + t.timer, 413 - 401 ^ 0xd, n += n2, 600 - 338 ^ 0x106);
        }
        // Current/Max display
        if (OptionStore.isFlagSet(550 - 547)) {
            BitmapFont.primaryFont.drawString(graphics, StatsOverlay.strings[789 - 76 ^ (1227 - 489 ^ 0x2d)] + t.current + StatsOverlay.strings[(523 - 9 ^ 0x1a6) - (469 - 25) ^ (0xb5 ^ 0x15a)] + t.max, 0x1e8 ^ 0x1e9, n += n2, 658 - 356 ^ 0x12e);
        }
        // The flag index evaluates to 4 (297 ^ 301).
        if (OptionStore.isFlagSet(485 - 188 ^ 0x12d)) {
            BitmapFont.primaryFont.drawString(graphics, StatsOverlay.strings[(0x320 ^ 0x34b) - (0x3dd ^ 0x3be)] + t.doneCount + StatsOverlay.strings[549 - 229 - (712 - 405 ^ 0x1bb) ^ (0x1f9 ^ 0x146)] + t.totalCount, 0x2d7 ^ 0x2d6, n += n2, 232 - 134 ^ 0x62);
        }
        // Tick count
        if (OptionStore.isFlagSet(358 - 311 ^ 0x2a)) {
            // Gated by flag 5 (47 ^ 42); uses the lastTick value read at the start of render.
            BitmapFont.primaryFont.drawString(graphics, StatsOverlay.strings[(317 - 100 ^ 0x195) - (216 - 67 ^ 0x1d7) ^ 680 - 677] + Game.formatLong(lastTick), 112 - 111, n += n2, 0x28d ^ 0x28d);
        }
        // Position coordinates
        if (OptionStore.isFlagSet(635 - 629)) {
            BitmapFont.primaryFont.drawString(graphics, StatsOverlay.strings[0x15c ^ 0x374 ^ 731 - 185] + Game.formatLong(originX) + StatsOverlay.strings[0x1f7 ^ 0x10e ^ 1042 - 800] + Game.formatLong(originY), 97 - 96, n += n2, 559 - 559);
        }
        final int lastY;
        // Always drawn, one step below the last enabled row, joining formatMaxRatio and
        // formatDetail.
        BitmapFont.primaryFont.drawString(graphics, StatsOverlay.strings[470 - 258 - (504 - 294 ^ 0x1a)] + formatMaxRatio(t) + StatsOverlay.strings[(240 - 173 ^ 0x1b6) - (377 - 238 ^ 0xd2) ^ (364 - 137 ^ 0x172)] + formatDetail(t), 0x24 ^ 0x25, lastY = n + n2, 714 - 263 ^ 0x1c3);
    }

    /**
     * Gives getCurrent as a percentage of facing × 42, clamped to 0..999. A facing of 0 or less
     * gives 0 instead of dividing. For example, current 21 with facing 1 gives 2100 / 42 = 50.
     */
    private static String formatRatio(final WalkingCharacter t) {
        try {
            final int n = t.getCurrent();
            final int n2 = t.facing * (0x101 ^ 0x12b);
            int n3;
            if (n2 > 0) {
                n3 = n * (0xe4 ^ 0x80) / n2;
            } else {
                n3 = 608 - 163 ^ 0x1bd;
            }
            if (n3 < 0) {
                n3 = (0x108 ^ 0x108);
            }
            if (n3 > (932 - 140 ^ 0xff)) {
                n3 = (0x38c ^ 0x6b);
            }
            return String.valueOf(String.valueOf(n3)) + StatsOverlay.strings[(0x1e0 ^ 0xa4) - (972 - 662)];
        } catch (Exception ex) {
            return StatsOverlay.strings[777 - 289 ^ 0x105 ^ 1169 - 943];
        }
    }

    /**
     * Clamps getAmount into 0..100 and appends a table suffix; for example, -5 becomes 0 and 130
     * becomes 100.
     */
    private static String formatLevel(final WalkingCharacter t) {
        try {
            int amount = t.getAmount();
            if (amount < 0) {
                amount = 68 - 4 ^ 0x40;
            }
            if (amount > (0x2c5 ^ 0x2a1)) {
                amount = 0x2d0 ^ 0x2b4;
            }
            return String.valueOf(String.valueOf(amount)) + StatsOverlay.strings[(715 - 432 ^ 0x65) - (904 - 490 ^ 0x1c9) ^ (677 - 370 ^ 0x1a)];
        } catch (Exception ex) {
            return StatsOverlay.strings[1258 - 601 - (0x142 ^ 0x3c0)];
        }
    }

    private static String formatMaxRatio(final WalkingCharacter t) {
        try {
            int amount = t.getAmount();
            if (amount < 0) {
                amount = 534 - 476 ^ 0x3a;
            }
            // A non-positive maxLevel is seeded from the current amount, so the first call with an
            // amount above 0 reports 100.
            if (StatsOverlay.maxLevel <= 0) {
                StatsOverlay.maxLevel = amount;
            }
            if (amount > StatsOverlay.maxLevel) {
                StatsOverlay.maxLevel = amount;
            }
            int n;
            if (StatsOverlay.maxLevel > 0) {
                // Example: a first amount of 40 seeds maxLevel at 40 and gives 100. A later 30
                // gives 3000 / 40 = 75, and a later 50 raises maxLevel to 50 and gives 100.
                n = amount * (351 - 251) / StatsOverlay.maxLevel;
            } else {
                n = 0x383 ^ 0x383;
            }
            // The result is clamped to 0..100 whatever the arithmetic above produced.
            if (n < 0) {
                n = (223 - 223);
            }
            if (n > (0x282 ^ 0x2e6)) {
                n = (512 - 377 ^ 0xe3);
            }
            // Returns the clamped amount and the percentage, separated by table fragments.
            return String.valueOf(String.valueOf(amount)) + StatsOverlay.strings[299 - 74 - (620 - 411)] + n + StatsOverlay.strings[(0x137 ^ 0xa2) - (251 - 96 ^ 0x8c) ^ (0xf9 ^ 0x196)];
        } catch (Exception ex) {
            return StatsOverlay.strings[(0x381 ^ 0x1d5) - (571 - 406 ^ 0xf0) ^ (545 - 383 ^ 0x14f)];
        }
    }

    /**
     * Same percentage as formatRatio, but the result also carries the current value and the facing
     * × 42 base. For example, current 84 with facing 2 gives base 84 and 100.
     */
    private static String formatDetail(final WalkingCharacter t) {
        try {
            final int n = t.getCurrent();
            final int n2 = t.facing * (0xe0 ^ 0xca);
            int n3;
            if (n2 > 0) {
                n3 = n * (258 - 158) / n2;
            } else {
                n3 = 0x8d ^ 0x8d;
            }
            if (n3 < 0) {
                n3 = (0x1a1 ^ 0x1a1);
            }
            if (n3 > 1264 - 265) {
                n3 = (1682 - 683);
            }
            return String.valueOf(String.valueOf(n)) + StatsOverlay.strings[(402 - 150 ^ 0x167) - (529 - 313 ^ 0x197) ^ (347 - 39 ^ 0x17f)] + n2 + StatsOverlay.strings[1087 - 159 - (0x21d ^ 0x18d)] + n3 + StatsOverlay.strings[0xfe ^ 0x74 ^ (575 - 156 ^ 0x138)];
        } catch (Exception ex) {
            // Any exception while building the text returns a fixed table entry instead.
            return StatsOverlay.strings[1228 - 315 ^ 0x4f ^ (1126 - 200 ^ 0x53)];
        }
    }

    /**
     * Returns j for 1 through 5 and 0 for any other value.
     */
    private static int unitCost(final int j) {
        switch (j) {
            case 1:
                return 0x367 ^ 0x366;
            case 2:
                return 287 - 182 ^ 0x6b;
            case 3:
                return 532 - 434 ^ 0x61;
            case 4:
                return 305 - 301;
            case 5:
                return 109 - 104;
            default:
                return 0x31f ^ 0x31f;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(6);
        StatsOverlay.cinitclone();
    }

    // Unmasks the packed table, then splits it into entries of a length char followed by that many chars.
    private static void decodeStrings(final String s, final int seed, final String[] array2, final int start) {
        final char[] array3 = s.toCharArray();
        for (int j = 13 - 13; j < array3.length; ++j) {
            final char c;
            // 1 ^ 6 is 7, so j % 7 picks one of seven key chars, repeating every seven positions.
            switch (j % (14 - 13 ^ 6)) {
                case 0:
                    c = (char) (0xf1 ^ 0x2541); break;
                case 1:
                    c = (char) (0x1ec ^ 0x131b); break;
                case 2:
                    c = (char) (0x3f ^ 0x36c9); break;
                case 3: {
                    c = (char) (0x29c ^ 0xeea);
                    break;
                }
                case 4:
                    c = (char) (0x9e ^ 0x3c3e); break;
                case 5: {
                    c = (char) (37579 - 309);
                    break;
                }
                default:
                    c = (char) (41053 - 80);
            }
            array3[j] ^= seed ^ c;
        }
        int n2 = 270 - 240 ^ 0x1e;
        int n3 = start;
        while (n2 < array3.length) {
            // The length prefix is one char; entries fill consecutive slots from start, so the
            // table must have room for all of them.
            final int length = array3[n2++];
            array2[n3] = new String(array3, n2, length).intern();
            n2 += length;
            ++n3;
        }
    }

    public static void cinitclone() {
        // The table size evaluates to 20 and the start index below to 0.
        StatsOverlay.strings = new String[1058 - 373 - (0x3e2 ^ 0x202) ^ (0xd0 ^ 9)];
        decodeStrings("", (45300 - 230 ^ 0x17d) - (0x2f6 ^ 0x127), StatsOverlay.strings, 1159 - 508 - (0x35c ^ 0x1d7));
        ""
                .toCharArray()[519 - 500] ^= 1796 - 697;
        final int trash = (0xb2 ^ 0x19c2) << 219 - 203 | 32745 - 772;
    }

    public static void clears() {}
}
