/*
 * Paints a text overlay for the walker in GameState.display.currentMenu, and does nothing when
 * there is none. It writes a title line, then one row for each enabled FlagOption flag 0 to 6
 * (health, strength, defense, damage range, xp, a time value and grid position), and last a row
 * with peak and weight figures. Every label comes from the NON_TITLE table, which is filled when
 * the class loads. formatPeak keeps a running maximum in the static xpBucket, so its percentage
 * depends on earlier frames.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class StatusHud {
    public static void paint(Graphics g) {
        Walker walker = GameState.display.currentMenu;
        if (walker == null) {
            return;
        }

        // Painting writes mode 6 into the walker, so calling paint changes walker state as well as
        // drawing.
        walker.mode = 6;
        long move1 = walker.timeBase;
        long move2 = walker.gridX;
        long move3 = walker.gridY;

        int infoY = GameWorld.R.getHeight() - 8;
        int infoStep = 13;

        // This string is never drawn; it is only measured, and the title's x position is set from
        // its width.
        String title = NON_TITLE[0] + walker.slot + NON_TITLE[1] + walker.getTitle();
        // The title's x is 37 plus the measured width plus a 3-pixel gap; for a width of 50 that
        // is 90.
        BitmapFont.fontBold.drawText(g, NON_TITLE[2] + walker.title,
                37 + BitmapFont.fontBold.measureWidth(title) + 3,
                GameWorld.R.getHeight() - 9, 0);
        // Each enabled row adds 13 to infoY before drawing, so rows stack with no gaps for
        // disabled flags.
        if (FlagOption.getFlag(0)) {
            BitmapFont.fontLarge.drawText(g, NON_TITLE[3] + walker.getHealth(), 1, infoY += infoStep, 0);
        }
        if (FlagOption.getFlag(1)) {
            BitmapFont.fontLarge.drawText(g, NON_TITLE[4] + walker.strength, 1, infoY += infoStep, 0);
        }
        if (FlagOption.getFlag(2)) {
            BitmapFont.fontLarge.drawText(g, NON_TITLE[5] + walker.defense, 1, infoY += infoStep, 0);
        }
        if (FlagOption.getFlag(3)) {
            BitmapFont.fontLarge.drawText(g, NON_TITLE[6] + walker.minDamage + NON_TITLE[7] + walker.maxDamage, 1, infoY += infoStep, 0);
        }
        if (FlagOption.getFlag(4)) {
            BitmapFont.fontLarge.drawText(g, NON_TITLE[8] + walker.xp + NON_TITLE[7] + walker.xpNext, 1, infoY += infoStep, 0);
        }
        if (FlagOption.getFlag(5)) {
            BitmapFont.fontLarge.drawText(g, NON_TITLE[9] + GameState.formatLong(move1), 1, infoY += infoStep, 0);
        }
        if (FlagOption.getFlag(6)) {
            BitmapFont.fontLarge.drawText(g, NON_TITLE[10] + GameState.formatLong(move2) + NON_TITLE[11] + GameState.formatLong(move3),
                    1, infoY += infoStep, 0);
        }
        // This last row is always drawn, one step below the last enabled row, without updating
        // infoY.
        BitmapFont.fontLarge.drawText(g, NON_TITLE[12] + formatPeak(walker) + NON_TITLE[13] + formatStats(walker),
                1, infoY + infoStep, 0);
    }

    /**
     * Largest count seen so far by formatPeak, kept across frames and used as the 100% reference.
     */
    private static int xpBucket;
    private static int scaleFor(int key) {
        switch (key) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    private static String formatRatio(Walker walker) {
        try {
            int weightUsed = walker.getUsed();
            int weightMax = walker.facing7 * 42;
            int ratio = weightMax > 0 ? (weightUsed * 100) / weightMax : 0;
            if (ratio < 0) {
                ratio = 0;
            }
            if (ratio > 999) {
                ratio = 999;
            }
            return ratio + NON_TITLE[14];
        } catch (Exception ex) {
            return NON_TITLE[15];
        }
    }

    private static String formatCount(Walker walker) {
        try {
            int count = walker.getCount();
            if (count < 0) {
                count = 0;
            }
            if (count > 100) {
                count = 100;
            }
            return count + NON_TITLE[14];
        } catch (Exception ex) {
            return NON_TITLE[15];
        }
    }

    /**
     * Returns the current count plus that count as a percentage of the highest count seen. For
     * example, counts 40, 80 and 60 give 100, 100 and 75.
     */
    private static String formatPeak(Walker walker) {
        try {
            int count = walker.getCount();
            if (count < 0) {
                count = 0;
            }
            // While the peak is zero or below, it is seeded from the current count, so the first
            // nonzero reading reports 100%.
            if (xpBucket <= 0) {
                xpBucket = count;
            }
            if (count > xpBucket) {
                xpBucket = count;
            }
            // The division is guarded, so a zero peak gives 0% instead of throwing.
            int ratio = xpBucket > 0 ? (count * 100) / xpBucket : 0;
            if (ratio < 0) {
                ratio = 0;
            }
            if (ratio > 100) {
                ratio = 100;
            }
            return count + NON_TITLE[16] + ratio + NON_TITLE[17];
        } catch (Exception ex) {
            return NON_TITLE[18];
        }
    }

    /**
     * Reports used weight, capacity (facing7 times 42) and percent used, clamped to 0..999. For
     * example, facing7 2 gives capacity 84, and a used weight of 21 gives 25%.
     */
    private static String formatStats(Walker walker) {
        try {
            int weightUsed = walker.getUsed();
            int weightMax = walker.facing7 * 42;
            int ratio = weightMax > 0 ? (weightUsed * 100) / weightMax : 0;
            if (ratio < 0) {
                ratio = 0;
            }
            if (ratio > 999) {
                ratio = 999;
            }
            return weightUsed + NON_TITLE[7] + weightMax + NON_TITLE[16] + ratio + NON_TITLE[17];
        } catch (Exception ex) {
            return NON_TITLE[19];
        }
    }

    private static String[] NON_TITLE;

    static {
        Static.regClass(6);
        initStrings();
    }

    // Decodes the packed string table into dst starting at base.
    private static void fillStrings(String raw, int key, String[] dst, int base) {
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 9648;
                    break;
                case 1:
                    mask = 4855;
                    break;
                case 2:
                    mask = 14070;
                    break;
                case 3:
                    mask = 3190;
                    break;
                case 4:
                    mask = 15520;
                    break;
                case 5:
                    mask = 37270;
                    break;
                default:
                    mask = 40973;
                    break;
            }
            // Each char is XORed with the key and with one of seven masks chosen by its position
            // mod 7.
            chars[i] ^= (char) (key ^ mask);
        }
        int count = 0;
        // The decoded chars are length-prefixed runs: each run's first char gives its length, and
        // the chars that follow become one entry of dst.
        for (int i = 0; i < chars.length; count++) {
            int len = chars[i++];
            dst[base + count] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void initStrings() {
        NON_TITLE = new String[20];
        fillStrings("", 44450, NON_TITLE, 0);
        "".toCharArray()[19] ^= 1099;
        int code = 0x1970 << 16 | 31973;
    }

    public static void clearCache() {
    }
}
