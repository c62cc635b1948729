/*
 * Time-based bar that fills toward an absolute end time in milliseconds. update recomputes the
 * whole-number percentage and sets done once the end time has passed. draw paints a 62 by 9 region
 * from icons[1] with a fill from icons[0] over it, the label twice as a shadowed pair, and the
 * percentage with a suffix from a table decoded at class load. Progress is measured from
 * construction, because duration is fixed then.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {

    private long endTime;

    private int barWidth;

    public boolean done;

    private String label;

    private int duration;

    private int percent;

    private static String[] stringTable;

    static {
        Static.regClass(264);
        cinitclone();
    }

    public ProgressBar(long targetTime, String labelText) {
        this.label = "";
        this.label = labelText;
        this.endTime = targetTime;
        this.barWidth = 60;
        // duration is the time left at construction, in milliseconds, cast to int. Both draw and
        // update divide by it.
        this.duration = (int) (this.endTime - System.currentTimeMillis());
    }

    public final void draw(Graphics g, int x, int y) {
        int fillWidth = 0;
        // The fill grows from 0 to 60 pixels. With duration 10000 and 2500 ms left, 60 - 2500 * 60
        // / 10000 gives 45.
        fillWidth = (int) (60L - (this.endTime - System.currentTimeMillis()) * this.barWidth / this.duration);
        g.drawRegion(GameScreen2.icons[1], 0, 9, 62, 9, 0, x, y, 0);
        // The fill is a fillWidth by 7 slice of icons[0], drawn one pixel below the top of the
        // 9-pixel region.
        g.drawRegion(GameScreen2.icons[0], 0, 7, fillWidth, 7, 0, x, y + 1, 0);

        // The label is drawn first in fontTitle, one pixel right and down, then in fontChat on
        // top, giving a shadowed label 13 pixels above the bar.
        BitmapFont.fontTitle.drawString(g, this.label, x + this.barWidth / 2 + 1,
                y - 10 + 1 - 3, 2);
        BitmapFont.fontChat.drawString(g, this.label, x + this.barWidth / 2, y - 10 - 3, 2);
        // The percentage comes from the last update call, not from this draw, so it can lag the
        // fill by one frame.
        BitmapFont.fontChat.drawString(g, String.valueOf(this.percent) + stringTable[0],
                x + this.barWidth / 2, y, 2);
    }

    public final void update() {
        // Uses the same elapsed fraction as draw, scaled to 100. With 2500 of 10000 ms left, 100 -
        // 2500 * 100 / 10000 gives 75.
        this.percent = (int) (100L - (this.endTime - System.currentTimeMillis()) * 100L / this.duration);
        // Once set, done is never cleared in this class.
        if (this.endTime - System.currentTimeMillis() <= 0L) {
            this.done = true;
        }
    }

    private static int lookupCode(int code) {
        switch (code) {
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

    // Unpacks length-prefixed strings from an XOR-encoded buffer into the table
    private static void decodeStrings(String encoded, int key, String[] array, int startIndex) {
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            // Each char is XORed with the base key combined with one of seven constants picked by
            // position modulo 7. The chars are then read as length-prefixed records.
            int k = key;
            switch (i % 7) {
                case 0:
                    k ^= 0xC9FC;
                    break;
                case 1:
                    k ^= 0x88DE;
                    break;
                case 2:
                    k ^= 0x615D;
                    break;
                case 3:
                    k ^= 0xD160;
                    break;
                case 4:
                    k ^= 8799;
                    break;
                case 5:
                    k ^= 0x62C1;
                    break;
                default:
                    k ^= 0x658;
                    break;
            }
            data[i] ^= k;
        }
        int pos = 0;
        int idx = startIndex;
        while (pos < data.length) {
            int length = data[pos++];
            array[idx] = new String(data, pos, length).intern();
            pos += length;
            idx++;
        }
    }

    public static void cinitclone() {
        // One slot, holding the suffix that draw appends to the percentage.
        stringTable = new String[1];
        decodeStrings("", 63598, stringTable, 0);
        "".toCharArray()[8] ^= 15427;
        int mask = 0x5F6C3A91;
    }

    public static void clears() {
    }
}
