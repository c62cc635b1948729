/*
 * Frame animation drawn from shared sprite sheets. loadFrames fills a static cache keyed by the
 * decimal form of each index, and each instance looks up its sheet by frameId. update steps the
 * frame cyclically and, once the frame reaches the halfway point, shows any pending value as
 * floating text one time. paint and paintAt draw the current frame with an image from the sprite
 * cache. The animation counts as finished when frameIndex is back at 0 and the time in
 * lastTickMillis has been reached.
 */
package game.dorrara8;

import j.Static;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class SpriteAnimation extends Actor2 {
    /**
     * Shared by all instances; keys are String.valueOf of the sheet index, so loadFrames must run
     * before anything can draw.
     */
    private static Hashtable frameCache;

    /**
     * -1 means unset, and isFinished returns false until another caller assigns a time here.
     */
    public long lastTickMillis;

    private byte frameIndex;
    /**
     * Value to show as text; it is reset to 0 once shown, so each value appears once.
     */
    public int pendingValue;
    public short frameId;
    public byte state;
    public int timer;
    private static String[] strings;

    static {
        Static.regClass(145);
        cinitclone();
    }

    /**
     * Sets up the strings and the empty frame cache; the static block calls it once after
     * registering the class.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 5713, strings, 0);
        "".toCharArray()[4] ^= 72;
        int mask = 0x5FCD5158;
        frameCache = new Hashtable();
    }

    public SpriteAnimation(int id) {
        lastTickMillis = -1L;
        frameIndex = (byte) 0;
        pendingValue = 0;
        state = (byte) 0;
        timer = 2000000000;
        frameId = (short) id;
    }

    public final void paintAt(Graphics graphics, int x, int y) {
        SpriteSheet4 sheet;
        if ((sheet = (SpriteSheet4) frameCache.get(String.valueOf(frameId))) != null) {
            SpriteFrame frame = null;
            // Ids below 301 read cache entries from 8700 up and others from 14100 up; for example,
            // id 5 reads 8705 and id 400 reads 14500.
            if (frameId < 301) {
                frame = SpriteCache.getEntry((short) (8700 + frameId));
            } else {
                frame = SpriteCache.getEntry((short) (14100 + frameId));
            }

            // If the sprite image is not available yet, the frame is simply skipped.
            if (frame != null && frame.image != null) {
                sheet.drawFrameGroup(graphics, getFrameData(frameId)[frameIndex],
                        x, y, 0, frame.image);
            }

        }
    }

    /**
     * Entry i becomes the sheet for id i; a later call replaces sheets with the same ids and
     * leaves the others.
     */
    public static void loadFrames(byte[][] frames) {
        for (int i = 0; i < frames.length; ++i) {
            SpriteSheet4 sheet = new SpriteSheet4(frames[i]);
            frameCache.put(String.valueOf(i), sheet);
        }

    }

    private static byte[] getFrameData(int id) {
        SpriteSheet4 sheet;
        return (sheet = (SpriteSheet4) frameCache.get(String.valueOf(id))) != null
                ? sheet.indexMap
                : null;
    }

    public final boolean isFinished() {
        if (lastTickMillis == -1L) {
            return false;
        } else {
            // True once the current time is at or past lastTickMillis and the cycle has wrapped to
            // frame 0.
            return System.currentTimeMillis() - lastTickMillis >= 0L
                    && frameIndex == 0;
        }
    }

    public final void update() {
        // Exceptions from the frame step or the text display are ignored, so the finish check
        // below still runs.
        try {
            byte[] frames;
            if ((frames = getFrameData(frameId)) != null) {
                // With a four-entry frame map, frameIndex goes 1, 2, 3, 0, and the text appears
                // when it reaches 2.
                frameIndex = (byte) ((frameIndex + 1) % frames.length);
                if (frameIndex >= frames.length / 2 && pendingValue > 0) {

                    Game3.display.showText(
                        strings[0] + pendingValue, 0, idX,
                        idY - 15, 1, -2);
                    pendingValue = 0;
                }
            }
        } catch (Exception e) {
        }

        // Sets the inherited anchorBaseX flag once the animation has finished.
        if (isFinished()) {
            anchorBaseX = true;
        }
    }

    /**
     * Same drawing as paintAt, but at the actor's own idX and idY.
     */
    public final void paint(Graphics graphics) {
    	SpriteSheet4 sheet;
    	if ((sheet = (SpriteSheet4) frameCache.get(String.valueOf(frameId))) != null) {
            SpriteFrame frame = null;
            if (frameId < 301) {
                frame = SpriteCache.getEntry((short) (8700 + frameId));
            } else {
                frame = SpriteCache.getEntry((short) (14100 + frameId));
            }

            if (frame != null && frame.image != null) {
                sheet.drawFrameGroup(graphics, getFrameData(frameId)[frameIndex],
                        idX, idY, 0, frame.image);
            }

        }
    }

    /**
     * Ignores its arguments; drawing uses idX and idY instead.
     */
    public final void setPosition(short x, short y) { }

    /**
     * Maps 1 to 5 onto themselves and any other index to 0.
     */
    private static int getStringIndex(int index) {
        switch (index) {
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

    // Unmasks the data and splits it into length-prefixed entries, stored from the given slot on.
    private static void decodeStrings(String data, int key, String[] target, int start) {
        char[] chars = data.toCharArray();
        // Each char is XORed with the key and with one of seven masks picked by its position
        // modulo 7.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 22156;
                    break;
                case 1:
                    mask = 22591;
                    break;
                case 2:
                    mask = 48897;
                    break;
                case 3:
                    mask = 18181;
                    break;
                case 4:
                    mask = 63635;
                    break;
                case 5:
                    mask = 47947;
                    break;
                default:
                    mask = 39682;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        // Each entry is a length char followed by that many chars, interned into consecutive slots
        // starting at start.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() { }

}
