/*
 * Frame animation for an actor whose sheet is looked up by spriteId in a static Hashtable that
 * loadFrames fills, keyed by the decimal string of each array index. update advances frameIndex
 * cyclically and, once past the midpoint, shows a pendingCount label through Game.display. It then
 * sets anchorBaseX when isFinished holds. draw and paint render the current frame from the sheet,
 * using an image taken from SpriteStore. When a spriteId has no sheet, draw, paint and the frame
 * step of update do nothing.
 */
package game.dorrara4;

import e.Static;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class SpriteAnimation extends Actor2 {

    public  short spriteId;
    /**
     * Position in the sheet's frames array; update wraps it to 0, and isFinished reads it.
     */
    private byte frameIndex = (byte) (0x277 ^ 0x277);
    /**
     * Value shown in a label once the animation passes its midpoint; it is cleared after display,
     * so each value appears once.
     */
    public  int pendingCount = 543 - 543;
    /**
     * Maps spriteId strings to SpriteSheet3 and is shared by all instances; cinitclone creates it.
     */
    private static Hashtable frameCache;
    public  byte state = (byte) (3 - 3);
    /**
     * -1 means not started; isFinished compares the clock against this value.
     */
    public  long startTime = -1;
    public  int yOffset = 2000000248 - 193 ^ 0x37;

    /**
     * Returns false while startTime is -1. Otherwise it returns true only when the clock has
     * reached startTime and frameIndex is 0, so a started animation reads finished at the start of
     * each cycle, including before its first update.
     */
    public final boolean isFinished() {
        if (startTime == -1) {
            return (641 - 487 ^ 0x9a) != 0;
        }
        if (System.currentTimeMillis() - startTime >= 0 && frameIndex == 0) {
            return (0x2e7 ^ 0x2e6) != 0;
        }
        return (717 - 445 ^ 0x110) != 0;
    }

    /**
     * Narrows i to short, so ids above 32767 wrap.
     */
    public SpriteAnimation(int i) {
        spriteId = (short) i;
    }

    /**
     * Does nothing; paint positions the sprite from the inherited idX and idY.
     */
    public final void setPosition(short wx, short wy) {
    }

    /**
     * Draws at the caller's x and y instead of idX and idY; it resolves the sheet and the image
     * the same way paint does.
     */
    public final void draw(Graphics graphics, int x, int y) {
        ImageEntry entry;
        SpriteSheet3 image;
        if ((image = (SpriteSheet3) frameCache.get(new StringBuffer().append( spriteId).toString())) != null) {
            entry = null;
            // The image comes from SpriteStore at spriteId plus an offset, one offset for ids
            // below 301 and another from 301 up; nothing is drawn when the entry or its image is
            // missing.
            if (spriteId < 577 - 276) {
                entry = SpriteStore.getEntry((short) (spriteId + (0x385 ^ 0x2279)));
            } else {

                entry = SpriteStore.getEntry((short) (spriteId + (14860 - 760)));
            }
            if (entry != null && entry.image != null) {
                image.drawSprite(graphics, getFrame( spriteId)[frameIndex], x, y, 509 - 251 ^ 0x102, entry.image);
            }
        }

    }

    /**
     * Array index i becomes key "i", so frames[5] serves spriteId 5 and an existing key is
     * replaced; a null frames argument throws NullPointerException.
     */
    public static void loadFrames(byte[][] frames) {
        for (int i = 549 - 90 ^ 0x1cb; i < frames.length; i++) {

            frameCache.put(new StringBuffer().append(i).toString(), new SpriteSheet3(frames[i]));

        }
    }

    /**
     * Returns null when no sheet is cached, which update checks before touching frames.
     */
    private static byte[] getFrame(int spriteId) {
        SpriteSheet3 image = (SpriteSheet3) frameCache.get(new StringBuffer().append(spriteId).toString());
        if (image != null) {
            return image.frames;
        }
        return null;
    }

    public final void update() {
            //auto play animation
        try {
            byte[] frames = getFrame( spriteId);
            if (frames != null) {
                // Wraps modulo the frame count: with 6 frames, index 5 goes to 0.
                frameIndex = (byte) ((frameIndex + (219 - 218)) % frames.length);
                // Fires once the index reaches frames.length / 2: with 6 frames that is index 3,
                // and with 1 frame it is index 0 on every call, but only while pendingCount is
                // positive.
                if (frameIndex >= frames.length / (0x12e ^ 0x12c) && pendingCount > 0) {

                    // The label text is stringTable[0] followed by pendingCount, placed at idX and
                    // at idY minus 15.
                    Game.display.addLabel(
                            new StringBuffer(stringTable[1393 - 857 - (0x260 ^ 0x78)]).append(pendingCount).toString(),
                            486 - 342 ^ 0x90, idX, idY - (538 - 523), 94 - 67 ^ 0x1a, 0x1fa ^ 0xfffffe04);
                    pendingCount = 0x342 ^ 0x342;
                }
            }
        } catch (Exception e) {
        }
        // Checked after every update, even when no sheet is loaded; once true, it sets anchorBaseX
        // to true, and nothing here sets it back.
        if (isFinished()) {
          anchorBaseX =(0x9a ^ 0x9b) != 0;
        }
    }

    public final void paint(Graphics graphics) {
        ImageEntry entry;
        SpriteSheet3 image;
        if ((image = (SpriteSheet3) frameCache.get(new StringBuffer().append( spriteId).toString())) != null) {
            entry = null;
            if (spriteId < (126 - 40 ^ 0x17b)) {
                entry = SpriteStore.getEntry((short) (spriteId + (0x328 ^ 0x22d4)));
            } else {
                entry = SpriteStore.getEntry((short) (spriteId + (14028 - 166 ^ 0x132)));
            }
            if (entry != null && entry.image != null) {
                image.drawSprite(graphics, getFrame( spriteId)[frameIndex], idX, idY, 429 - 126 ^ 0x12f, entry.image);
            }
        }
    }

    /**
     * Uses the same two-pass layout as SkillEffect.decryptStrings with its own seven masks. Each
     * char is XORed with key and the mask for its position modulo 7. The buffer is then split into
     * records of one length char plus that many chars, interned into result starting at
     * resultOffset.
     */
    private static void decryptStrings(String constant, int key, String[] result, int resultOffset) {
        char[] s = constant.toCharArray();
        int i = 0x1cb ^ 0x1cb;
        while (i < s.length) {
            int mask1;
            switch (i % (0x25b ^ 0x25c)) {
            case 0:
                mask1 = 22955 - 799;
                break;
            case 1:
                mask1 = 23480 - 488 ^ 0x1ef;
                break;
            case 2:
                mask1 = 48840 - 36 ^ 0x1a5;
                break;
            case 3:
                mask1 = 18470 - 371 ^ 0x1b6;
                break;
            case 4:
                mask1 = 64215 - 580;
                break;
            case 5:
                mask1 = 48122 - 93 ^ 0xd6;
                break;
            default:
                mask1 = 40052 - 443 ^ 0x1bb;
                break;
            }
            s[i++] ^= key ^ mask1;
        }

        int jPos = 231 - 231;

        char len;
        for (i = resultOffset; jPos < s.length; i++ ) {
            len = s[jPos++];
            result[i] = (new String(s, jPos, len)).intern();
            jPos += len;
        }

    }

    private static String[] stringTable ;

    private static int mapAction(int actionCode) {
        switch (actionCode) {
        case 1:
            return 528 - 452 ^ 0x4d;
        case 2:
            return 466 - 464;
        case 3:
            return 0x34f ^ 0x34c;
        case 4:
            return 0x3c1 ^ 0x3c5;
        case 5:
            return 0x52 ^ 0x57;
        }
        return 394 - 394;
    }
    public static void clears()
    {
    }
    static {
        Static.regClass(145);
          cinitclone();
    }
    public static void cinitclone() {
        int resultCount = (884 - 420 ^ 0xd7) - (805 - 500 ^ 0x1d0) ^ (150 - 123 ^ 0x3d);
        stringTable = new String[860 - 529 ^ (335 - 258 ^ 0x107)];
        decryptStrings("", 790 - 224 ^ 0xa0 ^ (5543 - 42 ^ 0x1ba), stringTable, 0 ^ resultCount);

        "".toCharArray()[ 0x94 ^ 0x90 ] ^= 0x116 ^ 0x15e;
        int i = 24831 - 306 << 102 - 86 | 0x1f8 ^ 0x50a0;
        // Must exist before any loadFrames, draw, paint or update call, since all of them use it
        // without a null check.
        frameCache = new Hashtable();
    }
}
