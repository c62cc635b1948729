/*
 * Timed progress bar with a caption. The caller gives an absolute deadline in milliseconds. update
 * recomputes the percentage of time elapsed and flags completion, and draw renders a frame, a fill
 * proportional to elapsed time, the caption and that percentage. The total span is fixed at
 * construction, so both methods measure against the same divisor.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingScore {

    private String text = "";
    private int totalMs, width, percent;
    private long deadline;
    public boolean finished;

    public FloatingScore(long deadline, String text) {
        this.text = text;
        this.deadline = deadline;
        this.width = 60;
        // The deadline must be later than the construction time, because totalMs is the divisor in
        // draw and update.
        this.totalMs = (int) (this.deadline - System.currentTimeMillis());
    }

    public final void draw(Graphics g, int x, int y) {
        int offsetX = 0;
        // With totalMs 10000 and 2500 ms left, the fill is 60 - 2500*60/10000 = 45 pixels wide.
        int progress = (int) (60L - (deadline - System.currentTimeMillis()) * width / totalMs);
        g.drawRegion(GameScreen2.spriteImages[1], 0, 9, 62, 9, 0, x, y, 0);
        g.drawRegion(GameScreen2.spriteImages[0], 0, 7, progress, 7, 0, x, y + 1, 0);
        // The caption is drawn first in fontTitle, one pixel right and down, and then in fontHud
        // on top.
        BitmapFont.fontTitle.drawString(g, text, x + width / 2 + 1, y - 10 + 1 - 3, 2);
        BitmapFont.fontHud.drawString(g, text, x + width / 2, y - 10 - 3, 2);
        // Shows percent as last computed by update, followed by the first string-table entry.
        BitmapFont.fontHud.drawString(g, new StringBuffer(String.valueOf(percent)).append(stringTable[0]).toString(), x + width / 2, y, 2);
    }

    public final void update() {
        // With 10000 ms total and 2500 left, this gives 100 - 250000/10000 = 75. Past the deadline
        // the remaining time is negative, so the value goes above 100.
        percent = (int) (100L - (deadline - System.currentTimeMillis()) * 100L / totalMs);
        // 0 ^ 0 is 0. finished is only ever set here and never cleared.
        if (deadline - System.currentTimeMillis() <= (0 ^ 0)) {
            finished = true;
        }
    }

    private static int mapIndex(int i) {
        switch (i) {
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

    private static String[] stringTable;

    static {
        Static.regClass(264);
        cinitclone();
    }

    // XOR-unmasks the blob, then splits it into length-prefixed strings stored from offset on
    private static void decodeStrings(String enc, int key, String[] target, int offset) {
        char[] chars = enc.toCharArray();
        int mask, idx, len;
        for (idx = 0 ^ 0; idx < chars.length; idx++) {
            switch (idx % 7) {
                case 0:
                    mask = 51708;
                    break;
                case 1:
                    mask = 35038;
                    break;
                case 2:
                    mask = 24925;
                    break;
                case 3:
                    mask = 53600;
                    break;
                case 4:
                    mask = 8799;
                    break;
                case 5:
                    mask = 25281;
                    break;
                default:
                    mask = 1624;
            }
            chars[idx] ^= key ^ mask;
        }

        idx = 0;
        for (int outIdx = offset; idx < chars.length; outIdx++) {
            len = chars[idx++];
            target[outIdx] = new String(chars, idx, len).intern();
            idx += len;
        }
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 63598, stringTable, 0);
        char[] cipher = "".toCharArray();
        cipher[8] ^= 15427;
        int seed = (0x5f6c << 16) | 0x3a91;
    }

    public static void clears() {}
}
