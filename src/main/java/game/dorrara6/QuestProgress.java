/*
 * Keeps a text label with an optional icon and a deadline, and draws it as shadowed text: each
 * string is drawn first in hudFont one pixel right and down, then in labelFont on top. Mode 1
 * treats expireTime as a wall-clock deadline in milliseconds and shows the remaining time. Mode 0
 * keeps the constructor's time value unchanged and shows plain text. The owner must call
 * checkExpired to set the expired flag, and setSeconds to restart the countdown.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

/** Timed text label, drawn alone or beside an icon, optionally with a countdown. */
public final class QuestProgress
{
    static
    {
        g.Static.regClass(241);
        cinitclone();
    }

    /**
     * Milliseconds since the epoch in mode 1; in mode 0 it holds the raw time argument, which
     * neither draw nor checkExpired reads.
     */
    private long expireTime;

    public String text;

    public short level;

    public short itemId;

    private byte mode;

    public boolean expired;

    public QuestProgress(short level, short itemId, long time, String text, byte mode)
    {
        // time is in seconds; for example, 90 gives a deadline 90000 ms from now.
        this.expireTime = System.currentTimeMillis() + ((long)time * 1000L);
        this.text = text;
        this.level = level;
        this.itemId = itemId;
        this.mode = mode;
        if (this.mode == 0)
        {
            // Mode 0 overwrites the computed deadline with the raw value.
            this.expireTime = time;
        }
    }

    public final void draw(Graphics g, int x, int y)
    {
        // itemId -1 means no icon, only text.
        if (this.itemId == -1)
        {
            if (this.mode != 1)
            {
                BitmapFont.hudFont.drawString(g, this.text, x + 1, y + 1, 1);
                BitmapFont.labelFont.drawString(g, this.text, x, y, 1);
                return;
            }
            int seconds = (int)((this.expireTime - System.currentTimeMillis()) / 1000L);
            // Once the deadline has passed, the text-only countdown label is not drawn at all.
            if (seconds > 0)
            {
                BitmapFont.hudFont.drawString(g, new StringBuffer(String.valueOf(this.text)).append(strings[0]).append(formatTime(seconds)).toString(), x - 5, y + 1, 1);
                BitmapFont.labelFont.drawString(g, new StringBuffer(String.valueOf(this.text)).append(strings[0]).append(formatTime(seconds)).toString(), x - 4, y, 1);
            }
        }
        else
        {
            // Nothing is drawn if SpriteCache has no image for the icon.
            AnimFrame frame = SpriteCache.getEntry(this.itemId);
            if (frame != null && frame.image != null)
            {
                if (this.mode == 0)
                {
                    int textWidth = BitmapFont.hudFont.measureWidth(new StringBuffer(String.valueOf(this.text)).append(strings[0]).toString());
                    // The icon's left edge is x - textWidth - 2*iconWidth and the text starts one
                    // icon width to its right; for example, x 200, textWidth 40 and a 16x16 icon
                    // put the icon at 128 and the text at 144 (145 for the shadow), both 4 pixels
                    // below y.
                    g.drawImage(frame.image, x - textWidth - (frame.image.getWidth() << 1), y + (frame.image.getHeight() / 4), 0);
                    BitmapFont.hudFont.drawString(g, this.text, (x - textWidth - (frame.image.getWidth() << 1) + 1) + frame.image.getWidth(), (y + 1) + (frame.image.getHeight() / 4), 0);
                    BitmapFont.labelFont.drawString(g, this.text, (x - textWidth - (frame.image.getWidth() << 1)) + frame.image.getWidth(), y + (frame.image.getHeight() / 4), 0);
                    return;
                }
                // With an icon present, modes other than 0 and 1 draw nothing.
                if (this.mode == 1)
                {
                    // Unlike the text-only path, this countdown keeps drawing after the deadline,
                    // showing a negative value through formatTime.
                    int seconds = (int)((this.expireTime - System.currentTimeMillis()) / 1000L);
                    // The layout width is measured on the formatted time plus strings[1], while
                    // the drawn text is strings[0] plus the time.
                    int textWidth = BitmapFont.hudFont.measureWidth(new StringBuffer(String.valueOf(formatTime(seconds))).append(strings[1]).toString());
                    g.drawImage(frame.image, x - textWidth - (frame.image.getWidth() << 1), y + (frame.image.getHeight() / 4), 0);
                    BitmapFont.hudFont.drawString(g, new StringBuffer(strings[0]).append(formatTime(seconds)).toString(), (x - textWidth - (frame.image.getWidth() << 1) + 1) + frame.image.getWidth(), (y + 1) + (frame.image.getHeight() / 4), 0);
                    BitmapFont.labelFont.drawString(g, new StringBuffer(strings[0]).append(formatTime(seconds)).toString(), x - textWidth - (frame.image.getWidth() << 1) + frame.image.getWidth(), y + (frame.image.getHeight() / 4), 0);
                }
            }
        }
    }

    public final void setSeconds(long seconds)
    {
        // Restarts the deadline from now but does not clear expired or change mode.
        this.expireTime = System.currentTimeMillis() + (seconds * 1000L);
    }

    public final void checkExpired()
    {
        // The difference is compared with 0; only mode 1 can expire, and nothing in this class
        // resets the flag.
        if (this.mode == 1 && System.currentTimeMillis() - this.expireTime >= 0L)
        {
            this.expired = true;
        }
    }

    /**
     * Shows at most two units without zero padding: 3725 gives 1, strings[1], 2 (hours and
     * minutes, seconds dropped), 125 gives 2, strings[1], 5, and 45 gives 45.
     */
    private static String formatTime(int totalSeconds)
    {
        int seconds = totalSeconds % 60;
        int totalMinutes = totalSeconds / 60;
        int minutes = totalMinutes % 60;
        int hours = totalMinutes / 60;
        if (hours > 0)
        {
            return new StringBuffer(String.valueOf(hours)).append(strings[1]).append(minutes).toString();
        }
        if (minutes > 0)
        {
            return new StringBuffer(String.valueOf(minutes)).append(strings[1]).append(seconds).toString();
        }
        // Negative inputs reach this point because Java division truncates toward zero: -75 gives
        // seconds -15 and minutes -1, so the result is strings[2] followed by -15.
        if (seconds < 0)
        {
            return new StringBuffer(strings[2]).append(seconds).toString();
        }
        return new StringBuffer(String.valueOf(seconds)).toString();
    }

    private static int mapCode(int c)
    {
        switch (c)
        {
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

    // Unmasks the data, then splits it into entries of one length char followed by that many chars.
    private static void decodeStrings(String encoded, int seed, String[] out, int offset)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int k;
            switch (i % 7)
            {
            case 0:
                k = 15311;
                break;
            case 1:
                k = 39689;
                break;
            case 2:
                k = 63784;
                break;
            case 3:
                k = 43672;
                break;
            case 4:
                k = 47129;
                break;
            case 5:
                k = 33347;
                break;
            default:
                k = 6430;
                break;
            }
            chars[i] = (char)(chars[i] ^ (char)(seed ^ k));
        }
        int j = 0;
        int idx = offset;
        while (j < chars.length)
        {
            int l = chars[j++];
            out[idx] = new String(chars, j, l).intern();
            j += l;
            idx++;
        }
    }

    public static void cinitclone()
    {
        // Three entries: [0] is placed before the time, [1] separates the two time units, and [2]
        // prefixes negative times.
        strings = new String[3];
        decodeStrings("", 47178, strings, 0);
        "".toCharArray()[1] ^= 0x2798;
        int __key = (26793 << 16) | 21394;
    }

    public static void clears()
    {
    }

    private static String[] strings;
}
