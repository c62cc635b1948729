package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

// Text label drawn at a given screen position.
// mode 0 shows fixed text; mode 1 shows a countdown and expires once it runs out.
// kind -1 draws text only; any other kind draws that sprite beside the text.
public final class TimedLabel {
    private long expireAt;   // mode 1: absolute end time in ms; mode 0: the raw value passed in
    public String text;
    public short x;
    public short kind;       // -1 = text only; else sprite id drawn beside the text
    private byte mode;       // 0 = fixed text, 1 = countdown
    public boolean expired;

    static {
        Static.regClass(241);
        cinitclone();
    }

    public TimedLabel(short x, short kind, long msParam, String text, byte mode) {
        this.expireAt = System.currentTimeMillis() + msParam * 1000;
        this.text = text;
        this.x = x;
        this.kind = kind;
        this.mode = mode;
        if (this.mode == 0) {
            this.expireAt = msParam;
        }
    }

    public final void draw(Graphics g, int cx, int cy) {
        short kindSpriteId;
        if ((kindSpriteId = this.kind) == -1) {
            if (this.mode != 1) {
                // Fixed text, drawn twice with the first pass offset by one pixel
                Fonts.fontMono.drawText(g, this.text, cx + 1, cy + 1, 1);
                Fonts.fontSymbols.drawText(g, this.text, cx, cy, 0x01);
                return;
            }
            // Countdown text, drawn only while time remains
            int secsLeft;
            if ((secsLeft = (int) ((this.expireAt - System.currentTimeMillis()) / 1000L)) > 0) {
                Fonts.fontMono.drawText(g, this.text + strings[0] + formatTime(secsLeft), cx - 5, cy + 1, 1);
                Fonts.fontSymbols.drawText(g, this.text + strings[0] + formatTime(secsLeft), cx - 4, cy, 1);
            }
        } else {
            SpriteEntry entry;
            if (!((entry = SpriteCache.getEntry(kindSpriteId)) == null || entry.image == null)) {
                if (this.mode == 0) {
                    // Fixed text: sprite to the left, then the text beside it.
                    int halfW = Fonts.fontMono.measureWidth(this.text + strings[0]);
                    g.drawImage(entry.image, cx - halfW - (entry.image.getWidth() << 1), cy + entry.image.getHeight() / 4, 0);
                    Fonts.fontMono.drawText(g, this.text, cx - halfW - (entry.image.getWidth() << 1) + 1 + entry.image.getWidth(), cy + 1 + entry.image.getHeight() / 4, 0);
                    Fonts.fontSymbols.drawText(g, this.text, cx - halfW - (entry.image.getWidth() << 1) + entry.image.getWidth(), cy + entry.image.getHeight() / 4, 0x00);
                } else if (this.mode == 1) {
                    // Countdown: sprite to the left, then the remaining time beside it.
                    int secsLeft = (int) ((this.expireAt - System.currentTimeMillis()) / 1000L);
                    int halfW = Fonts.fontMono.measureWidth(formatTime(secsLeft) + strings[1]);
                    g.drawImage(entry.image, cx - halfW - (entry.image.getWidth() << 1), cy + entry.image.getHeight() / 4, 0);
                    Fonts.fontMono.drawText(g, strings[0] + formatTime(secsLeft), cx - halfW - (entry.image.getWidth() << 1) + 1 + entry.image.getWidth(), cy + 1 + entry.image.getHeight() / 4, 0x00);
                    Fonts.fontSymbols.drawText(g, strings[0] + formatTime(secsLeft), cx - halfW - (entry.image.getWidth() << 1) + entry.image.getWidth(), cy + entry.image.getHeight() / 4, 0);
                }
            }
        }
    }

    // Sets the countdown to end the given number of seconds from now.
    public final void restart(long duration) {
        this.expireAt = System.currentTimeMillis() + duration * 1000;
    }

    // Marks a countdown label as expired once its end time has passed.
    public final void update() {
        if (this.mode == 1 && System.currentTimeMillis() - this.expireAt >= 0L) {
            this.expired = true;
        }
    }

    // Formats a duration in seconds as hours and minutes, minutes and seconds, or seconds alone.
    private static String formatTime(int seconds) {
        int secs = seconds % 60;
        int secsInHour = seconds % 3600 / 60;
        int hours;
        if ((hours = seconds / 3600) > 0) {
            return hours + strings[1] + secsInHour;
        } else if (secsInHour > 0) {
            return secsInHour + strings[1] + secs;
        } else if (secs < 0) {
            return strings[2] + secs;
        } else {
            return String.valueOf(secs);
        }
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static String[] strings;

    private static void decodeStrings(String s, int outerKey, String[] out, int base) {
        char[] data = s.toCharArray();
        for (int idx = 0; idx < data.length; idx++) {
            int mask;
            switch (idx % 7) {
                case 0: mask = 15311; break;
                case 1: mask = 39689; break;
                case 2: mask = 63784; break;
                case 3: mask = 43672; break;
                case 4: mask = 47129; break;
                case 5: mask = 33347; break;
                default: mask = 6430; break;
            }
            data[idx] ^= outerKey ^ mask;
        }
        int pos = 0;
        int strIdx = base;
        while (pos < data.length) {
            int len = data[pos++];
            out[strIdx] = new String(data, pos, len).intern();
            pos += len;
            strIdx++;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 47178, strings, 0);
        "".toCharArray()[1] ^= 0x2798;
        int marker = 26793 << 16 | 21394;
    }

}
