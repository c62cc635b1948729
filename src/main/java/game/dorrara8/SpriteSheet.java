/*
 * Parses a packed binary sprite description and draws its frames from an image the caller
 * supplies. The constructor hands the bytes to load, which fills the region table, the per-frame
 * part lists, a data array and eight byte holders in stream order. drawFrame takes each part's
 * source rectangle from the region table and draws it with drawRegion, mirroring it on request.
 * getImage and getData pick one of the eight holders through the static imageIndex table.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    /**
     * One ItemLists per frame, in stream order; drawFrame indexes it by frame number.
     */
    private Vector frames = new Vector();
    /**
     * The eight ByteHolder buffers read at the end of load, reached only through imageIndex.
     */
    private Vector images = new Vector();
    private ShortRectangle[] regions;
    private byte[] data;
    private String label = "";
    /**
     * Maps [set][part] to a position in images: set 0 reaches holders 0 to 3 and set 1 reaches
     * holders 4 to 7, so getImage(5, 1) gives holder 5 and getImage(2, 0) gives holder 1.
     */
    private static byte[][] imageIndex;
    private static String[] strings;

    static { Static.regClass(19); cinitclone(); }

    /**
     * Runs from the static initializer, so strings and imageIndex are set before any instance
     * exists.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 41179, strings, 512);
        // works on a discarded copy of the string
        "".toCharArray()[2] ^= 845;
        byte[][] index = new byte[2][];
        index[0] = new byte[] {0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1};
        index[1] = new byte[] {4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5};
        imageIndex = index;
    }

    public SpriteSheet(byte[] bytes) {
        this.load(bytes);
    }

    /**
     * The stream is read strictly in order: a signed-byte region count with five unsigned bytes
     * per region, a short frame count with its parts, a short data count, then eight buffers each
     * preceded by a signed-byte length. A read failure is caught and printed, so the sheet keeps
     * whatever was filled before it.
     */
    private void load(byte[] bytes) {
        try {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
            byte regionCount = stream.readByte();
            this.regions = new ShortRectangle[regionCount];
            for (int i = 0; i < regionCount; i++) {
                this.regions[i] = new ShortRectangle(stream.readUnsignedByte(), stream.readUnsignedByte(),
                        stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            short frameCount = stream.readShort();
            for (int i = 0; i < frameCount; i++) {
                byte partCount = stream.readByte();
                Vector items = new Vector();
                Vector extras = new Vector();
                for (int j = 0; j < partCount; j++) {
                    MessageData part;
                    (part = new MessageData(stream.readShort(), stream.readShort(), stream.readByte())).flagA = stream.readByte();
                    part.flagB = stream.readByte();
                    // A zero flagB puts the part in items; any other value puts it in extras.
                    if (part.flagB == 0) {
                        items.addElement(part);
                    } else {
                        extras.addElement(part);
                    }
                }
                this.frames.addElement(new ItemLists(items, extras));
            }

            short dataCount = stream.readShort();
            this.data = new byte[dataCount];
            for (int i = 0; i < dataCount; i++) {
                // Each entry is stored as a short, but only its low eight bits are kept.
                this.data[i] = (byte) stream.readShort();
            }

            // The buffers are appended in stream order, which is the numbering imageIndex refers
            // to.
            byte[] buffer1 = new byte[stream.readByte()];
            stream.read(buffer1);
            this.images.addElement(new ByteHolder(buffer1));
            byte[] buffer2 = new byte[stream.readByte()];
            stream.read(buffer2);
            this.images.addElement(new ByteHolder(buffer2));
            byte[] buffer3 = new byte[stream.readByte()];
            stream.read(buffer3);
            this.images.addElement(new ByteHolder(buffer3));
            byte[] buffer4 = new byte[stream.readByte()];
            stream.read(buffer4);
            this.images.addElement(new ByteHolder(buffer4));
            byte[] buffer5 = new byte[stream.readByte()];
            stream.read(buffer5);
            this.images.addElement(new ByteHolder(buffer5));
            byte[] buffer6 = new byte[stream.readByte()];
            stream.read(buffer6);
            this.images.addElement(new ByteHolder(buffer6));
            byte[] buffer7 = new byte[stream.readByte()];
            stream.read(buffer7);
            this.images.addElement(new ByteHolder(buffer7));
            byte[] buffer8 = new byte[stream.readByte()];
            stream.read(buffer8);
            this.images.addElement(new ByteHolder(buffer8));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final ByteHolder getImage(int part, int set) {
        return (ByteHolder)this.images.elementAt(imageIndex[set][part]);
    }

    /**
     * Uses the holder that getImage would pick, not the data array; an offset at or past the
     * buffer end yields 0, and bytes come back sign-extended, so 0xFF returns -1.
     */
    public final int getData(int offset, int part, int set) {
        ByteHolder holder = (ByteHolder)this.images.elementAt(imageIndex[set][part]);
        if (offset < holder.bytes.length) {
            return holder.bytes[offset];
        }
        return 0;
    }

    public static void clears() {
    }

    public final void drawFrame(Graphics g, int frameIndex, int x, int y, int transform, Image image) {
        if (image == null) {
            return;
        }
        ItemLists frame = (ItemLists)this.frames.elementAt(frameIndex);

        try {
            // Extras are queued before items, so items are drawn later and cover them.
            Vector parts = new Vector();
            for (int i = 0; i < frame.extras.size(); ++i) {
                parts.addElement(frame.extras.elementAt(i));
            }

            for (int i = 0; i < frame.items.size(); ++i) {
                parts.addElement(frame.items.elementAt(i));
            }

            for (int i = 0; i < parts.size(); ++i) {
                MessageData part = (MessageData)parts.elementAt(i);
                ShortRectangle region = this.regions[part.kind];
                int dx = part.x;
                int width = region.right;
                int height = region.bottom;
                int srcX = region.left;
                int srcY = region.top;
                // An origin beyond the image is reset to 0, and width and height are then trimmed
                // to fit; for a 100-pixel-wide image, srcX 90 with width 20 draws only 10 columns.
                if (srcX > image.getWidth()) {
                    srcX = 0;
                }

                if (srcY > image.getHeight()) {
                    srcY = 0;
                }

                if (srcX + width > image.getWidth()) {
                    width = image.getWidth() - srcX;
                }

                if (srcY + height > image.getHeight()) {
                    height = image.getHeight() - srcY;
                }

                // Transform 2 is the MIDP mirror transform, so the offset is reflected around x:
                // dx 5 with width 10 becomes -15, and the part spans x-15 to x-5.
                if (transform == 2) {
                    dx = -dx - width;
                }

                // parts with flagA set are drawn with the opposite mirroring of the frame
                int partTransform;
                if (part.flagA != 1) {
                    partTransform = transform;
                } else {
                    partTransform = transform == 2 ? 0 : 2;
                }

                g.drawRegion(image, srcX, srcY, width, height, partTransform, x + dx, y + part.y, 0);
            }
        } catch (Exception e) {
            // A failure on any part ends the loop, so the later parts of this frame are not drawn.
            System.out.println(new StringBuffer(strings[256]).append(this.label).toString());
            e.printStackTrace();
        }

    }

    /**
     * Each char is XORed with key and with one of seven masks chosen by its index modulo 7; the
     * entries are then interned into consecutive slots of target, starting at offset.
     */
    private static void decodeStrings(String source, int key, String[] target, int offset) {
        char[] chars = source.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch(i % 7) {
            case 0:
                mask = 6686;
                break;
            case 1:
                mask = 33138;
                break;
            case 2:
                mask = 52607;
                break;
            case 3:
                mask = 34658;
                break;
            case 4:
                mask = 40875;
                break;
            case 5:
                mask = 6083;
                break;
            default:
                mask = 24987;
            }

            chars[i] ^= key ^ mask;
        }

        // each entry is stored as a length char followed by its characters
        int position = 0;
        int slot = offset;
        while (position < chars.length) {
            char length = chars[position];
            position++;
            target[slot] = (new String(chars, position, length)).intern();
            position += length;
            slot++;
        }

    }
}
