/*
 * Draws a text status block near the bottom of the screen from the current map canvas. A
 * medium-font status line comes first, then small-font lines each gated by one option flag, then a
 * final line that is always drawn with the level range and the capacity use. Labels come from a
 * static string table filled once in the static initializer. formatRange keeps the highest level
 * seen in a static field shared across calls, so its percentage depends on earlier draws.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class StatusPanel {
    private static int peakValue = 0;
    private static String[] strings;

    /**
     * Returns without drawing when there is no map canvas; otherwise it also sets the canvas
     * statusMode to 6 as a side effect.
     */
    public static void drawStatus(Graphics graphics) {
        MapCanvas canvas;
        if ((canvas = Game.display.mapCanvas) == null) {
            return;
        }
        canvas.statusMode = 6;
        long money = canvas.money;
        long amountFrom = canvas.amountFrom;
        long amountTo = canvas.amountTo;
        // y advances by lineHeight before each small-font line, so the first line drawn sits at
        // screen height + 5 and the next at height + 18.
        int y = GameScreen2.screen.getHeight() - 8;
        int lineHeight = 13;
        String header = strings[0] + canvas.name + strings[1] + canvas.getNameSuffix();
        // The header is measured but not drawn here; its width only shifts the status text, so a
        // header 40 pixels wide puts the text at x = 80.
        int x = 37 + BitmapFont.fontMedium.measureWidth(header) + 3;
        BitmapFont.fontMedium.drawString(graphics, strings[2] + canvas.statusText, x,
                GameScreen2.screen.getHeight() - 9, 0);
        // Flags 0 to 6 each switch on one line; enabled lines stack in flag order, and a disabled
        // flag leaves no gap.
        if (OptionFlags.isFlagSet(0)) {
            BitmapFont.fontSmall.drawString(graphics,
                    strings[3] + canvas.getInfoLine(), 1,
                    y += lineHeight, 0);
        }

        if (OptionFlags.isFlagSet(1)) {
            BitmapFont.fontSmall.drawString(graphics,
                    strings[4] + canvas.mode, 1,
                    y += lineHeight, 0);
        }

        if (OptionFlags.isFlagSet(2)) {
            BitmapFont.fontSmall.drawString(graphics,
                    strings[5] + canvas.phase, 1,
                    y += lineHeight, 0);
        }

        if (OptionFlags.isFlagSet(3)) {
            BitmapFont.fontSmall.drawString(graphics,
                    strings[6] + canvas.used + strings[7] + canvas.capacity, 1,
                    y += lineHeight, 0);
        }

        if (OptionFlags.isFlagSet(4)) {
            BitmapFont.fontSmall.drawString(graphics,
                    strings[8] + canvas.loaded + strings[7] + canvas.total, 1,
                    y += lineHeight, 0);
        }

        if (OptionFlags.isFlagSet(5)) {
            BitmapFont.fontSmall.drawString(graphics,
                    strings[9] + Game.formatNumber(money), 1,
                    y += lineHeight, 0);
        }

        if (OptionFlags.isFlagSet(6)) {
            BitmapFont.fontSmall.drawString(graphics,
                    strings[10] + Game.formatNumber(amountFrom) + strings[11] + Game.formatNumber(amountTo), 1,
                    y += lineHeight, 0);
        }

        // Always drawn, below whichever optional lines were enabled.
        BitmapFont.fontSmall.drawString(graphics,
                strings[12] + formatRange(canvas) + strings[13] + formatDetail(canvas), 1,
                y += lineHeight, 0);
    }

    /**
     * Used capacity as a percentage of units × 42, clamped to 0..999; 63 used with 2 units (max
     * 84) gives 75. A non-positive max gives 0, and any exception returns strings[15].
     */
    private static String formatPercent(MapCanvas canvas) {
        try {
            int used = canvas.getUsedCapacity();
            int max = canvas.units * 42;
            int percent;
            if (max <= 0) {
                percent = 0;
            } else {
                percent = used * 100 / max;
            }

            if (percent < 0) {
                percent = 0;
            }

            if (percent > 999) {
                percent = 999;
            }

            return percent + strings[14];
        } catch (Exception e) {
            return strings[15];
        }
    }

    /**
     * Level clamped to 0..100 plus a suffix, or strings[15] if reading the level throws.
     */
    private static String formatLevel(MapCanvas canvas) {
        try {
            int level = canvas.getLevel();
            if (level < 0) {
                level = 0;
            }

            if (level > 100) {
                level = 100;
            }

            return level + strings[14];
        } catch (Exception e) {
            return strings[15];
        }
    }

    // Shows the level together with its share of the highest level seen so far.
    private static String formatRange(MapCanvas canvas) {
        try {
            int level = canvas.getLevel();
            if (level < 0) {
                level = 0;
            }

            // A peak of zero or below is replaced by the current level, so the first call reports
            // 100 percent when the level is positive.
            if (peakValue <= 0) {
                peakValue = level;
            }

            // The peak only ever rises; a lower level later shows a smaller share.
            if (level > peakValue) {
                peakValue = level;
            }

            int percent;
            if (peakValue <= 0) {
                percent = 0;
            } else {
                // With a peak of 80 and a level of 60 this gives 75.
                percent = level * 100 / peakValue;
            }

            if (percent < 0) {
                percent = 0;
            }

            if (percent > 100) {
                percent = 100;
            }

            return level + strings[16] + percent + strings[17];
        } catch (Exception e) {
            return strings[18];
        }
    }

    /**
     * Same percentage as formatPercent, returned with the raw used and max values; 3 units give a
     * max of 126.
     */
    private static String formatDetail(MapCanvas canvas) {
        try {
            int used = canvas.getUsedCapacity();
            int max = canvas.units * 42;
            int percent;
            if (max <= 0) {
                percent = 0;
            } else {
                percent = used * 100 / max;
            }

            if (percent < 0) {
                percent = 0;
            }

            if (percent > 999) {
                percent = 999;
            }

            return used + strings[7] + max + strings[16] + percent + strings[17];
        } catch (Exception e) {
            return strings[19];
        }
    }

    static {
        // Registers the class, then fills the string table, which must exist before drawStatus
        // reads it.
        Static.regClass(6);
        cinitclone();
    }

    // Unmasks the packed data, then splits it into length-prefixed strings.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int mask;
            // The mask depends on the position modulo 7 and is XORed together with the key into
            // each char.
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
            }

            chars[i] ^= key ^ mask;
        }

        int pos = 0;

        // Each chunk starts with one char holding its length; a length char of 3 takes the next 3
        // chars as one string and moves pos forward by 4. Strings fill out from offset upward.
        for (int index = offset; pos < chars.length; ++index) {
            int length = chars[pos++];
            out[index] = new String(chars, pos, length).intern();
            pos += length;
        }

    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int indexOrZero(int value) {
        switch (value) {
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

    public static void clears() {
    }

    public static void cinitclone() {
        // Twenty slots, matching indices 0 to 19 used by the formatters.
        strings = new String[20];
        decode("", 44450, strings, 0);
        "".toCharArray()[19] ^= 1099;
        int seed = 0x19707CE5;
    }
}
