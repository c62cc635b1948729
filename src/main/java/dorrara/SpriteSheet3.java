/*
 * Parses a binary sprite description from a byte array into a table of frame rectangles, lists of
 * frame placements, a byte value table and four data blocks. It draws a chosen placement list as
 * image regions. A static table maps block slots 0 to 8 onto the four blocks. Any read error is
 * printed, and the fields stay filled only up to the point of failure.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class SpriteSheet3 {
    /**
     * Holds one ItemList of placements per group, selected by listIdx in drawEntries.
     */
    private Vector lists        = new Vector();
    /**
     * The four DataBlocks, in the order they were read.
     */
    private Vector blocks       = new Vector();
    private Frame2[]     frames;
    public byte[]   values;
    private static byte[] table;

    static {
        Static.regClass(133);
        cinitclone();
    }

    public static void cinitclone() {
        // maps a block slot to an index in blocks
        byte[] slots = new byte[9];
        // Slots 0 and 1 map to block 0, slots 2 to 4 map to blocks 1 to 3, and slots 5 to 8 all
        // map to block 1. A slot above 8 throws ArrayIndexOutOfBoundsException.
        slots[2] = (byte) 1;
        slots[3] = (byte) 2;
        slots[4] = (byte) 3;
        slots[5] = (byte) 1;
        slots[6] = (byte) 1;
        slots[7] = (byte) 1;
        slots[8] = (byte) 1;
        table = slots;
    }

    /**
     * Layout, big-endian as DataInputStream reads it: a frame count byte, then five unsigned bytes
     * per frame. Next come a short list count and, for each list, an entry count byte with entries
     * of short, short, byte. Then a short value count followed by that many shorts, two ignored
     * bytes, and four byte-length-prefixed blocks.
     */
    public SpriteSheet3(final byte[] data) {
        try {
            DataInputStream stream;
            // The count is a signed byte, so a count above 127 is negative; the array allocation
            // then throws and parsing stops in the catch.
            byte frameCount = (stream = new DataInputStream(new ByteArrayInputStream(data))).readByte();
            this.frames = new Frame2[frameCount];

            for (int i = 0; i < frameCount; ++i) {
                this.frames[i] = new Frame2(stream.readUnsignedByte(),
                        stream.readUnsignedByte(), stream.readUnsignedByte(),
                        stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            short count = stream.readShort();

            for (int i = 0; i < count; ++i) {
                byte entryCount = stream.readByte();
                Vector local = new Vector();

                for (int j = 0; j < entryCount; ++j) {
                    local.addElement(new PacketData(stream.readShort(), stream.readShort(), stream.readByte()));
                }

                this.lists.addElement(new ItemList(local));
            }

            count = stream.readShort();
            this.values = new byte[count];

            for (int i = 0; i < count; i++) {
                // Only the low 8 bits of each short are kept.
                this.values[i] = (byte) stream.readShort();
            }

            stream.readByte();
            stream.readByte();
            DataBlock ds;
            byte[] blockBytes;
            // Block lengths are signed bytes, so a block holds at most 127 bytes. read may fill
            // fewer bytes than asked when the data runs out.
            byte blockLength = stream.readByte();
            blockBytes = new byte[blockLength];
            stream.read(blockBytes);
            ds = new DataBlock(blockBytes);
            this.blocks.addElement(ds);
            blockLength = stream.readByte();
            blockBytes = new byte[blockLength];
            stream.read(blockBytes);
            ds = new DataBlock(blockBytes);
            this.blocks.addElement(ds);
            blockLength = stream.readByte();
            blockBytes = new byte[blockLength];
            stream.read(blockBytes);
            ds = new DataBlock(blockBytes);
            this.blocks.addElement(ds);
            blockLength = stream.readByte();
            blockBytes = new byte[blockLength];
            stream.read(blockBytes);
            ds = new DataBlock(blockBytes);
            this.blocks.addElement(ds);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final DataBlock blockAt(int slot) {
        // The slot goes through the table first, so slot 6 returns blocks[1].
        return (DataBlock) this.blocks.elementAt(table[slot]);
    }

    public final int valueAt(final int index, final int blockIdx) {
        DataBlock block = (DataBlock) this.blocks.elementAt(table[blockIdx]);
        // Example: valueAt(3, 2) reads blocks[1].data[3]. An index past the end of the data yields
        // 0 instead of throwing.
        return index < block.data.length ? block.data[index] : 0;
    }

    /**
     * Draws each placement of list listIdx using its frame's rectangle from image, top-left
     * anchored at (x + offsetX, y + offsetY). A null image draws nothing.
     */
    public final void drawEntries(final Graphics graphics, final int listIdx, final int x, final int y, final int transform, final Image image) {
        if (image == null) {
            return;
        }

        ItemList list = (ItemList) this.lists.elementAt(listIdx);

        try {
            for (int i = 0; i < list.items.size(); ++i) {
                PacketData entry = (PacketData) list.items.elementAt(i);
                Frame2 frame = this.frames[entry.frameIndex];
                int offsetX = entry.offsetX;

                // mirrored horizontally
                if (transform == 2) {
                    // Transform 2 mirrors the region, so the offset is mirrored too: a frame 10
                    // wide at offset 4 starts at x - 14.
                    offsetX = -offsetX - frame.width;
                }

                graphics.drawRegion(image, frame.x, frame.y, frame.width, frame.height, transform, x + offsetX, y + entry.offsetY, 0);
            }

        } catch (Exception e) {
            // Any failure, such as a frame index out of range, is printed and stops the rest of
            // the list from being drawn.
            e.printStackTrace();
        }
    }

    public static void clears() {
    }
}
