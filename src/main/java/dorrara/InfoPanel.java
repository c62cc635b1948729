/*
 * Renders a text HUD for the current player near the bottom of the canvas and builds the label
 * table it reads from. drawInfo takes the player from Game.display and draws a caption placed
 * after the measured width of a name/level string. It then stacks optional lines chosen by
 * FlagStore and ends with a gear/load line produced by gearStatusText and loadStatusText. The
 * static initializer fills labels before any method can run. peakValue is shared state that
 * persists between draws and across players.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class InfoPanel {

    /**
     * cinitclone sizes this at 20 slots and fills it from index 0; every text fragment drawn here
     * is looked up by index in it.
     */
    private static String[] labels;
    /**
     * Highest gear modifier seen so far across all calls; gearStatusText treats it as the 100
     * percent mark.
     */
    private static int peakValue;

    // Draws the caption line, then one line per enabled flag, then the gear/load summary.
    public static void drawInfo(final Graphics graphics) {
        // With no player there is nothing to draw, so the method returns before touching hudMode.
        final Player player = Game.display.player;
        if (player == null) {
            return;
        }
        // Sets the player's hudMode to 6 as a side effect of every draw.
        player.hudMode = (short) (555 - 549);
        // Cash, gc and wc are read once, so each value is formatted from the same snapshot.
        final long cash = player.cash;
        final long gc = player.gc;
        final long wc = player.wc;
        // Start y is 8 above the canvas bottom; each drawn line first adds 13 to it, so the first
        // enabled line lands at height - 8 + 13.
        int height = GameScreen.canvas.getHeight() - (0x283 ^ 0x28b);
        final int lineHeight = 0x1a1 ^ 0x1ac;
        final String s = InfoPanel.labels[0x1ce ^ 3 ^ (0x1a5 ^ 0x68)] + player.name + InfoPanel.labels[(1251 - 440 ^ 0x13d) - (0x2ba ^ 0x3af) ^ (0x2db ^ 0x3db)] + player.getLevelText();
        // The caption x is 37 plus the title-font width of s plus 3, so s is only measured and
        // never drawn; a longer name or level text pushes the caption right.
        final int captionX = (691 - 291 ^ 0x1b5) + BitmapFont.titleFont.stringWidth(s) + (918 - 461 ^ 0x1ca);
        // The caption sits 9 above the canvas bottom, with anchor 0 on the title font.
        BitmapFont.titleFont.drawString(graphics, InfoPanel.labels[(1191 - 259 ^ 0x106) - (1067 - 395)] + player.caption, captionX, GameScreen.canvas.getHeight() - (0x47 ^ 0x4e), 427 - 278 ^ 0x95);
        // Flags 0 through 6 each gate one line, all at x 1 with anchor 0; a skipped flag does not
        // advance height, so enabled lines stay packed with no gaps.
        if (FlagStore.isEnabled(699 - 699)) {
            BitmapFont.infoFont.drawString(graphics, InfoPanel.labels[(929 - 190 ^ 0x90) - (0xc2 ^ 0x62) ^ 485 - 21] + player.getSummary(), 870 - 869, height += lineHeight, 0x132 ^ 0x132);
        }
        if (FlagStore.isEnabled(0x2c7 ^ 0x2c6)) {
            BitmapFont.infoFont.drawString(graphics, InfoPanel.labels[541 - 149 - (0xfc ^ 0x4d) ^ 1086 - 875] + player.title, 478 - 473 ^ 4, height += lineHeight, 456 - 270 ^ 0xba);
        }
        if (FlagStore.isEnabled(0x30b ^ 0x309)) {
            BitmapFont.infoFont.drawString(graphics, InfoPanel.labels[(0x3ab ^ 0x295) - (0xbd ^ 0x184)] + player.clan, 413 - 401 ^ 0xd, height += lineHeight, 600 - 338 ^ 0x106);
        }
        if (FlagStore.isEnabled(550 - 547)) {
            // Position prints posX and posY joined by a separate label.
            BitmapFont.infoFont.drawString(graphics, InfoPanel.labels[789 - 76 ^ (1227 - 489 ^ 0x2d)] + player.posX + InfoPanel.labels[(523 - 9 ^ 0x1a6) - (469 - 25) ^ (0xb5 ^ 0x15a)] + player.posY, 0x1e8 ^ 0x1e9, height += lineHeight, 658 - 356 ^ 0x12e);
        }
        if (FlagStore.isEnabled(485 - 188 ^ 0x12d)) {
            BitmapFont.infoFont.drawString(graphics, InfoPanel.labels[(0x320 ^ 0x34b) - (0x3dd ^ 0x3be)] + player.wins + InfoPanel.labels[549 - 229 - (712 - 405 ^ 0x1bb) ^ (0x1f9 ^ 0x146)] + player.losses, 0x2d7 ^ 0x2d6, height += lineHeight, 232 - 134 ^ 0x62);
        }
        if (FlagStore.isEnabled(358 - 311 ^ 0x2a)) {
            BitmapFont.infoFont.drawString(graphics, InfoPanel.labels[(317 - 100 ^ 0x195) - (216 - 67 ^ 0x1d7) ^ 680 - 677] + Game.formatNumber(cash), 112 - 111, height += lineHeight, 0x28d ^ 0x28d);
        }
        if (FlagStore.isEnabled(635 - 629)) {
            // gc and wc share one line, and both pass through Game.formatNumber like cash.
            BitmapFont.infoFont.drawString(graphics, InfoPanel.labels[0x15c ^ 0x374 ^ 731 - 185] + Game.formatNumber(gc) + InfoPanel.labels[0x1f7 ^ 0x10e ^ 1042 - 800] + Game.formatNumber(wc), 97 - 96, height += lineHeight, 559 - 559);
        }
        int lastLineY;
        // Drawn unconditionally one step below the last enabled line; for example, with only flags
        // 0 and 3 enabled it lands at height - 8 + 39.
        BitmapFont.infoFont.drawString(graphics, InfoPanel.labels[470 - 258 - (504 - 294 ^ 0x1a)] + gearStatusText(player) + InfoPanel.labels[(240 - 173 ^ 0x1b6) - (377 - 238 ^ 0xd2) ^ (364 - 137 ^ 0x172)] + loadStatusText(player), 0x24 ^ 0x25, lastLineY = height + lineHeight, 714 - 263 ^ 0x1c3);
    }

    /**
     * Turns current load into a percentage of capacity times 42, clamped to 0..999, then appends a
     * label; for example, capacity 10 and load 210 give 210*100/420 = 50. Any exception from the
     * player calls yields the fixed fallback label instead.
     */
    private static String loadPercentText(final Player player) {
        try {
            final int currentLoad = player.getLoad();
            final int maxLoadEstimate = player.capacity * (0x101 ^ 0x12b);
            int n;
            // A non-positive estimate (capacity 0 or negative) gives 0 rather than dividing by
            // zero.
            n = maxLoadEstimate > 0 ? currentLoad * (0xe4 ^ 0x80) / maxLoadEstimate : 608 - 163 ^ 0x1bd;
            if (n < 0) {
                n = 0x108 ^ 0x108;
            }
            if (n > (932 - 140 ^ 0xff)) {
                n = 0x38c ^ 0x6b;
            }
            return n + InfoPanel.labels[(0x1e0 ^ 0xa4) - (972 - 662)];
        } catch (Exception ex) {
            return InfoPanel.labels[777 - 289 ^ 0x105 ^ 1169 - 943];
        }
    }

    /**
     * Returns the raw gear modifier clamped to 0..100 plus a label, so 130 becomes 100 and -5
     * becomes 0; exceptions fall back to a fixed label.
     */
    private static String gearPercentText(final Player player) {
        try {
            int n = player.getGearModifier();
            if (n < 0) {
                n = 68 - 4 ^ 0x40;
            }
            if (n > (0x2c5 ^ 0x2a1)) {
                n = 0x2d0 ^ 0x2b4;
            }
            return n + InfoPanel.labels[(715 - 432 ^ 0x65) - (904 - 490 ^ 0x1c9) ^ (677 - 370 ^ 0x1a)];
        } catch (Exception ex) {
            return InfoPanel.labels[1258 - 601 - (0x142 ^ 0x3c0)];
        }
    }

    /**
     * Reports the gear modifier (negatives read as 0) and its percentage of peakValue. The first
     * positive reading seeds peakValue and any larger one raises it, so the current value never
     * exceeds the peak and the percentage stays within 0..100. Example: a first call with 40 sets
     * the peak to 40 and gives 100; a later 20 gives 20*100/40 = 50.
     */
    private static String gearStatusText(final Player player) {
        try {
            int gearModifier = player.getGearModifier();
            if (gearModifier < 0) {
                gearModifier = 534 - 476 ^ 0x3a;
            }
            // A peak of 0 or less is replaced, so a zero reading leaves the peak at 0 and the
            // percentage takes the 0 branch below.
            if (InfoPanel.peakValue <= 0) {
                InfoPanel.peakValue = gearModifier;
            }
            if (gearModifier > InfoPanel.peakValue) {
                InfoPanel.peakValue = gearModifier;
            }
            int n;
            n = InfoPanel.peakValue > 0 ? gearModifier * (351 - 251) / InfoPanel.peakValue : 0x383 ^ 0x383;
            if (n < 0) {
                n = 223 - 223;
            }
            if (n > (0x282 ^ 0x2e6)) {
                n = 512 - 377 ^ 0xe3;
            }
            return gearModifier + InfoPanel.labels[299 - 74 - (620 - 411)] + n + InfoPanel.labels[(0x137 ^ 0xa2) - (251 - 96 ^ 0x8c) ^ (0xf9 ^ 0x196)];
        } catch (Exception ex) {
            return InfoPanel.labels[(0x381 ^ 0x1d5) - (571 - 406 ^ 0xf0) ^ (545 - 383 ^ 0x14f)];
        }
    }

    /**
     * Builds load, label, estimate, label, percent, label, where the estimate is capacity times 42
     * and the percent is load*100/estimate clamped to 0..999. For example, load 84 with capacity 1
     * gives an estimate of 42 and a percent of 200. On any exception it returns a fixed label.
     */
    private static String loadStatusText(final Player player) {
        try {
            final int currentLoad = player.getLoad();
            final int maxLoadEstimate = player.capacity * (0xe0 ^ 0xca);
            int n;
            n = maxLoadEstimate > 0 ? currentLoad * (258 - 158) / maxLoadEstimate : 0x8d ^ 0x8d;
            if (n < 0) {
                n = 0x1a1 ^ 0x1a1;
            }
            if (n > 1264 - 265) {
                n = 1682 - 683;
            }
            return currentLoad + InfoPanel.labels[(402 - 150 ^ 0x167) - (529 - 313 ^ 0x197) ^ (347 - 39 ^ 0x17f)] + maxLoadEstimate + InfoPanel.labels[1087 - 159 - (0x21d ^ 0x18d)] + n + InfoPanel.labels[0xfe ^ 0x74 ^ (575 - 156 ^ 0x138)];
        } catch (Exception ex) {
            return InfoPanel.labels[1228 - 315 ^ 0x4f ^ (1126 - 200 ^ 0x53)];
        }
    }

    /**
     * Each case expression works out to its own case value, e.g. 287-182 = 105 and 105 ^ 0x6b = 2,
     * so inputs 1..5 map to themselves and anything else maps to 0.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 2: {
                return 287 - 182 ^ 0x6b;
            }
            case 1: {
                return 0x367 ^ 0x366;
            }
            case 4: {
                return 305 - 301;
            }
            case 3: {
                return 532 - 434 ^ 0x61;
            }
            case 5: {
                return 109 - 104;
            }
            default: {
                return 0x31f ^ 0x31f;
            }
        }
    }

    // Decodes the packed table: XOR with a rotating key, then reads length-prefixed entries.
    private static void fillStringTable(final String s, final int n, final String[] array, final int start) {
        // Works on the fresh copy from toCharArray, so s is unchanged; the key cycles with i % 7
        // and is XORed together with n into each char.
        final char[] charArray = s.toCharArray();
        for (int i = 13 - 13; i < charArray.length; i++) {
            int key;
            switch (i % (14 - 13 ^ 6)) {
                case 0: {
                    key = 0xf1 ^ 0x2541;
                    break;
                }
                case 1: {
                    key = 0x1ec ^ 0x131b;
                    break;
                }
                case 2: {
                    key = 0x3f ^ 0x36c9;
                    break;
                }
                case 3: {
                    key = 0x29c ^ 0xeea;
                    break;
                }
                case 4: {
                    key = 0x9e ^ 0x3c3e;
                    break;
                }
                case 5: {
                    key = 37579 - 309;
                    break;
                }
                default: {
                    key = 41053 - 80;
                    break;
                }
            }
            charArray[i] ^= n ^ key;
        }
        // Decoding starts at index 0; each entry is one length char followed by that many chars.
        // Entries go into consecutive slots from start, so array needs room for all of them, and a
        // length that runs past the end makes the String constructor throw.
        int j = 270 - 240 ^ 0x1e;
        int index = start;
        while (j < charArray.length) {
            final char length = charArray[j];
            j++;
            // intern lets equal entries share one String instance.
            array[index] = new String(charArray, j, length).intern();
            j += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Allocates 20 slots; decoding writes from index 0.
        InfoPanel.labels = new String[1058 - 373 - (0x3e2 ^ 0x202) ^ (0xd0 ^ 9)];
        fillStringTable("", (45300 - 230 ^ 0x17d) - (0x2f6 ^ 0x127), InfoPanel.labels, 1159 - 508 - (0x35c ^ 0x1d7));
        "".toCharArray()[519 - 500] ^= 1796 - 697;
        int i = (0xb2 ^ 0x19c2) << 219 - 203 | 32745 - 772;
    }

    public static void clears() {
    }

    static {
        // A static block runs before any static method of the class, so labels exists before
        // drawInfo or the helpers read it.
        Static.regClass(6);
        cinitclone();
    }
}
