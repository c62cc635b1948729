/*
 * Draws a text overlay of the current player's stats onto the HUD. Class initialization fills a
 * 20-entry label table, and every drawn line takes its prefixes from it. drawStats reads the
 * player from Game.display and writes a caption line. It then writes up to seven stacked lines,
 * each gated by one of OptionFlags 0 to 6, and a final line drawn whatever the flags. That final
 * line keeps the highest load seen in the static peakValue, which persists between frames.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class PlayerStatsPainter {

    /**
     * Reference for 100% in formatPeakRatio. Within this class it is only replaced while
     * non-positive, or raised when a higher reading appears.
     */
    private static int peakValue;
    private static String[] labels;

    static {
        // Runs once when the class is first used, so labels is built before any drawStats call
        // reads it.
        Static.regClass(6);
        cinitclone();
    }

    public static void drawStats(Graphics graphics) {
        GameCanvas canvas = Game.display.player;
        // With no player, nothing is drawn and displayMode is left untouched.
        if (canvas == null) {
            return;
        }
        // Painting itself sets the player's displayMode to 6 on every frame that gets this far.
        canvas.displayMode = (short) (555 - 549);
        // Gold and the two amounts are copied once, so all the lines below show the same snapshot.
        final long debugFlag = canvas.gold;
        final long amountLeft = canvas.amountLeft;
        final long amountRight = canvas.amountRight;
        // Each optional line adds 13 to y before drawing, so the first enabled one lands at panel
        // height + 5 and the next at + 18. Disabled lines leave no gap.
        int y = GameWorld.hudPanel.getHeight() - (0x283 ^ 0x28b);
        int step = 0x1a1 ^ 0x1ac;
        String text = labels[0x1ce ^ 3 ^ (0x1a5 ^ 0x68)] + canvas.name + labels[(1251 - 440 ^ 0x13d) - (0x2ba ^ 0x3af) ^ (0x2db ^ 0x3db)] + canvas.formatCount();
        // The measured text is never drawn. Only its width is used, placing the caption at 40 plus
        // that width, 9 above the panel height.
        int x = (691 - 291 ^ 0x1b5) + BitmapFont.fontCaps.measureWidth(text) + (918 - 461 ^ 0x1ca);
        BitmapFont.fontCaps.drawString(graphics, labels[(1191 - 259 ^ 0x106) - (1067 - 395)] + canvas.caption, x, GameWorld.hudPanel.getHeight() - (0x47 ^ 0x4e), 427 - 278 ^ 0x95);
        // Flags 0 to 6 each control one line, and all of them are drawn at x = 1 with anchor 0.
        if (OptionFlags.isEnabled(699 - 699)) {

            BitmapFont.fontDigits.drawString(graphics, labels[(929 - 190 ^ 0x90) - (0xc2 ^ 0x62) ^ 485 - 21] + canvas.getHealth(), 870 - 869, y += step, 0x132 ^ 0x132);
        }
        if (OptionFlags.isEnabled(0x2c7 ^ 0x2c6)) {

            BitmapFont.fontDigits.drawString(graphics, labels[541 - 149 - (0xfc ^ 0x4d) ^ 1086 - 875] + canvas.primaryInfo, 478 - 473 ^ 4, y += step, 456 - 270 ^ 0xba);
        }
        if (OptionFlags.isEnabled(0x30b ^ 0x309)) {
            BitmapFont.fontDigits.drawString(graphics, labels[(0x3ab ^ 0x295) - (0xbd ^ 0x184)] + canvas.secondaryInfo, 413 - 401 ^ 0xd, y += step, 600 - 338 ^ 0x106);
        }
        if (OptionFlags.isEnabled(550 - 547)) {
            BitmapFont.fontDigits.drawString(graphics, labels[789 - 76 ^ (1227 - 489 ^ 0x2d)] + canvas.health + labels[(523 - 9 ^ 0x1a6) - (469 - 25) ^ (0xb5 ^ 0x15a)] + canvas.energy, 0x1e8 ^ 0x1e9, y += step, 658 - 356 ^ 0x12e);
        }
        if (OptionFlags.isEnabled(485 - 188 ^ 0x12d)) {

            BitmapFont.fontDigits.drawString(graphics, labels[(0x320 ^ 0x34b) - (0x3dd ^ 0x3be)] + canvas.mana + labels[549 - 229 - (712 - 405 ^ 0x1bb) ^ (0x1f9 ^ 0x146)] + canvas.maxMana, 0x2d7 ^ 0x2d6, y += step, 232 - 134 ^ 0x62);
        }
        if (OptionFlags.isEnabled(358 - 311 ^ 0x2a)) {
            // Gold is printed through Game.formatNumber, as are the two amounts on the next line.
            BitmapFont.fontDigits.drawString(graphics, labels[(317 - 100 ^ 0x195) - (216 - 67 ^ 0x1d7) ^ 680 - 677] + Game.formatNumber(debugFlag), 112 - 111, y += step, 0x28d ^ 0x28d);
        }
        if (OptionFlags.isEnabled(635 - 629)) {
            BitmapFont.fontDigits.drawString(graphics, labels[0x15c ^ 0x374 ^ 731 - 185] + Game.formatNumber(amountLeft) + labels[0x1f7 ^ 0x10e ^ 1042 - 800] + Game.formatNumber(amountRight), 97 - 96, y += step, 559 - 559);
        }

        // Drawn whatever the flags, so it sits one step below the last enabled line.
        BitmapFont.fontDigits.drawString(graphics, labels[470 - 258 - (504 - 294 ^ 0x1a)] + formatPeakRatio(canvas) + labels[(240 - 173 ^ 0x1b6) - (377 - 238 ^ 0xd2) ^ (364 - 137 ^ 0x172)] + formatUsage(canvas), 0x24 ^ 0x25, y += step, 714 - 263 ^ 0x1c3);
    }

    private static String formatUsagePercent(GameCanvas canvas) {
        try {
            int used = canvas.countActive();
            int total = canvas.facing * (0x101 ^ 0x12b);
            int pct;
            if (total > 0) {
                pct = (used * (0xe4 ^ 0x80)) / total;
            } else {
                pct = 608 - 163 ^ 0x1bd;
            }
            if (pct < 0) {
                pct = 0x108 ^ 0x108;
            }
            if (pct > (932 - 140 ^ 0xff)) {
                pct = 0x38c ^ 0x6b;
            }
            return pct + labels[(0x1e0 ^ 0xa4) - (972 - 662)];
        } catch (Exception whatever) {
            return labels[777 - 289 ^ 0x105 ^ 1169 - 943];
        }
    }

    private static String formatClampedLoad(GameCanvas canvas) {
        try {
            int perc = canvas.getAmount();
            if (perc < 0) {
                perc = 68 - 4 ^ 0x40;
            }
            if (perc > (0x2c5 ^ 0x2a1)) {
                perc = 0x2d0 ^ 0x2b4;
            }
            return perc + labels[(715 - 432 ^ 0x65) - (904 - 490 ^ 0x1c9) ^ (677 - 370 ^ 0x1a)];
        } catch (Exception whatever) {
            return labels[1258 - 601 - (0x142 ^ 0x3c0)];
        }
    }

    // Shows the current load together with its share of the highest load seen so far.
    private static String formatPeakRatio(GameCanvas canvas) {
        try {
            int perc = canvas.getAmount();

            // A negative reading counts as 0.
            if (perc < 0) {
                perc = 534 - 476 ^ 0x3a;
            }

            // A non-positive peak is replaced by the current reading, so on the first positive
            // reading the ratio comes out as 100%.
            if (peakValue <= 0) {
                peakValue = perc;
            }

            if (perc > peakValue) {
                peakValue = perc;
            }

            int pct;
            // Example: peak 80 and reading 60 give 60 * 100 / 80 = 75. Since the peak is at least
            // the reading, the result stays within the 0..100 clamp below.
            if (peakValue > 0) {
                pct = (perc * (351 - 251)) / peakValue;
            } else {
                pct = 0x383 ^ 0x383;
            }

            if (pct < 0) {
                pct = 223 - 223;
            }
            if (pct > (0x282 ^ 0x2e6)) {
                pct = 512 - 377 ^ 0xe3;
            }

            return perc + labels[299 - 74 - (620 - 411)] + pct + labels[(0x137 ^ 0xa2) - (251 - 96 ^ 0x8c) ^ (0xf9 ^ 0x196)];
        } catch (Exception whatever) {
            return labels[(0x381 ^ 0x1d5) - (571 - 406 ^ 0xf0) ^ (545 - 383 ^ 0x14f)];
        }
    }

    /**
     * Builds used, total and percentage, where total is facing * 42 and the percentage is clamped
     * to 0..999. A total of 0 or less gives 0%. Example: facing 2 with 21 active gives total 84
     * and 21 * 100 / 84 = 25.
     */
    private static String formatUsage(GameCanvas canvas) {
        try {
            int used = canvas.countActive();
            int total = canvas.facing * (0xe0 ^ 0xca);
            int pct;
            if (total > 0) {
                pct = (used * (258 - 158)) / total;
            } else {
                pct = 0x8d ^ 0x8d;
            }
            if (pct < 0) {
                pct = 0x1a1 ^ 0x1a1;
            }
            if (pct > 1264 - 265) {
                pct = 1682 - 683;
            }

            return used + labels[(402 - 150 ^ 0x167) - (529 - 313 ^ 0x197) ^ (347 - 39 ^ 0x17f)] + total + labels[1087 - 159 - (0x21d ^ 0x18d)] + pct + labels[0xfe ^ 0x74 ^ (575 - 156 ^ 0x138)];
        } catch (Exception whatever) {
            // Any exception from countActive or the string building falls back to a single label.
            return labels[1228 - 315 ^ 0x4f ^ (1126 - 200 ^ 0x53)];
        }
    }

    private static int pickLabelIndex(int selector) {
        switch (selector) {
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

    // Decodes the packed blob and stores its length-prefixed entries into the table from the given slot on.
    private static void fillLabelTable(String blob, int mask, String[] labels, int start) {
        // First pass XORs every char with mask combined with one of seven keys picked by position
        // modulo 7, so the decoded text depends on the mask passed in.
        char[] chars = blob.toCharArray();
        int i = 13 - 13;
        while (i < chars.length) {
            int opd;
            switch (i % (14 - 13 ^ 6)) {
                case 0:
                    opd = 0xf1 ^ 0x2541;
                    break;
                case 1:
                    opd = 0x1ec ^ 0x131b;
                    break;
                case 2:
                    opd = 0x3f ^ 0x36c9;
                    break;
                case 3:
                    opd = 0x29c ^ 0xeea;
                    break;
                case 4:
                    opd = 0x9e ^ 0x3c3e;
                    break;
                case 5:
                    opd = 37579 - 309;
                    break;
                default:
                    opd = 41053 - 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (mask ^ opd));
            i++;
        }
        // Second pass reads one length char, then that many chars, interning each entry into
        // consecutive slots. The table must have room for every entry, and a length that runs past
        // the end throws StringIndexOutOfBoundsException.
        int p = 270 - 240 ^ 0x1e;
        int idx = start;
        while (p < chars.length) {
            char len = chars[p];
            p++;
            labels[idx] = new String(chars, p, len).intern();
            p += len;
            idx++;
        }
    }

    /**
     * Allocates a 20-slot table and fills it from slot 0. Calling it again replaces the whole
     * table.
     */
    public static void cinitclone() {
        labels = new String[1058 - 373 - (0x3e2 ^ 0x202) ^ (0xd0 ^ 9)];

        fillLabelTable("", (45300 - 230 ^ 0x17d) - (0x2f6 ^ 0x127), labels, 1159 - 508 - (0x35c ^ 0x1d7));
        int shifted = (0xb2 ^ 0x19c2) << 219 - 203 | 32745 - 772;

    }
    
    public static void clears(){}
}
