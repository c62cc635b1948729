/*
 * Draws a sprite animation whose frame sheets sit in a static cache, keyed by the decimal string
 * of a sheet index and filled by loadFrames. paint and paintAt look up the sheet for spriteId,
 * fetch its image from SpriteManager at an id offset chosen by whether spriteId is below 301, and
 * draw the current frame. update steps frameIndex around the sheet's frame sequence, shows
 * pendingValue once as floating text after half the sequence, and sets anchorBaseX once isFinished
 * holds.
 */
package dorrara;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class AnimatedSprite4
        extends Entity {

    /**
     * While -1, no end time is set and isFinished always returns false.
     */
    public long nextFrameTime = -1;
    public short spriteId;
    /**
     * Position within the sheet's frameSequence; update wraps it so it stays below that sequence's
     * length.
     */
    private byte frameIndex = 0;
    /**
     * Shown once by update when positive, then reset to 0.
     */
    public int pendingValue = 0;
    public byte direction = 0;
    public int phase = 2000000000;

    /**
     * Maps the decimal string of a sheet index, such as "7", to its SpriteSheet3; created in
     * cinitclone.
     */
    private static Hashtable frameCache;
    private static String[] strings;

    static {
        Static.regClass(145);
        // The cache must exist before loadFrames or any drawing, so the class initializer creates
        // it here.
        cinitclone();
    }

    public AnimatedSprite4(int id) {
        spriteId = (short) id;
    }

    /**
     * Both coordinates are ignored; drawing uses idX and idY, or the arguments given to paintAt.
     */
    public final void setPosition(short x, short y) {
    }

    public final void paintAt(Graphics g, int xc, int yp) {
        SpriteSheet3 sheet = (SpriteSheet3) frameCache.get(new StringBuffer().append(spriteId).toString());

        if (sheet != null) {
            Object target = null;
            FrameData entry;
            // Ids up to 300 use image entry spriteId + 8700; larger ids use spriteId + 14100, so
            // 301 reads entry 14401.
            if (spriteId < 301) {
                entry = SpriteManager.getSpriteEntry((short) (spriteId + 8700));
            } else {
                entry = SpriteManager.getSpriteEntry((short) (spriteId + 14100));
            }
            // Nothing is drawn until both the image entry and its image are available.
            if ((entry != null) && (entry.image != null)) {
                sheet.drawFrame(g, getFrame(spriteId)[frameIndex], xc, yp, 0, entry.image);
            }
        }
    }

    public static void loadFrames(byte[][] frames) {
        int i;
        // Sheet i is stored under the key "i", so its array position is the spriteId that selects
        // it; a key already present is replaced.
        for (i = 0; i < frames.length; i++) {
            SpriteSheet3 sheet = new SpriteSheet3(frames[i]);
            frameCache.put(new StringBuffer().append(i).toString(), sheet);
        }
    }

    private static byte[] getFrame(int index) {
        SpriteSheet3 sheet = (SpriteSheet3) frameCache.get(new StringBuffer().append(index).toString());
        // Returns null when no sheet is cached for the index.
        return sheet != null ? sheet.frameSequence : null;
    }

    public final boolean isFinished() {
        if (nextFrameTime == -1) {
            return false;
        }
        // Finished only once the end time has passed and frameIndex has wrapped back to 0; with
        // nextFrameTime 500 ms ago but frameIndex 3, it still returns false.
        if ((System.currentTimeMillis() - nextFrameTime >= 0) && (frameIndex == 0)) {
            return true;
        }
        return false;
    }

    public final void update() {
        try {
            byte[] frames;
            // With no cached sheet the frame step is skipped, but the finished check below still
            // runs.
            if ((frames = getFrame(spriteId)) != null) {
                // Wraps around: with 6 frames, index 5 becomes 0.
                frameIndex = ((byte) ((frameIndex + 1) % frames.length));
                // once half of the frames have played, show the pending value as floating text
                if (frameIndex >= frames.length / 2) {
                    if (pendingValue > 0) {
                        Game.display.showFloatingText(new StringBuffer().append(strings[0]).append(pendingValue).toString(),
                                0,
                                idX, idY - 15, 1, -2);
                        // Clearing it keeps the text from appearing again on later frames.
                        pendingValue = 0;
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Runs even when the frame step threw, because any exception above is caught and ignored;
        // anchorBaseX is never cleared here.
        if (isFinished()) {
            anchorBaseX = true;
        }
    }

    public final void paint(Graphics g) {
        SpriteSheet3 sheet = (SpriteSheet3) frameCache.get(new StringBuffer().append(spriteId).toString());

        if (sheet != null) {
            Object target = null;
            FrameData entry;
            if (spriteId < 301) {
                entry = SpriteManager.getSpriteEntry((short) (spriteId + 8700));
            } else {
                entry = SpriteManager.getSpriteEntry((short) (spriteId + 14100));
            }
            if ((entry != null) && (entry.image != null)) {
                // Same drawing as paintAt, but at the entity's own idX and idY.
                sheet.drawFrame(g, getFrame(spriteId)[frameIndex], idX, idY, 0, entry.image);
            }
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 5713, strings, 0);
        "".toCharArray()[4] ^= 0x48;
        int unusedValue = 0x5FCD5158;
        // Replaces the cache, so calling cinitclone again drops every sheet added by loadFrames.
        frameCache = new Hashtable();
    }

    private static int lookupValue(int key) {
        switch (key) {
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

    // XOR-decodes a block of length-prefixed strings into the table
    private static void decodeStrings(String string, int xorKey, String[] table, int baseIndex) {
        char[] chars = string.toCharArray();
        for (int j = 0; j < chars.length; j++) {
            int data;
            // The mask cycles through seven constants by character position, each combined with
            // xorKey.
            switch (j % 7) {
                case 0:
                    data = 22156;
                    break;
                case 1:
                    data = 22591;
                    break;
                case 2:
                    data = 48897;
                    break;
                case 3:
                    data = 18181;
                    break;
                case 4:
                    data = 63635;
                    break;
                case 5:
                    data = 47947;
                    break;
                default:
                    data = 39682;
                    break;
            }
            chars[j] ^= xorKey ^ data;
        }
        int cursor = 0;
        int tableIndex;
        // Each entry is a length character followed by that many characters; chars [3,'a','b','c']
        // give "abc" and move the cursor to 4.
        for (tableIndex = baseIndex; cursor < chars.length; tableIndex++) {
            int length = chars[cursor];
            table[tableIndex] = new String(chars, ++cursor, length).intern();
            cursor += length;
        }
    }
}
