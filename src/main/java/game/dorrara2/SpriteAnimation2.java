/*
 * Frame animation that draws groups from a SpriteBank kept in a static Hashtable, keyed by the id
 * as a decimal string. The image strip is loaded through SpriteManager at an offset that depends
 * on the id. loadFrames must fill the cache before drawing or ticking has any effect. tick
 * advances frameIndex cyclically and shows pendingValue once as text in the second half of the
 * cycle. It sets anchorBaseX once isFinished holds. drawAt and draw differ only in the position
 * they use.
 */
package game.dorrara2;

import c.Static;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * Animasi frame berbasis {@link SpriteBank}. Data frame per id disimpan di cache statis,
 * gambarnya diambil dari {@link SpriteManager}.
 */
public final class SpriteAnimation2 extends Sprite2
{
    static
    {
        Static.regClass(145);
        cinitclone();
    }

    /**
     * -1 means the animation never finishes. Otherwise it is a System.currentTimeMillis time after
     * which the animation ends as soon as the frame wraps to 0.
     */
    public long  expireTime = -1L;
    /**
     * Index into this id's frame table, kept in range by the modulo in tick.
     */
    private byte frameIndex = 0;

    /**
     * Shown once as text and then cleared. Only values above 0 are shown.
     */
    public int  pendingValue = 0;
    public byte layer        = 0;
    public int  delay        = 2000000000;

    /**
     * Key into frameCache and, with an offset, the sprite to load: 8700 is added below 301 and
     * 14100 from 301 up. For example, id 5 loads 8705 and id 400 loads 14500.
     */
    public short id;

    // ==== Cache frame antar instance ====

    /** Cache frame data per id — berbagi antar instance. */
    private static Hashtable frameCache;

    private static String[] strings;

    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 5713, strings, 0);
        "".toCharArray()[4] ^= 0x48;
        int packed = 0x5FCD5158;
        // A new table is made on each call, so running cinitclone again discards all loaded
        // frames.
        frameCache = new Hashtable();
    }

    public SpriteAnimation2(int id)
    {
        // Truncated to short, so ids outside the short range change value.
        this.id = (short) id;
    }

    /** Gambar frame saat ini di posisi (x, y). */
    public final void drawAt(Graphics g, int x, int y)
    {
        // Draws nothing until loadFrames has stored an entry for this id.
        SpriteBank b = (SpriteBank) frameCache.get(String.valueOf(id));
        if (b != null)
        {
            Object img = null;
            Sprite4 strip;

            if (id < 301)
            {
                strip = SpriteManager.getOrLoadSprite((short) (id + 8700));
            }
            else
            {
                strip = SpriteManager.getOrLoadSprite((short) (id + 14100));
            }
            // Skipped when the strip or its image is not loaded yet, so the frame stays blank for
            // this call.
            if (strip != null && strip.image != null)
            {
                // The entry at frameIndex in the id's frame table is the group that gets drawn.
                b.drawGroup(g, getFrameData(id)[frameIndex], x, y, 0, strip.image);
            }
        }
    }

    /** Muat data frame; indeks baris dipakai sebagai id. */
    public static void loadFrames(byte[][] frameData)
    {
        byte[] bytes;
        for (int i = 0; i < frameData.length; i++)
        {
            bytes = frameData[i];
            SpriteBank b = new SpriteBank(bytes);
            // Keys are row indices as strings, e.g. loading 3 rows sets keys 0, 1 and 2. A later
            // call overwrites the keys it shares with earlier calls and leaves higher keys in
            // place.
            frameCache.put(String.valueOf(i), b);
        }
    }

    private static byte[] getFrameData(int id)
    {
        // Returns null for an id with no entry. drawAt and draw only call this after finding one.
        SpriteBank b = (SpriteBank) frameCache.get(String.valueOf(id));
        if (b != null) return b.table;
        return null;
    }

    // ==== Metode kontrak ====

    /** Selesai kalau waktu kedaluwarsa sudah lewat dan frame kembali ke awal; tanpa waktu kedaluwarsa tidak pernah selesai. */
    public final boolean isFinished()
    {
        // An expireTime of -1 stops the check before the clock is read.
        if (expireTime == -1L) return false;
        // Comparing the difference with 0 makes this hold once the current time reaches
        // expireTime. Requiring frame 0 lets the last cycle play out.
        return System.currentTimeMillis() - expireTime >= 0L
                && frameIndex == 0;
    }

    /** Maju satu frame; di paruh kedua animasi nilai tertunda ditampilkan sekali. */
    public final void tick()
    {
        // Exceptions during the advance are swallowed, so the finish check below still runs.
        try
        {
            byte[] frameData = getFrameData(id);
            if (frameData != null)
            {
                // Wraps to 0 after the last frame, e.g. with 4 frames the index runs 1, 2, 3, 0.
                frameIndex = (byte) ((frameIndex + 1) % frameData.length);

                // With 4 frames the text appears when the index first reaches 2. Clearing
                // pendingValue afterwards keeps it from showing again.
                if (frameIndex >= frameData.length / 2 && pendingValue > 0)
                {

                    // The text starts with strings[0] and is placed 15 above the sprite.
                    Game.display.addSprite(strings[0] + pendingValue,
                                           0, idX, idY - 15, 1, 0xFFFffffe);
                    pendingValue = 0;
                }
            }
        }
        catch (Exception e)
        {
        }

        // Checked on every tick, even when the frame data is missing.
        if (this.isFinished())
        {
            anchorBaseX = true; // Tandai selesai.
        }
    }

    /** Gambar frame saat ini di posisi idX/idY. */
    public final void draw(Graphics g)
    {
        // Same lookup as drawAt, but drawn at the sprite's own idX and idY.
        SpriteBank b = (SpriteBank) frameCache.get(String.valueOf(id));
        if (b != null)
        {
            Object img = null;
            Sprite4 strip;

            if (id < 301)
            {
                strip = SpriteManager.getOrLoadSprite((short) (id + 8700));
            }
            else
            {
                strip = SpriteManager.getOrLoadSprite((short) (id + 14100));
            }
            if (strip != null && strip.image != null)
            {
                b.drawGroup(g, getFrameData(id)[frameIndex], idX, idY, 0, strip.image);
            }
        }
    }

    /** Tidak melakukan apa-apa. */
    public final void setOffset(short ox, short oy) { }

    /**
     * Returns the selector unchanged for 0 through 5 and 0 for any other value.
     */
    private static int selectDelay(int selector)
    {
        switch (selector)
        {
        case 0:
            return 0;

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
        }

        return 0;
    }

    /**
     * XORs each char with the key and with one of seven masks chosen by index modulo 7. The result
     * is then read as runs, each prefixed with its length.
     */
    private static void decodeStrings(String s, int key, String[] dst, int offset)
    {
        char[] data = s.toCharArray();
        for (int i = 0; i < data.length; i++)
        {
            int mask;
            switch (i % 7)
            {
            case 0:
                mask = 0x568C; // 22156
                break;

            case 1:
                mask = 0x583F; // 22591
                break;

            case 2:
                mask = 0xBF01; // 48897
                break;

            case 3:
                mask = 0x4705; // 18181
                break;

            case 4:
                mask = 0xF893; // 63635
                break;

            case 5:
                mask = 0xBB4B; // 47947
                break;

            case 6:
            default:
                mask = 0x9B02; // 39682
                break;
            }
            data[i] = (char) (data[i] ^ key ^ mask);
        }

        int cur = 0;
        while (cur < data.length)
        {
            char len = data[cur++];
            // Each string is interned and stored at the next dst slot, and cur skips past its
            // chars.
            dst[offset++] = new String(data, cur, len).intern();
            cur += len;
        }
    }

    /**
     * Does nothing.
     */
    public static void clears()
    {
    }
}
