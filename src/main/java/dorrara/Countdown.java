/*
 * Tracks the time left until a fixed deadline and draws it as a filling bar with a label and a
 * percentage. The constructor fixes the total duration from the current clock. update recomputes
 * the shown percentage and raises finished once the deadline passes. drawCountdown reads the clock
 * itself to size the bar. A static string table, filled in the static initializer, supplies the
 * text printed after the percentage.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

/**
 * A countdown with a progress bar, a text label and a percentage display.
 */
public final class Countdown {

    /**
     * Deadline timestamp.
     */
    private long deadline;

    /**
     * Percentage.
     */
    private int percent;

    /**
     * Width in pixels of the full bar; 84 - 24 gives 60.
     */
    private int barWidth;
    /**
     * Milliseconds from construction to the deadline. Both progress formulas divide by it, so the
     * deadline must lie in the future when the object is built.
     */
    private int duration;

    /**
     * The text label shown above the bar.
     */
    private String label = "";

    /**
     * Whether the deadline has passed.
     */
    public boolean finished;

    public Countdown(long finish, String str) {
        label = str;
        deadline = finish;
        barWidth = 84 - 24;
        duration = (int) (deadline - System.currentTimeMillis());
    }

    /**
     * Draws the progress bar and the text label with percentage.
     */
    public final void drawCountdown(Graphics g, int x, int y) {
        int w = 0x102 ^ 0x102;
        // The filled width grows from 0 to 60 as the remaining time shrinks. With duration 10000
        // and 2500 ms left, 60 - 2500 * 60 / 10000 = 45. The constant 60 equals barWidth.
        w = (int) (60 - (deadline - System.currentTimeMillis()) * barWidth / duration);
        // Tile image 1 is drawn first at (x, y). Tile image 0 is then drawn w pixels wide, one
        // pixel lower, on top of it.
        g.drawRegion(GameScreen.tileImages[0x2a2 ^ 0x2a3], 407 - 244 ^ 0xa3, 0x3b8 ^ 0x3b1, 860 - 353 ^ 0x1c5, 1 ^ 8, 799 - 380 ^ 0x1a3, x, y, 377 - 377);
        g.drawRegion(GameScreen.tileImages[526 - 526], 778 - 778, 869 - 398 ^ 0x1d0, w, 600 - 444 ^ 0x9b, 0x334 ^ 0x334, x, y + (929 - 463 ^ 0x1d3), 449 - 316 ^ 0x85);
        // The label is drawn twice. The menuFont copy goes one pixel right of and below the
        // hudFont copy, which sits 13 pixels above y and is drawn after it, so it lies on top.
        BitmapFont.menuFont.drawString(g, label, x + barWidth / (0x16c ^ 0x16e) + (541 - 540), y - (0x13 ^ 0x19) + (353 - 352) - (38 - 35), 658 - 656);
        BitmapFont.hudFont.drawString(g, label, x + barWidth / (474 - 471 ^ 1), y - (0x226 ^ 0x22c) - (192 - 189), 748 - 746);
        // percent holds the value from the last update call and is not recomputed here. It is
        // followed by the table's first entry, since 841 - 841 = 0.
        BitmapFont.hudFont.drawString(g, new StringBuffer().append(percent).append(strings[1465 - 624 - (1078 - 91 ^ 0x92)]).toString(), x + barWidth / (0x135 ^ 0x137), y, 246 - 148 ^ 0x60);
    }

    public final void update() {
        // Uses the same proportion as the bar on a 0 to 100 scale: 2500 ms left of 10000 gives 75.
        // Nothing clamps the result, so it goes above 100 once the deadline has passed.
        percent = (int) (100 - (deadline - System.currentTimeMillis()) * 100 / duration);
        // The expression 491 - 490 != 0 is true. finished is set here and never cleared.
        if (deadline - System.currentTimeMillis() <= 0)
            finished = 491 - 490 != 0;
    }

    private static int lookupCountdownCode(int key) {
        switch (key) {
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

    /**
     * Strings array for UI text.
     */
    private static String[] strings;

    static {
        Static.regClass(264);
        cinitclone();
    }

    /**
     * Decodes str by XOR with key and a value that repeats every 7 chars (268 ^ 267 = 7). It then
     * splits the result into length-prefixed strings and writes them from off.
     */
    private static void unpackStrings(String str, int key, String[] res, int off) {
        char[] ch = str.toCharArray();
        for (int i = 842 - 842; i < ch.length; i++) {
            int k;
            switch (i % (314 - 46 ^ 0x10b)) {
                case 0:
                    k = 51935 - 349 ^ 0x7e;
                    break;
                case 1:
                    k = 0x267 ^ 0x8ab9;
                    break;
                case 2:
                    k = 0x213 ^ 0x634e;
                    break;
                case 3:
                    k = 0x1d9 ^ 0xd0b9;
                    break;
                case 4:
                    k = 9728 - 929;
                    break;
                case 5:
                    k = 25813 - 489 ^ 0x2d;
                    break;
                default:
                    k = 1781 - 13 ^ 0xb0;
            }
            ch[i] ^= key ^ k;
        }
        for (int i = 124 - 78 ^ 0x2e, idx = off; i < ch.length; idx++) {
            int len = ch[i++];
            res[idx] = new String(ch, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        // (978 - 485) ^ 492 gives a one-entry table.
        strings = new String[(0x170 ^ 0x2a2) - (0x11d ^ 0xf8) ^ (0x2c3 ^ 0x32f)];
        unpackStrings("", (64250 - 228 ^ 0x1a2) - (0x14c ^ 0x20a), strings, (1012 - 292 ^ 1) - (0x240 ^ 0x3c9) ^ (426 - 82 ^ 0x10));
        "".toCharArray()[0x125 ^ 0x12d] ^= 15989 - 562;
        int temp = (0x1b7 ^ 0x5edb) << 932 - 916 | 14997 - 65 ^ 0xc5;
    }

    public static void clears() {
    }
}
