/*
 * Countdown bar that fills as wall-clock time approaches a deadline. The constructor fixes the
 * span from construction to deadline as totalMillis. update turns the time remaining into a
 * percent and sets done once the deadline passes. draw renders a frame, a fill strip scaled to the
 * same elapsed fraction, the label, and the percent text. Both update and draw divide by
 * totalMillis, so the deadline must lie after construction time.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class TimedBar {
    private String label = "";
    private long deadline;
    /**
     * Fixed at 60 in the constructor; it is both the full fill width in pixels and twice the
     * text's x offset.
     */
    private int speed;
    private int totalMillis;
    /**
     * Only update writes this, so draw shows 0 until update has run at least once.
     */
    private int percent;
    /**
     * Stays true once set; nothing here clears it.
     */
    public boolean done;

    static {
        Static.regClass(264);
        cinitclone();
    }

    public TimedBar(long deadline, String label) {
        this.label = label;
        this.deadline = deadline;
        this.speed = 84 - 24;
        this.totalMillis = (int) (this.deadline - System.currentTimeMillis());
    }

    public final void draw(Graphics g, int x, int y) {
        int frameOffset = 0x102 ^ 0x102;
        // Elapsed fraction times 60: with totalMillis 10000 and 2500 ms left, 60 - 2500*60/10000 =
        // 45. The strip grows from 0 at construction to 60 at the deadline and keeps growing after
        // it.
        int barWidth = (int) (60 - ((this.deadline - System.currentTimeMillis()) * this.speed) / this.totalMillis);
        // The frame is a 62 by 9 region taken from row 9 of icon 1 and drawn at (x, y).
        g.drawRegion(GameWorld.iconImages[0x2a2 ^ 0x2a3], 407 - 244 ^ 0xa3, 0x3b8 ^ 0x3b1, 860 - 353 ^ 0x1c5, 1 ^ 8, 799 - 380 ^ 0x1a3, x, y, 377 - 377);
        // The fill is a 7-pixel-tall region taken from row 7 of icon 0, drawn one pixel below the
        // frame's top.
        g.drawRegion(GameWorld.iconImages[526 - 526], 778 - 778, 869 - 398 ^ 0x1d0, barWidth, 600 - 444 ^ 0x9b, 0x334 ^ 0x334, x, y + (929 - 463 ^ 0x1d3), 449 - 316 ^ 0x85);
        // This smallFont copy lands one pixel right of and below the symbolFont copy drawn next:
        // x+31, y-12 versus x+30, y-13.
        BitmapFont.smallFont.drawString(g, this.label, (x + this.speed / (0x16c ^ 0x16e)) + (541 - 540), (y - (0x13 ^ 0x19)) + (353 - 352) - (38 - 35), 658 - 656);
        BitmapFont.symbolFont.drawString(g, this.label, x + this.speed / (474 - 471 ^ 1), y - (0x226 ^ 0x22c) - (192 - 189), 748 - 746);
        // Percent text with strings[0] appended, drawn at x + 30 on the bar's own y.
        BitmapFont.symbolFont.drawString(g, new StringBuffer(String.valueOf(this.percent)).append(strings[1465 - 624 - (1078 - 91 ^ 0x92)]).toString(), x + this.speed / (0x135 ^ 0x137), y, 246 - 148 ^ 0x60);
    }

    public final void update() {
        // Same ratio on a 0 to 100 scale: 2500 of 10000 ms left gives 100 - 25 = 75. Past the
        // deadline the value exceeds 100.
        this.percent = (int) (100 - ((this.deadline - System.currentTimeMillis()) * 100) / this.totalMillis);
        if (this.deadline - System.currentTimeMillis() <= 0) {
            this.done = 491 - 490 != 0 ? true : false;
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int codeFor(int caseValue) {
        switch (caseValue) {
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

    // XOR-decodes a block of length-prefixed strings into target, starting at startIndex
    private static void decodeStrings(String encoded, int key, String[] target, int startIndex) {
        char[] chars = encoded.toCharArray();
        for (int i = 842 - 842; i < chars.length; i++) {
            int mask = 0;
            // 314 - 46 ^ 0x10b is 7, so seven position-based masks rotate, each XORed with key.
            switch (i % (314 - 46 ^ 0x10b)) {
                case 0:
                    mask = 51935 - 349 ^ 0x7e;
                    break;
                case 1:
                    mask = 0x267 ^ 0x8ab9;
                    break;
                case 2:
                    mask = 0x213 ^ 0x634e;
                    break;
                case 3:
                    mask = 0x1d9 ^ 0xd0b9;
                    break;
                case 4:
                    mask = 9728 - 929;
                    break;
                case 5:
                    mask = 25813 - 489 ^ 0x2d;
                    break;
                default:
                    mask = 1781 - 13 ^ 0xb0;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        int cursor = 124 - 78 ^ 0x2e;
        int index = startIndex;
        while (cursor < chars.length) {
            char len = chars[cursor];
            cursor++;
            target[index] = new String(chars, cursor, len).intern();
            cursor += len;
            index++;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        // The table has one slot, filled from index 0; it holds the strings[0] suffix that draw
        // appends.
        strings = new String[((0x170 ^ 0x2a2) - (0x11d ^ 0xf8)) ^ (0x2c3 ^ 0x32f)];
        decodeStrings("", (64250 - 228 ^ 0x1a2) - (0x14c ^ 0x20a), strings, ((1012 - 292 ^ 1) - (0x240 ^ 0x3c9)) ^ (426 - 82 ^ 0x10));
        "".toCharArray()[0x125 ^ 0x12d] ^= 15989 - 562;
        int packed = (0x1b7 ^ 0x5edb) << 932 - 916 | 14997 - 65 ^ 0xc5;
    }

    public static void clears() {
    }
}
