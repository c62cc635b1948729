/*
 * Sprite sheet parsed from a byte array into frame rectangles, frame groups made of positioned
 * parts, an index map and four raw byte blocks. The constructor reads these in a fixed order.
 * drawFrameGroup draws every part of one group from an image the caller supplies. getImage and
 * getIndexValue choose one of the four blocks through the static indexTable. A read error is
 * printed, and the fields keep whatever was read up to that point.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet4 {
    private Vector frameGroups = new Vector();
    private Vector images = new Vector();
    private ShortRectangle[] frames;
    public byte[] indexMap;
    private static byte[] indexTable;

    static {
        Static.regClass(133);
        cinitclone();
    }

    /**
     * Slots 0 and 1 map to block 0, slots 2 and 5 to 8 to block 1, slot 3 to block 2 and slot 4 to
     * block 3.
     */
    public static void cinitclone() {
        byte[] table = new byte[9];
        table[2] = 1;
        table[3] = 2;
        table[4] = 3;
        table[5] = 1;
        table[6] = 1;
        table[7] = 1;
        table[8] = 1;
        indexTable = table;
    }

    public SpriteSheet4(byte[] data) {
        try {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            // Layout: a frame count byte with five unsigned bytes per frame; a short group count
            // with, per group, a part count byte and per part two shorts and a byte; a short index
            // count with one short per entry; two skipped bytes; then four blocks, each prefixed
            // by a byte length.
            byte frameCount = stream.readByte();
            this.frames = new ShortRectangle[frameCount];

            int i;
            for(i = 0; i < frameCount; ++i) {
                this.frames[i] = new ShortRectangle(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            short count = stream.readShort();

            for(i = 0; i < count; ++i) {
                byte partCount = stream.readByte();
                Vector parts = new Vector();

                for(int j = 0; j < partCount; ++j) {
                    parts.addElement(new MessageData(stream.readShort(), stream.readShort(), stream.readByte()));
                }

                this.frameGroups.addElement(new ItemLists(parts));
            }

            count = stream.readShort();
            this.indexMap = new byte[count];

            for(i = 0; i < count; ++i) {
                // Only the low 8 bits of each short are kept.
                this.indexMap[i] = (byte)stream.readShort();
            }

            stream.readByte();
            stream.readByte();
            i = stream.readByte();
            byte[] bytes1 = new byte[i];
            stream.read(bytes1);
            ByteHolder holder = new ByteHolder(bytes1);
            this.images.addElement(holder);
            i = stream.readByte();
            byte[] bytes2 = new byte[i];
            stream.read(bytes2);
            holder = new ByteHolder(bytes2);
            this.images.addElement(holder);
            i = stream.readByte();
            byte[] bytes3 = new byte[i];
            stream.read(bytes3);
            holder = new ByteHolder(bytes3);
            this.images.addElement(holder);
            i = stream.readByte();
            byte[] bytes4 = new byte[i];
            stream.read(bytes4);
            holder = new ByteHolder(bytes4);
            this.images.addElement(holder);
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }

    }

    public final ByteHolder getImage(int slot) {
        return (ByteHolder)this.images.elementAt(indexTable[slot]);
    }

    public final int getIndexValue(int position, int slot) {
        ByteHolder holder = (ByteHolder)this.images.elementAt(indexTable[slot]);
        // Positions past the end of the chosen block read as 0.
        if (position < holder.bytes.length) {
            return holder.bytes[position];
        } else {
            return 0;
        }
    }

    public final void drawFrameGroup(Graphics graphics, int group, int x, int y, int transform, Image image) {
        if (image != null) {
            ItemLists parts = (ItemLists)this.frameGroups.elementAt(group);

            try {
                for(int i = 0; i < parts.items.size(); ++i) {
                    MessageData part = (MessageData)parts.items.elementAt(i);
                    // part.kind indexes the frames array, and part.x and part.y offset the frame
                    // from the given x, y, drawn with anchor 0.
                    ShortRectangle frame = this.frames[part.kind];
                    int offsetX = part.x;
                    // Mirror the part's horizontal offset when the frame is flipped.
                    if (transform == 2) {
                        // Part x 5 and frame width 12 give offsetX -17, so the part's right edge
                        // lands 5 pixels left of x, mirroring its unflipped left edge.
                        offsetX = -offsetX - frame.right;
                    }

                    graphics.drawRegion(image, frame.left, frame.top, frame.right, frame.bottom, transform, x + offsetX, y + part.y, 0);
                }
            } catch (Exception e) {
                Exception error = e;
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for other values.
     */
    private static int pickCode(int value) {
        switch(value) {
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

    public static void clears() {
    }
}
