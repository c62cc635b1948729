/*
 * Plays an animation for one numeric id. loadFrames builds a SpriteSheet4 from each byte buffer
 * and stores it in one shared table, keyed by the buffer's index as a decimal string, and each
 * instance finds its sheet by its id. update steps the frame index through the sheet's frame map
 * and, once past the midpoint, shows a pending number as text a single time. paint and paintAt
 * draw the current frame using an image taken from SpriteCache. A sheet must be loaded for the id
 * first, because a missing sheet makes both paint methods draw nothing.
 */
package game.dorrara3;

import d.Static;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite extends GameObject {
    
    public short id;
    
    /**
     * Position in the frame map of this id's sheet; it wraps to 0 after the last entry.
     */
    private byte idx = 0;
    
    /**
     * -1 means not started, and isFinished stays false until this is set.
     */
    public long startTime = -1L;
    
    private static Hashtable frames;
    
    /**
     * Number to show as text during update; it is cleared after showing, so it appears only once.
     */
    public int pendingValue = 0;
    
    public final void setOffset(short nIdX, short nIdY) {}
    
    public byte phase = 0;
    
    public static void clears() {}

    private static String[] strings;
    public int timer = 2000000000;

    static {
        Static.regClass(145);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 5713, strings, -256);
        "".toCharArray()[4] ^= 72;
        int unused = 24525 << 16 | 0x5158;
        frames = new Hashtable();
    }

    public FrameSprite(int nId) {
        id = (short) nId;
    }
    
    public static void loadFrames(byte[][] buffers) {
        for (int i = 0; i < buffers.length; ++i) {
            SpriteSheet4 frame = new SpriteSheet4(buffers[i]);
            // The key is the decimal string of i, which matches the String.valueOf(id) lookups, so
            // buffer i serves id i.
            FrameSprite.frames.put(new StringBuffer(String.valueOf(i)).toString(), frame);
        }
    }
    
    public final void paintAt(Graphics g, int nX, int nY) {
        SpriteSheet4 frame = (SpriteSheet4) FrameSprite.frames.get(new StringBuffer(String.valueOf(id)).toString());
        if (frame != null) {
            CachedSprite sprite;
            // Ids below 301 use cached sprite id + 8700 and the others use id + 14100, so id 5
            // uses 8705 and id 400 uses 14500.
            if (id < 577 - 276) {
                sprite = SpriteCache.getSprite((short) (id + (0x385 ^ 0x2279)));
            } else {
                sprite = SpriteCache.getSprite((short) (id + (14860 - 760)));
            }
            if (sprite != null && sprite.image != null) {
                // The fifth argument evaluates to 0.
                frame.drawAnimation(g, getFrameData((int) id)[idx], nX, nY, 509 - 251 ^ 0x102, sprite.image);
            }
        }
    }
    
    private static byte[] getFrameData(int nId) {
        SpriteSheet4 frame = (SpriteSheet4) FrameSprite.frames.get(new StringBuffer(String.valueOf(nId)).toString());
        if (frame != null) {
            return frame.frameMap;
        } else {
            return null;
        }
    }
    
    /**
     * True only when startTime is set, the current time is not before it, and the frame index has
     * wrapped back to 0.
     */
    public final boolean isFinished() {
        if (startTime != -1L) {
            if (System.currentTimeMillis() - startTime < 0L) {
                return false;
            } else {
                if (idx == 0) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }
    
    public final void update() {
        try {
            byte[] frameIndices = getFrameData((int) id);
            if (frameIndices != null) {
                idx = (byte) ((int) ((idx + 1) % frameIndices.length));
                // The divisor is 2, so the text appears once idx reaches the second half, for
                // example idx 3 of a 6-entry map. It is drawn 15 pixels above the sprite.
                if (idx >= frameIndices.length / (0x32C ^ 0x32E) && pendingValue > 0) {
                    Game2.display.showText(new StringBuffer(strings[0]).append(pendingValue).toString(), 0, idX, idY - 15, 1, -2);
                    pendingValue = 0;
                }
            }
        } catch (Exception e) {
        }
        if (isFinished()) {
            anchorBaseX = true;
        }
    }
    
    public final void paint(Graphics g) {
        SpriteSheet4 frame = (SpriteSheet4) FrameSprite.frames.get(new StringBuffer(String.valueOf(id)).toString());
        if (frame != null) {
            CachedSprite sprite;
            // Uses the same mapping as paintAt, with threshold 301, offsets 8700 and 14100 and a
            // fifth argument of 0. Only the position differs: it uses idX and idY.
            if (id < (126 - 40 ^ 0x17b)) {
                sprite = SpriteCache.getSprite((short) (id + (0x328 ^ 0x22d4)));
            } else {
                sprite = SpriteCache.getSprite((short) (id + (14028 - 166 ^ 0x132)));
            }
            if (sprite != null && sprite.image != null) {
                frame.drawAnimation(g, getFrameData((int) id)[idx], idX, idY, 429 - 126 ^ 0x12f, sprite.image);
            }
        }
    }

    private static int indexOrZero(int n) {
        switch (n) {
            case 1: {
                n = 1;
                break;
            }
            case 2: {
                n = 2;
                break;
            }
            case 3: {
                n = 3;
                break;
            }
            case 4: {
                n = 4;
                break;
            }
            case 5: {
                n = 5;
                break;
            }
            default: {
                n = 0;
                break;
            }
        }
        return n;
    }

    // Unmasks the packed string table; each entry is a length char followed by its characters.
    private static void decode(final String definition, final int value, final String[] output, int offset) {
        char[] source = definition.toCharArray();
        for (int i = 0; i < source.length; ++i) {
            final int factor;
            // Each char is XORed with value ^ factor, where the factor cycles through seven
            // constants by position modulo 7.
            switch (i % 7) {
                case 0:
                    factor = 22156;
                    break;
                case 1:
                    factor = 22591;
                    break;
                case 2:
                    factor = 48897;
                    break;
                case 3:
                    factor = 18181;
                    break;
                case 4:
                    factor = 63635;
                    break;
                case 5:
                    factor = 47947;
                    break;
                default:
                    factor = 39682;
                    break;
            }
            final char[] array = source;
            final int n = i;
            array[n] ^= (char) (value ^ factor);
        }
        int i = 0;
        int idx = offset;
        while (i < source.length) {
            // The length is read as a char value, and the strings fill output from index offset
            // onward.
            final int length = source[i++];
            output[idx] = new String(source, i, length).intern();
            i += length;
            ++idx;
        }
    }
}
