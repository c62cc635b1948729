/*
 * Holds sprite images and a per-frame table of source regions and draw offsets. The int
 * constructor builds one image by joining two resource entries and reads the frame table from a
 * third. The byte-array constructor instead decodes a list of length-prefixed images. drawFrame()
 * uses the table to blit one frame. On any read error, the stack trace is printed and the object
 * keeps whatever was filled so far, so unread arrays stay null.
 */
package game.dorrara7;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet3 {
    /**
     * Three resource names or suffixes set by cinitclone(); index 0 is appended to the numeric id,
     * and 1 and 2 name shared entries.
     */
    private static String[] strings;

    private Image[] images;
    public byte[] frameX;
    public byte[] frameY;
    public byte[] frameWidth;
    public byte[] frameHeight;
    public byte[] frameOffset;
    private short[] offsetX;
    private short[] offsetY;

    public SpriteSheet3() {
        this.images = new Image[1];
    }

    public final void drawFrame(Graphics g, int x, int y, int frameIndex, int colorFilter, int dx, int dy) {
    	// Source x, y, width and height come from frameY, frameWidth, frameHeight and frameOffset
    	// in that order. colorFilter is passed as the drawRegion transform, and dx scales only
    	// offsetX, so dx = -1 mirrors the horizontal offset.
    	g.drawRegion(this.images[0], this.frameY[frameIndex], this.frameWidth[frameIndex], this.frameHeight[frameIndex], this.frameOffset[frameIndex], colorFilter, x + this.offsetX[frameIndex] * dx, y + this.offsetY[frameIndex], 3);
    }

    public SpriteSheet3(int i) {
    	this.images = new Image[1];
        try {
            // The entry name is the decimal id plus strings[0]; for id 7 it is "7" followed by
            // that suffix.
            byte[] fd = ResourcePack.instance.readEntry(new StringBuffer(String.valueOf(i)).append(strings[0]).toString());
            byte[] ma = ResourcePack.instance.readEntry(strings[1]);
            this.images[0] = GameAssets.joinImageBytes(fd, ma);
            ma = ResourcePack.instance.readEntry(strings[2]);
            DataInputStream m = new DataInputStream(new ByteArrayInputStream(ma));
            // readByte is signed, so the table can hold at most 127 frames, and a negative count
            // makes the array allocation throw, which the catch absorbs.
            int count = m.readByte();
            this.frameX = new byte[count];
            this.frameY = new byte[count];
            this.frameWidth = new byte[count];
            this.frameHeight = new byte[count];
            this.frameOffset = new byte[count];
            this.offsetX = new short[count];
            this.offsetY = new short[count];
            // Each frame uses seven signed bytes; offsets are widened to short but still range
            // from -128 to 127.
            for (int idx = 0; idx < count; idx++) {
                this.frameX[idx] = m.readByte();
                this.frameY[idx] = m.readByte();
                this.frameWidth[idx] = m.readByte();
                this.frameHeight[idx] = m.readByte();
                this.frameOffset[idx] = m.readByte();
                this.offsetX[idx] = m.readByte();
                this.offsetY[idx] = m.readByte();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public SpriteSheet3(byte[] d) {
        this.images = new Image[1];
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(d));
            // The first byte is the image count, and each image follows as a short length and then
            // that many bytes.
            int numImages = dis.readByte();
            this.images = new Image[numImages];
            for (int i = 0; i < this.images.length; i++) {
                short length = dis.readShort();
                byte[] bd = new byte[length];
                dis.read(bd);
                this.images[i] = Image.createImage(bd, 0, length);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final Image getImage(int i) {
        // Indexes without a bounds check, so i must be below the number of images loaded.
        return this.images == null ? null : this.images[i];
    }

    // Decodes a table of length-prefixed strings into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        // Unmasks each char with key ^ mask, cycling seven mask constants by position mod 7.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 38171;
                    break;
                }
                case 1: {
                    mask = 43099;
                    break;
                }
                case 2: {
                    mask = 34747;
                    break;
                }
                case 3: {
                    mask = 4281;
                    break;
                }
                case 4: {
                    mask = 43625;
                    break;
                }
                case 5: {
                    mask = 3581;
                    break;
                }
                default: {
                    mask = 60749;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // Each decoded entry is a length char followed by that many chars, written to successive
        // slots from offset.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Three slots, filled from the constructor's name lookups: indices 0, 1 and 2.
        strings = new String[3];
        decodeStrings("", 37991, strings, 0);
        "".toCharArray()[9] ^= 12519;
        int i = 10674 << 16 | 4057;
    }

    public static void clears() {}

    static {
    	Static.regClass(93);
        cinitclone();
    }
}
