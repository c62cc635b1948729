/*
 * Tracks the time left until a deadline and draws it as a labelled progress bar with a percentage.
 * The constructor fixes the span from now to the deadline. update derives percent and sets done
 * once the deadline passes. draw recomputes the fill width itself and prints the percent from the
 * last update.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class CountdownBar {
    private long startTime;
    private int barWidth;
    /**
     * Milliseconds from construction to the deadline. Both progress formulas divide by it, so a
     * deadline equal to the construction instant makes it 0 and they throw ArithmeticException.
     */
    private int totalMillis;
    private String label;
    private int percent;
    public boolean done;
    private static String[] strings;

    public CountdownBar(long time, String text) {
        this.label = "";
        this.label = text;
        this.startTime = time;
        // Evaluates to 60, the same constant draw subtracts from, so the fill reaches this width
        // when no time is left.
        this.barWidth = 84 - 24;
        this.totalMillis = (int) (this.startTime - System.currentTimeMillis());
    }

    public final void draw(Graphics graphics, int x, int y) {
        int fill = 0x102 ^ 0x102;
        // Worked example: with totalMillis 10000 and 2500 ms left, fill is 60 - 2500 * 60 / 10000
        // = 45 pixels.
        fill = (int) (60L - (((this.startTime - System.currentTimeMillis()) * this.barWidth) / totalMillis));
        // The background is drawn first: a 62 by 9 region of effectImages[1] at (x, y), so the
        // fill drawn next lands on top of it.
        graphics.drawRegion(GameScreen2.effectImages[0x2a2 ^ 0x2a3],
                407 - 244 ^ 0xa3, 0x3b8 ^ 0x3b1, 860 - 353 ^ 0x1c5, 1 ^ 8,
                799 - 380 ^ 0x1a3, x, y,
                377 - 377);
        // The fill is a region fill pixels wide and 7 high from effectImages[0], drawn one pixel
        // below y.
        graphics.drawRegion(GameScreen2.effectImages[526 - 526], 778 - 778, 869 - 398 ^ 0x1d0, fill, 600 - 444 ^ 0x9b,
                0x334 ^ 0x334, x, y + (929 - 463 ^ 0x1d3),
                449 - 316 ^ 0x85);
        // The label is drawn twice. This first copy sits one pixel right and down of the second,
        // which is painted over it.
        BitmapFont.fontMono.drawString(graphics, this.label, x + (this.barWidth / (0x16c ^ 0x16e)) + (541 - 540), y - (0x13 ^ 0x19) + (353 - 352) - (38 - 35), 779 - 777);
        BitmapFont.fontSymbol.drawString(graphics, this.label, x + (this.barWidth / (474 - 471 ^ 1)), y - (0x226 ^ 0x22c) - (192 - 189), 748 - 746);
        // Shows percent as last set by update, followed by strings[0].
        BitmapFont.fontSymbol.drawString(graphics, String.valueOf(this.percent) + strings[1465 - 624 - (1078 - 91 ^ 0x92)], x + (this.barWidth / (0x135 ^ 0x137)), y, 246 - 148 ^ 0x60);
    }

    static {
        Static.regClass(264);
        cinitclone();
    }

    public final void update() {
        // Same ratio on a 0 to 100 scale: 2500 of 10000 ms left gives 100 - 25 = 75.
        this.percent = (int) (100L - (((this.startTime - System.currentTimeMillis()) * 100L) / this.totalMillis));
        if (this.startTime - System.currentTimeMillis() <= 0) {
            this.done = (491 - 490 != 0);
        }
    }

    private static int mapIconIndex(int i) {
        switch (i) {
            case 1:
                return 0xc9 ^ 0xc8;
            case 2:
                return 314 - 70 ^ 0xf6;
            case 3:
                return 999 - 996;
            case 4:
                return 0x2ba ^ 0x2be;
            case 5:
                return 126 - 53 ^ 0x4c;
            default:
                return 434 - 434;
        }
    }

    // XOR-decodes a packed table in which every entry is preceded by its length
    private static void decodeStrings(String packed, int key, String[] table, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 842 - 842; pos < chars.length; pos++) {
            int mask;
            switch (pos % (314 - 46 ^ 0x10b)) {
                case 0:
                    mask = (51935 - 349 ^ 0x7e) ^ key;
                    break;
                case 1:
                    mask = (0x267 ^ 0x8ab9) ^ key;
                    break;
                case 2:
                    mask = (0x213 ^ 0x634e) ^ key;
                    break;
                case 3:
                    mask = (0x1d9 ^ 0xd0b9) ^ key;
                    break;
                case 4:
                    mask = (9728 - 929) ^ key;
                    break;
                case 5:
                    mask = (25813 - 489 ^ 0x2d) ^ key;
                    break;
                default:
                    mask = (1781 - 13 ^ 0xb0) ^ key;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
        }
        int index = 124 - 78 ^ 0x2e;
        int slot = offset;
        while (index < chars.length) {
            // Each entry is a length char followed by that many chars. For example,
            // 2,'a','b',1,'c' fills two consecutive slots starting at offset.
            int length = chars[index];
            table[slot] = new String(chars, index + 1, length).intern();
            index += length + 1;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[((0x170 ^ 0x2a2) - (0x11d ^ 0xf8)) ^ (0x2c3 ^ 0x32f)];
        decodeStrings("", (64250 - 228 ^ 0x1a2) - (0x14c ^ 0x20a),
                strings, ((1012 - 292 ^ 1) - (0x240 ^ 0x3c9)) ^ (426 - 82 ^ 0x10));
        char[] chars = "".toCharArray();
        chars[0x125 ^ 0x12d] ^= 15989 - 562;
        int i = (0x1b7 ^ 0x5edb) << (932 - 916) | (14997 - 65 ^ 0xc5);
    }

    public static void clears() {
    }
}
