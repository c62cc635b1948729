/*
 * Draws the bottom status area for the current player. A status line is placed after the measured
 * width of a score line. Below it comes a column of small-font lines, each shown only when its
 * option flag is set, and a final line that is always drawn with a peak-relative stat and usage
 * detail. Every text label comes from a table built in the static initializer. peakValue persists
 * across calls, so the percentage is measured against the highest stat value seen since class
 * load.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class StatusPanel {

    /**
     * Returns without drawing if there is no player. Otherwise it also sets the player's hudState
     * to 6 as a side effect.
     */
    public static void drawStats(Graphics graphics) {
        Player player;
        if ((player = Game3.display.player) == null) {
            return;
        }
        player.hudState = (short) 6;
        long debugFlag = player.debugFlag;
        long gridOffsetX = player.gridOffsetX;
        long gridOffsetY = player.gridOffsetY;
        // Each enabled optional line adds 13 to y before it is drawn, so lines stack in flag order
        // with no gaps for disabled flags; with only flags 0 and 2 set, they land at y+13 and
        // y+26.
        int y = GameScreen.canvas.getHeight() - 8;
        int lineHeight = 13;
        // The score line is only measured, to place the status text after it
        String scoreLine = labels[0] + player.levelName + labels[1] + player.getScore();
        int x = 37 + BitmapFont.fontLarge.measureText(scoreLine) + 3;
        // The status text sits at height - 9, one pixel above the starting y of the optional
        // column.
        BitmapFont.fontLarge.drawText(graphics, labels[2] + player.statusText, x, GameScreen.canvas.getHeight() - 9, 0);
        if (OptionStore.isFlag(0)) {
            BitmapFont.fontSmall.drawText(graphics, labels[3] + player.getPositionText(), 1, y += lineHeight, 0);
        }
        if (OptionStore.isFlag(1)) {
            BitmapFont.fontSmall.drawText(graphics, labels[4] + player.moveCount, 1, y += lineHeight, 0);
        }
        if (OptionStore.isFlag(2)) {
            BitmapFont.fontSmall.drawText(graphics, labels[5] + player.stepCount, 1, y += lineHeight, 0);
        }
        if (OptionStore.isFlag(3)) {
            BitmapFont.fontSmall.drawText(graphics, labels[6] + player.currentCount + labels[7] + player.maxCount, 1, y += lineHeight, 0);
        }
        if (OptionStore.isFlag(4)) {
            BitmapFont.fontSmall.drawText(graphics, labels[8] + player.currentProgress + labels[7] + player.progressTotal, 1, y += lineHeight, 0);
        }
        if (OptionStore.isFlag(5)) {
            // debugFlag and the two grid offsets were read into locals at the start, so all three
            // time lines use the same snapshot.
            BitmapFont.fontSmall.drawText(graphics, labels[9] + Game3.formatTime(debugFlag), 1, y += lineHeight, 0);
        }
        if (OptionStore.isFlag(6)) {
            BitmapFont.fontSmall.drawText(graphics, labels[10] + Game3.formatTime(gridOffsetX) + labels[11] + Game3.formatTime(gridOffsetY), 1, y += lineHeight, 0);
        }
        int lastY;
        // The final line is always drawn one step below the last y reached, whatever flags were
        // set.
        BitmapFont.fontSmall.drawText(graphics, labels[12] + formatPeakRatio(player) + labels[13] + formatDetail(player), 1, lastY = y + lineHeight, 0);
    }

    /**
     * Computes used * 100 / (capacity * 42), clamped to 0..999; for example, used 21 with capacity
     * 1 gives 2100 / 42 = 50. A capacity of zero or less gives 0, and any exception returns the
     * fallback label.
     */
    private static String formatRatio(final Player player) {
        try {
            final int used = player.getUsedAmount();
            final int n = player.capacity * 42;
            int n2;
            if (n > 0) {
                n2 = used * 100 / n;
            }
            else {
                n2 = 0;
            }
            int n3;
            if ((n3 = n2) < 0)
                n3 = 0;
            if (n3 > 999)
                n3 = 999;
            return String.valueOf(n3) + labels[14];
        } catch (Exception ex) {
            return labels[15];
        }
    }

    /**
     * Clamps the stat value to 0..100 and appends the percent label; an exception returns the
     * fallback label.
     */
    private static String formatCount(final Player player) {
        try {
            int statValue = player.getStatValue();
            if (statValue < 0)
                statValue = 0;
            if (statValue > 100)
                statValue = 100;
            return statValue + labels[14];
        } catch (Exception ex) {
            return labels[15];
        }
    }

    // Highest stat value seen so far, used as the 100% reference
    private static int peakValue;

    /**
     * Negative stats count as 0. The peak is seeded by the first positive value and only ever
     * rises, so the ratio stays within 0..100. For example, with peak 80 and value 60 the result
     * is 60 * 100 / 80 = 75.
     */
    private static String formatPeakRatio(final Player player) {
        try {
            final int statValue = player.getStatValue();
            int n = statValue;
            if (n < 0)
                n = 0;
            if (StatusPanel.peakValue <= 0)
                StatusPanel.peakValue = n;
            if (n > StatusPanel.peakValue)
                StatusPanel.peakValue = n;
            int n2;
            if (StatusPanel.peakValue > 0) {
                n2 = n * 100 / StatusPanel.peakValue;
            }
            else {
                n2 = 0;
            }
            int n3 = n2;
            if (n3 < 0)
                n3 = 0;
            if (n3 > 100)
                n3 = 100;
            return n + labels[16] + n3 + labels[17];
        } catch (Exception ex) {
            return labels[18];
        }
    }


    /**
     * Uses the same clamped percentage as formatRatio but also shows the used amount and the
     * denominator; for example, used 84 with capacity 1 gives 8400 / 42 = 200.
     */
    private static String formatDetail(final Player player) {
        try {
            final int used = player.getUsedAmount();
            final int n = player.capacity * 42;
            int n3;
            if (n > 0) {
                final int n2 = used * 100 / n;
                n3 = n2;
            }
            else {
                n3 = 0;
            }
            int n4 = n3;
            if (n4 < 0)
                n4 = 0;
            if (n4 > 999)
                n4 = 999;
            return used + labels[7] + n + labels[16] + n4 + labels[17];
        } catch (Exception ex) {
            return labels[19];
        }
    }


    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int flagForCase(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Unpacks the length-prefixed string table after XOR-decoding it
    private static void decodeStrings(String s, int key, String[] target, int offset) {
        char[] arr = s.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            char mask;
            switch (i % 7) {
                case 0: mask = 0x25b0; break;
                case 1: mask = 0x12f7; break;
                case 2: mask = 0x36f6; break;
                case 3: mask = 0x0c76; break;
                case 4: mask = 0x3ca0; break;
                case 5: mask = 37270; break;
                default: mask = 40973; break;
            }
            // The mask cycles with period 7, so positions i and i+7 are XORed with the same mask
            // as well as the key.
            arr[i] = (char)(arr[i] ^ key ^ mask);
        }
        int idx = 0, pos = offset;
        while (idx < arr.length) {
            // Each entry starts with a char holding its length. target must have room for every
            // entry from offset onward, or the store throws.
            int len = arr[idx++];
            target[pos++] = new String(arr, idx, len).intern();
            idx += len;
        }
    }
    private static String[] labels;
    public static void cinitclone() {
        // Sized for the 20 label indexes, 0 to 19, that the drawing methods read.
        labels = new String[20];
        String encoded = "";
        decodeStrings(encoded, 44450, labels, 0);
        "".toCharArray()[19] ^= 1099;
        @SuppressWarnings("unused")
        int pkg = 0x1970 << 16 | 31973;
    }

    public static void clears() {}

    static {
        // Runs once when the class loads: passes 6 to Static.regClass, then builds the label table
        // before any drawing method can use it.
        Static.regClass(6);
        cinitclone();
    }
}
