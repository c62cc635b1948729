/*
 * Draws a label on the HUD, either as plain text or next to an icon looked up by kind, optionally
 * with a countdown. In mode 1 expireAt is an absolute millisecond deadline, which draw counts down
 * and checkExpired compares against the clock. In mode 0 it holds the raw delay value, and
 * restartTimer turns it into a deadline.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class TimedLabel {
    public String label;
    public boolean expired;
    public short slot;
    /**
     * -1 means text only; any other value is an image key for SpriteStore.
     */
    public short kind;
    /**
     * Absolute deadline in milliseconds, except in mode 0 before restartTimer is called.
     */
    private long expireAt;
    private byte mode;

    public TimedLabel(short slot, short kind, long delaySec, String label, byte mode) {
        long now = System.currentTimeMillis();
        this.expireAt = now + delaySec * 1000L;
        this.label = label;
        this.slot = slot;
        this.kind = kind;
        this.mode = mode;
        // mode 0 keeps the raw value instead of a deadline
        if (mode == 0) {
            this.expireAt = delaySec;
        }
    }

    public final void draw(Graphics g, int x, int y) {
        if (kind == -1) {
            // Text-only labels not in mode 1 are drawn twice: smallFont one pixel down and right,
            // then symbolFont at x, y.
            if (mode != 1) {
                BitmapFont.smallFont.drawString(g, label, x + 1, y + 1, 1);
                BitmapFont.symbolFont.drawString(g, label, x, y, 1);
                return;
            }
            long nowMs = System.currentTimeMillis();
            // Integer division truncates, so 1500 ms left gives 1 and 900 ms gives 0, which hides
            // the label.
            int remainingSec = (int)((expireAt - nowMs) / 1000L);
            if (remainingSec > 0) {
                BitmapFont.smallFont.drawString(g, label + strings[0] + formatTime(remainingSec), x - 5, y + 1, 1);
                BitmapFont.symbolFont.drawString(g, label + strings[0] + formatTime(remainingSec), x - 4, y, 1);
            }
            return;
        }
        ImageEntry entry = SpriteStore.getEntry(kind);
        // Nothing is drawn when the kind has no loaded image.
        if (entry == null || entry.image == null) {
            return;
        }
        // Modes other than 0 and 1 draw nothing for image labels.
        if (mode == 0) {
            int w = BitmapFont.smallFont.stringWidth(label + strings[0]);
            // The icon sits w plus two icon widths left of x, and the text starts one icon width
            // after it; with w 40 and an 8x12 icon, the icon goes to x-56, y+3 and the text to
            // x-48.
            g.drawImage(entry.image, x - w - (entry.image.getWidth() << 1), y + (entry.image.getHeight() / 4), 0);
            BitmapFont.smallFont.drawString(g, label,
                x - w - (entry.image.getWidth() << 1) + 1 + entry.image.getWidth(),
                y + 1 + (entry.image.getHeight() / 4), 0);
            BitmapFont.symbolFont.drawString(g, label,
                x - w - (entry.image.getWidth() << 1) + entry.image.getWidth(),
                y + (entry.image.getHeight() / 4), 0);
        } else if (mode == 1) {
            long nowMs = System.currentTimeMillis();
            int remainingSec = (int)((expireAt - nowMs) / 1000L);
            String timeStr = formatTime(remainingSec);
            // The width is measured on timeStr + strings[1], while the text drawn is strings[0] +
            // timeStr.
            int w = BitmapFont.smallFont.stringWidth(timeStr + strings[1]);
            g.drawImage(entry.image, x - w - (entry.image.getWidth() << 1), y + (entry.image.getHeight() / 4), 0);
            BitmapFont.smallFont.drawString(g, strings[0] + timeStr,
                x - w - (entry.image.getWidth() << 1) + 1 + entry.image.getWidth(),
                y + 1 + (entry.image.getHeight() / 4), 0);
            BitmapFont.symbolFont.drawString(g, strings[0] + timeStr,
                x - w - (entry.image.getWidth() << 1) + entry.image.getWidth(),
                y + (entry.image.getHeight() / 4), 0);
        }
    }

    public final void restartTimer(long timeout) {
        // Sets the deadline timeout seconds from now, whatever the mode.
        expireAt = System.currentTimeMillis() + timeout * 1000;
    }

    public final void checkExpired() {
        // Only mode 1 can expire; once set, expired is never cleared here.
        if (mode == 1) {
            long now = System.currentTimeMillis();
            if (now - expireAt >= 0L) {
                expired = true;
            }
        }
    }

    /**
     * Shows the two largest units, hours with minutes or minutes with seconds; for example 3725
     * gives 1 and 2 (hours, minutes), 125 gives 2 and 5, and 42 gives "42".
     */
    private static String formatTime(int sec) {
        int ss = sec % 60;
        int total = sec / 60;
        int mm = total % 60;
        int hh = total / 60;
        if (hh > 0) {
            return hh + strings[1] + mm;
        } else if (mm > 0) {
            return mm + strings[1] + ss;
        } else {
            // Java % keeps the sign, so negative input ends here with strings[2] in front, for
            // example -5.
            return ss < 0 ? strings[2] + ss : ss + "";
        }
    }

    /**
     * Returns seed for 1 to 5 and 0 for anything else.
     */
    private static int pickConstant(int seed) {
        switch (seed) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    private static String[] strings;

    // Decodes length-prefixed strings from enc into out, starting at outIdx.
    private static void fillStrings(String enc, int key, String[] out, int outIdx) {
        char[] ch = enc.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:          mask = 0x3BCF; break;
                case 1:          mask = 0x9B09; break;
                case 2:          mask = 0xF928; break;
                case 3:          mask = 0xAA98; break;
                case 4:          mask = 0xB819; break;
                case 5:          mask = 0x8243; break;
                default:         mask = 0x191E; break;
            }
            ch[i] ^= key ^ mask;
        }
        int p = 0;
        for (int i = outIdx; p < ch.length; i++) {
            int len = ch[p++];
            out[i] = new String(ch, p, len).intern();
            p += len;
        }
    }

    static {
        // Registers the class id, then fills the three-entry string table used by draw and
        // formatTime.
        Static.regClass(241);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[3];
        fillStrings("", 47178, strings, 0);
        "".toCharArray()[1] ^= 0x2798;
        int i = 0x68A9 << 16 | 21394;
    }

    public static void clears() {}
}
