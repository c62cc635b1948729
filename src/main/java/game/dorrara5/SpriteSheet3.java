/*
 * Holds sprite images plus per-frame source-rectangle and offset tables, and draws single frames
 * from them. One constructor builds its image from two archive entries and reads the frame table
 * from a third. Another reads a list of images from a byte array with no frame table, and the
 * no-argument one leaves the frame tables null. Read errors are printed and leave the object
 * partly filled.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet3 {

    private Image[] images;
    public byte[] imageIndex;
    public byte[] srcX;
    public byte[] srcY;
    public byte[] srcWidth;
    public byte[] srcHeight;
    private short[] offsetX;
    private short[] offsetY;

    public SpriteSheet3() {
        this.images = new Image[1];
    }

    /**
     * Multiplying offsetX by direction mirrors the offset: offset 4 with direction -1 shifts the
     * frame 4 pixels left. Anchor 3 centres the region on the point, and transform is passed
     * straight to drawRegion.
     */
    public final void drawFrame(final Graphics g, final int x, final int y, final int frame, final int transform, final int direction, final int extra) {
        g.drawRegion(this.images[0], this.srcX[frame], this.srcY[frame], this.srcWidth[frame], this.srcHeight[frame], transform, x + this.offsetX[frame] * direction, y + this.offsetY[frame], 3);
    }

    public SpriteSheet3(int id) {
        this.images = new Image[1];
        try {
            // The image data is the entry named by id plus the first decoded string, joined with a
            // shared entry by concatImage.
            final byte[] head = ImageLoader.current.readEntry(new StringBuffer().append(id).append(strings[0]).toString());
            final byte[] tail = ImageLoader.current.readEntry(strings[1]);
            this.images[0] = Resources.concatImage(head, tail);
            final byte[] frameData = ImageLoader.current.readEntry(strings[2]);
            final DataInputStream input = new DataInputStream(new ByteArrayInputStream(frameData));
            // Frame table layout is a count byte, then seven signed bytes per frame in the field
            // order below, so every value, offsets included, lies in -128..127.
            final int count = input.readByte();
            this.imageIndex = new byte[count];
            this.srcX = new byte[count];
            this.srcY = new byte[count];
            this.srcWidth = new byte[count];
            this.srcHeight = new byte[count];
            this.offsetX = new short[count];
            this.offsetY = new short[count];
            for (int i = 0; i < count; ++i) {
                this.imageIndex[i] = input.readByte();
                this.srcX[i] = input.readByte();
                this.srcY[i] = input.readByte();
                this.srcWidth[i] = input.readByte();
                this.srcHeight[i] = input.readByte();
                this.offsetX[i] = input.readByte();
                this.offsetY[i] = input.readByte();
            }
        }
        catch (Exception ex) {
            final Exception e;
            (e = ex).printStackTrace();
        }
    }

    public SpriteSheet3(byte[] array) {
        this.images = new Image[1];
        try {
            final DataInputStream input = new DataInputStream(new ByteArrayInputStream(array));
            // Layout is an image-count byte, then for each image a short length and that many
            // encoded image bytes.
            this.images = new Image[input.readByte()];
            for (int i = 0; i < this.images.length; ++i) {
                final short length = input.readShort();
                final byte[] bytes = new byte[length];
                input.read(bytes);
                this.images[i] = Image.createImage(bytes, 0, length);
            }
        }
        catch (Exception ex) {
            final Exception e;
            (e = ex).printStackTrace();
        }
    }

    public final Image getImage(final int n) {
        // A missing array gives null; an index past the end throws.
        if (this.images == null) {
            return null;
        }
        return this.images[n];
    }

    private static String[] strings;

    // Decodes the packed string table into out, starting at baseIndex.
    private static void decodeStrings(final String packed, final int xor, final String[] out, final int baseIndex) {
        final char[] data = packed.toCharArray();
        for (int i = 0; i < data.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 0x951B;
                    break;
                case 1:
                    key = 0xA85B;
                    break;
                case 2:
                    key = 0x87BB;
                    break;
                case 3:
                    key = 0x10B9;
                    break;
                case 4:
                    key = 0xAA69;
                    break;
                case 5:
                    key = 0x0DFD;
                    break;
                default:
                    key = 0xED4D;
                    break;
            }
            // Each char is XORed with xor and with one of seven keys picked by position modulo 7.
            data[i] ^= xor ^ key;
        }
        int pos = 0;
        int idx = baseIndex;
        while (pos < data.length) {
            // Decoded data is a run of records, each a length char followed by that many chars.
            final int len = data[pos++];
            out[idx++] = new String(data, pos, len).intern();
            pos += len;
        }
    }

    static {
        // Fills the string table at class initialisation, before any constructor reads it.
        Static.regClass(93);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 0x9467, strings, 0);
        int i = 0x29B20FD9;
    }

    public static void clears() { }

}
