/*
 * Tracks a countdown to an absolute endTime in milliseconds and draws it as a bar that fills from
 * left to right, with a label above and percent text on it. The constructor fixes the total span
 * from the current clock. Update recomputes the stored percent and the finished flag. Draw works
 * out the fill width from the clock on its own, so the bar moves even between updates, while the
 * percent text changes only when update is called.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Labelled bar that fills up until endTime and shows the elapsed percentage.
 */
public final class ProgressBar {

    static {
        Static.regClass(0x108);
        cinitclone();
    }

    private String label = "";
    private long endTime;
    public boolean finished;

    private int totalMillis;
    private int scale;
    private int percent;

    public ProgressBar(long endTime, String label) {
        this.label = label;
        this.endTime = endTime;
        this.scale = 60;
        // The span is measured at construction; endTime must be later than now, since a zero span
        // makes draw and update divide by zero.
        this.totalMillis = (int) (this.endTime - System.currentTimeMillis());
    }

    public final void draw(Graphics g, int x, int y) {
        // Filled width out of 60: with totalMillis 10000 and 2500 ms left, 60 - 2500 * 60 / 10000
        // = 45. The product is taken as a long before dividing. After endTime passes, the
        // remaining time is negative and the width goes above 60.
        int px = (int) (60 - (((this.endTime - System.currentTimeMillis()) * this.scale) / this.totalMillis));
        g.drawRegion(GameWorld.imgIcons[1], 0, 9, 62, 9, 0, x, y, 0);
        g.drawRegion(GameWorld.imgIcons[0], 0, 7, px, 7, 0, x, y + 1, 0);
        // The label is drawn twice: first a fontMono copy one pixel right and one pixel down, then
        // the fontSymbols copy on top, both at x plus half of scale.
        BitmapFont.fontMono.drawText(g, this.label, (x + (this.scale / 2)) + 1, (y - 10) + 1 - 3, 2);
        BitmapFont.fontSymbols.drawText(g, this.label, x + (this.scale / 2), y - 10 - 3, 2);
        BitmapFont.fontSymbols.drawText(g, new StringBuffer().append(this.percent).append(strings[0]).toString(), this.scale / 2 + x, y, 2);
    }

    public final void update() {
        // Same formula scaled to 100: 2500 ms left of 10000 gives 100 - 25 = 75. It is not
        // clamped, so it passes 100 after endTime.
        this.percent = (int) (100 - (((this.endTime - System.currentTimeMillis()) * 100) / this.totalMillis));
        if (this.endTime - System.currentTimeMillis() <= 0) {
            // Once set, finished is never cleared here.
            this.finished = 0x1 != 0;
        }
    }

    private static int constantFor(int id) {
        switch (id) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }

    // Unmasks rawData with mask and a 7-step key cycle, then splits it into length-prefixed strings.
    private static void decodeStrings(String rawData, int mask, String[] table, int baseIndex) {
        char[] chars = rawData.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int rot;
            switch (i % 7) {
                case 0: rot = 0xc9fc; break;
                case 1: rot = 0x88de; break;
                case 2: rot = 0x615d; break;
                case 3: rot = 0xd160; break;
                case 4: rot = 0x225f; break;
                case 5: rot = 0x62c1; break;
                default: rot = 0x658; break;
            }
            chars[i] = (char) (chars[i] ^ mask ^ rot);
        }
        int offset = 0;
        int tableIndex = baseIndex;
        while (offset < chars.length) {
            char len = chars[offset];
            offset++;
            table[tableIndex] = new String(chars, offset, len).intern();
            tableIndex++;
            offset += len;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0xf86e, strings, 0);
        "".toCharArray()[8] ^= 0x3c43;
        int empty1 = 0x5f6c3a91;
    }

    public static void clears() {
    }
}
