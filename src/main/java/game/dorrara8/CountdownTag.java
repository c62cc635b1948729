/*
 * Draws a tag whose text is rendered twice, a BitmapFont.fontMono copy offset one pixel under a
 * fontSymbol copy, optionally beside an icon from SpriteCache. The mode byte decides the timing.
 * Mode 1 keeps an absolute deadline; update checks it against the clock to set expired, and draw
 * shows it as time left. Mode 0 keeps the raw duration, and update never expires it. formatTime
 * renders seconds using separators from the decoded text table.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class CountdownTag {
    /**
     * In mode 1 this holds milliseconds since the epoch; in mode 0 it holds the bare
     * durationSeconds.
     */
    private long expiresAt;
    public String label;
    public boolean expired;
    public short level;
    /**
     * A value of -1 draws text only; any other value names a SpriteCache entry used as an icon.
     */
    public short itemId;
    private byte mode;
    private static String[] textTable;

    static {
        Static.regClass(241);
        cinitclone();
    }

    public CountdownTag(short level, short itemId, long durationSeconds, String text, byte mode) {
        this.expiresAt = System.currentTimeMillis() + durationSeconds * 1000L;
        this.label = text;
        this.level = level;
        this.itemId = itemId;
        this.mode = mode;
        // A duration of 30 is stored here as 30, not as now plus 30000.
        if (this.mode == 0) {
            this.expiresAt = durationSeconds;
        }
    }

    public final void draw(Graphics g, int x, int y) {
        if (itemId == -1) {
            if (mode != 1) {
                BitmapFont.fontMono.drawString(g, label, x + 1, y + 1, 1);
                BitmapFont.fontSymbol.drawString(g, label, x, y, 1);
            } else {
                int remaining;
                // Whole seconds left, truncated; nothing is drawn once this is 0 or less.
                if ((remaining = (int)((expiresAt - System.currentTimeMillis()) / 1000L)) > 0) {
                    BitmapFont.fontMono.drawString(g, label + textTable[0] + formatTime(remaining), x - 5, y + 1, 1);
                    BitmapFont.fontSymbol.drawString(g, label + textTable[0] + formatTime(remaining), x - 4, y, 1);
                }
            }
        } else {
            SpriteEntry buffEntry;
            // Nothing is drawn if the entry or its image is missing, or if mode is neither 0 nor
            // 1.
            if ((buffEntry = SpriteCache.getEntry(itemId)) != null && buffEntry.image != null) {
                int width;
                if (mode == 0) {
                    width = BitmapFont.fontMono.measureWidth(label + textTable[0]);
                    // With a 16x16 icon, x 100 and width 30, the icon starts at 100 - 30 - 32 =
                    // 38, four pixels down, and the text starts one icon width later at 54.
                    g.drawImage(buffEntry.image, x - width - (buffEntry.image.getWidth() << 1), y + buffEntry.image.getHeight() / 4, 0);
                    BitmapFont.fontMono.drawString(g, label, x - width - (buffEntry.image.getWidth() << 1) + 1 + buffEntry.image.getWidth(), y + 1 + buffEntry.image.getHeight() / 4, 0);
                    BitmapFont.fontSymbol.drawString(g, label, x - width - (buffEntry.image.getWidth() << 1) + buffEntry.image.getWidth(), y + buffEntry.image.getHeight() / 4, 0);
                } else if (mode == 1) {
                    int secondsRemaining;
                    // There is no positive check here, so a zero or negative count still reaches
                    // formatTime.
                    width = BitmapFont.fontMono.measureWidth(formatTime(secondsRemaining = (int)((expiresAt - System.currentTimeMillis()) / 1000L)) + textTable[1]);
                    g.drawImage(buffEntry.image, x - width - (buffEntry.image.getWidth() << 1), y + buffEntry.image.getHeight() / 4, 0);
                    BitmapFont.fontMono.drawString(g, textTable[0] + formatTime(secondsRemaining), x - width - (buffEntry.image.getWidth() << 1) + 1 + buffEntry.image.getWidth(), y + 1 + buffEntry.image.getHeight() / 4, 0);
                    BitmapFont.fontSymbol.drawString(g, textTable[0] + formatTime(secondsRemaining), x - width - (buffEntry.image.getWidth() << 1) + buffEntry.image.getWidth(), y + buffEntry.image.getHeight() / 4, 0);
                }
            }
        }
    }

    /**
     * Works in any mode, so on a mode 0 tag it replaces the raw duration with an absolute
     * deadline.
     */
    public final void setDuration(long durationSeconds) {
        expiresAt = System.currentTimeMillis() + durationSeconds * 1000L;
    }

    public final void update() {
        if (mode == 1 && System.currentTimeMillis() - expiresAt >= 0L) {
            expired = true;
        }
    }

    /**
     * Shows at most two units joined by textTable[1], with no padding. For example, 3725 gives 1
     * and 2 (hours and minutes, seconds dropped), and 125 gives 2 and 5.
     */
    private static String formatTime(int totalSeconds) {
        int seconds = totalSeconds % 60;
        int totalMinutes;
        int minutes = (totalMinutes = totalSeconds / 60) % 60;
        int hours;
        if ((hours = totalMinutes / 60) > 0) {
            return new StringBuffer(String.valueOf(hours)).append(textTable[1]).append(minutes).toString();
        } else if (minutes > 0) {
            return new StringBuffer(String.valueOf(minutes)).append(textTable[1]).append(seconds).toString();
        } else if (seconds < 0) {
            return new StringBuffer(textTable[2]).append(seconds).toString();
        } else {
            return new StringBuffer(String.valueOf(seconds)).toString();
        }
    }

    private static int mapCode(int code) {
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

    // Decodes the packed string table: each entry is a length character followed by its characters.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        // XORs with the key and with a salt picked by position modulo 7, using this class's own
        // salts.
        for (int pos = 0; pos < chars.length; pos++) {
            int salt;
            switch (pos % 7) {
                case 0:
                    salt = 15311;
                    break;
                case 1:
                    salt = 39689;
                    break;
                case 2:
                    salt = 63784;
                    break;
                case 3:
                    salt = 43672;
                    break;
                case 4:
                    salt = 47129;
                    break;
                case 5:
                    salt = 33347;
                    break;
                default:
                    salt = 6430;
                    break;
            }
            chars[pos] ^= key ^ salt;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Entry [0] precedes the time in mode 1 drawing, [1] separates units in formatTime, and
        // [2] prefixes negative seconds.
        textTable = new String[3];
        decodeStrings("", 47178, textTable, 0);
        "".toCharArray()[1] ^= 10136;
        int mask = 26793 << 16 | 21394;
    }

    public static void clears() {
    }
}
