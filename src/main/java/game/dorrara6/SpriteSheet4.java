/*
 * Parses a packed binary sprite description into cell rectangles, frame sequences, a remap byte
 * array and four data blocks. It then draws a sequence by copying each frame's cell from a
 * caller-supplied image. Sequence frames refer to cells by index. getSheet and getSample reach the
 * blocks through the static indexMap built at class load, so callers pass indexMap positions
 * rather than raw block order.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet4 {
    private Vector sequences = new Vector();
    private Vector sheets = new Vector();
    private ShortRect[] cells;
    public byte[] remap;

    public SpriteSheet4(byte[] data) {
        try {
            DataInputStream stream;
            // Layout, read in this order: a signed-byte cell count and five unsigned bytes per
            // cell; a short sequence count, with each sequence a byte frame count followed by
            // short, short, byte per frame; a short remap length with one short per entry; two
            // ignored bytes; then four blocks, each prefixed by a signed byte length.
            byte cellCount = (stream = new DataInputStream(new ByteArrayInputStream(data))).readByte();
            this.cells = new ShortRect[cellCount];

            int i;
            int k;
            for (i = 300 - 27 ^ 0x111; i < cellCount; ++i) {
                // drawSequence passes left and top as the source corner, and right and bottom as
                // the region width and height.
                this.cells[i] = new ShortRect(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            short seqCount = stream.readShort();

            for (i = 997 - 997; i < seqCount; ++i) {
                byte frameCount = stream.readByte();
                Vector frames = new Vector();

                for (k = 468 - 468; k < frameCount; ++k) {
                    // drawSequence uses each frame's x and y as offsets and its flags as the index
                    // into cells.
                    frames.addElement(new ItemData(stream.readShort(), stream.readShort(), stream.readByte()));
                }

                this.sequences.addElement(new ItemList(frames));
            }

            short remapLength = stream.readShort();
            this.remap = new byte[remapLength];

            for (i = 0x335 ^ 0x335; i < remapLength; ++i) {
                // Only the low 8 bits of each short survive the cast; for example, 0x0102 becomes
                // 2.
                this.remap[i] = (byte) stream.readShort();
            }

            stream.readByte();
            stream.readByte();
            byte len1;
            // A signed byte length caps each block at 127 bytes.
            byte[] buf1 = new byte[len1 = stream.readByte()];
            stream.read(buf1);
            DataBlock sheet1 = new DataBlock(buf1);
            this.sheets.addElement(sheet1);
            byte len2;
            byte[] buf2 = new byte[len2 = stream.readByte()];
            stream.read(buf2);
            DataBlock sheet2 = new DataBlock(buf2);
            this.sheets.addElement(sheet2);
            byte len3;
            byte[] buf3 = new byte[len3 = stream.readByte()];
            stream.read(buf3);
            DataBlock sheet3 = new DataBlock(buf3);
            this.sheets.addElement(sheet3);
            byte len4;
            byte[] buf4 = new byte[len4 = stream.readByte()];
            stream.read(buf4);
            DataBlock sheet4 = new DataBlock(buf4);
            this.sheets.addElement(sheet4);
        } catch (Exception e) {
            Exception ex = e;
            ex.printStackTrace();
        }

    }

    public final DataBlock getSheet(int sheetIndex) {
        // The sheet index passes through indexMap first, so it must lie inside that table.
        return (DataBlock) this.sheets.elementAt(indexMap[sheetIndex]);
    }

    public final int getSample(int index, int sheetIndex) {
        DataBlock block = (DataBlock) this.sheets.elementAt(indexMap[sheetIndex]);
        // An index past the block's end yields 0 instead of throwing.
        if (index < block.data.length) {
            return block.data[index];
        }
        return 375 - 375;
    }

    public final void drawSequence(Graphics graphics, int seqIndex, int x, int y, int transform, Image image) {
        if (image == null) {
            return;
        }

        ItemList seq = (ItemList) this.sequences.elementAt(seqIndex);

        try {
            for (int k = 0x36b ^ 0x36b; k < seq.items.size(); ++k) {
                ItemData item = (ItemData) seq.items.elementAt(k);
                ShortRect cell = this.cells[item.flags];
                int dx = item.x;
                // Transform 2 is Sprite.TRANS_MIRROR, so the x offset is mirrored about the
                // anchor. For example, a 10-wide cell at dx 5 moves to -15 and covers -15..-5
                // instead of 5..15.
                if (transform == 957 - 955) {
                    dx = -dx - cell.right;
                }

                // MIDP treats anchor 0 as top-left.
                graphics.drawRegion(image, cell.left, cell.top, cell.right, cell.bottom, transform, x + dx, y + item.y, 516 - 516);
            }
        } catch (Exception e) {
            Exception ex = e;
            ex.printStackTrace();
        }

    }

    static {
        // Registers the class and builds indexMap once at class load.
        Static.regClass(133);
        cinitclone();
    }

    /**
     * Fills the lookup table that maps sheet indexes to positions in sheets.
     */
    public static void cinitclone() {
        byte[] table = new byte[736 - 396 ^ 0x15d];
        table[515 - 254 ^ 0x107] = (byte) (768 - 767);
        table[241 - 238] = (byte) (0x278 ^ 0x27a);
        table[740 - 248 ^ 0x1e8] = (byte) (0x1b2 ^ 0x1b1);
        table[524 - 218 ^ 0x137] = (byte) (0x3a3 ^ 0x3a2);
        table[697 - 433 ^ 0x10e] = (byte) (0x22c ^ 0x22d);
        table[0x1ff ^ 0x1f8] = (byte) (0x19c ^ 0x19d);
        table[315 - 8 ^ 0x13b] = (byte) (107 - 106);
        indexMap = table;
    }

    public static void clears() {}

    private static byte[] indexMap;

}
