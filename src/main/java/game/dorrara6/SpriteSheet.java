/*
 * Parses a packed byte array into source rectangles, frame groups of positioned parts, a byte
 * index table and eight data blocks, then draws frames by copying rectangles out of a supplied
 * image. The constructor calls load once. drawFrame reads frameGroups and regions. getImage and
 * getValue choose one of the eight blocks through the static tables, which are filled when the
 * class initializes. Transform value 2 mirrors each part's horizontal offset so the whole frame
 * flips.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {
    /**
     * One ItemList per frame, in stream order; drawFrame's frameIndex selects the entry.
     */
    private Vector frameGroups = new Vector();
    private Vector images = new Vector();
    /**
     * Source rectangles in the image; drawFrame uses left and top as the source corner and right
     * and bottom as width and height.
     */
    private ShortRect[] regions;
    private byte[] indexData;
    private String label = "";

    private static byte[][] tables;
    private static String[] decodedStrings;

    static { g.Static.regClass(19); cinitclone(); }

    /**
     * Called from the static initializer, so tables is filled before any getImage or getValue
     * call. Row 0 yields block indexes 0 to 3 and row 1 yields 4 to 7, which covers all eight
     * blocks that load adds.
     */
    public static void cinitclone() {
        decodedStrings = new String[1];
        decodeStrings("", 41179, decodedStrings, 0);
        "".toCharArray()[2] ^= 845;
        // maps (column, row) to an index into images
        byte[][] t = new byte[2][];
        t[0] = new byte[13];
        t[0][2] = 1;
        t[0][3] = 2;
        t[0][4] = 3;
        t[0][5] = 1;
        t[0][6] = 1;
        t[0][7] = 1;
        t[0][8] = 1;
        t[0][9] = 1;
        t[0][10] = 1;
        t[0][11] = 1;
        t[0][12] = 1;

        t[1] = new byte[13];
        t[1][0] = 4;
        t[1][1] = 4;
        t[1][2] = 5;
        t[1][3] = 6;
        t[1][4] = 7;
        t[1][5] = 5;
        t[1][6] = 5;
        t[1][7] = 5;
        t[1][8] = 5;
        t[1][9] = 5;
        t[1][10] = 5;
        t[1][11] = 5;
        t[1][12] = 5;
        tables = t;
    }

    public SpriteSheet(byte[] data) {
        load(data);
    }

    private void load(byte[] data) {
        try {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));

            // The region count is a signed byte. Each region then takes five unsigned bytes.
            int count = stream.readByte();

            this.regions = new ShortRect[count];

            int i;
            for(i = 0; i < this.regions.length; i++)
                this.regions[i] = new ShortRect(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());

            // The group count and each group's part count come first. Each part is followed by its
            // kind and level bytes.
            count = stream.readShort();
            for(i = 0; i < count; i++) {
                int partCount = stream.readByte();
                Vector normalParts = new Vector();
                Vector otherParts = new Vector();
                for(int j = 0; j < partCount; j++) {
                    ItemData part = new ItemData(stream.readShort(), stream.readShort(), stream.readByte());
                    part.kind = stream.readByte();
                    part.level = stream.readByte();
                    // Level 0 parts go to the first list and all other levels go to the second
                    // list; both lists are passed to ItemList.
                    if (part.level == 0)
                        normalParts.addElement(part);
                    else
                        otherParts.addElement(part);
                }
                this.frameGroups.addElement(new ItemList(normalParts, otherParts));
            }
            count = stream.readShort();
            this.indexData = new byte[count];
            for(i = 0; i < count; i++) {
                // Each entry is read as a short and narrowed to its low 8 bits. For example, 300
                // is stored as 44.
                this.indexData[i] = (byte)stream.readShort();
            }
            // Eight blocks follow, each prefixed by a one-byte length. Any exception stops parsing
            // and is only printed, so a short stream leaves the fields filled up to the point of
            // failure.
            byte[] bytes0 = new byte[stream.readByte()];
            stream.read(bytes0);
            DataBlock block0 = new DataBlock(bytes0);
            this.images.addElement(block0);
            byte[] bytes1 = new byte[stream.readByte()];
            stream.read(bytes1);
            DataBlock block1 = new DataBlock(bytes1);
            this.images.addElement(block1);
            byte[] bytes2 = new byte[stream.readByte()];
            stream.read(bytes2);
            DataBlock block2 = new DataBlock(bytes2);
            this.images.addElement(block2);
            byte[] bytes3 = new byte[stream.readByte()];
            stream.read(bytes3);
            DataBlock block3 = new DataBlock(bytes3);
            this.images.addElement(block3);
            byte[] bytes4 = new byte[stream.readByte()];
            stream.read(bytes4);
            DataBlock block4 = new DataBlock(bytes4);
            this.images.addElement(block4);
            byte[] bytes5 = new byte[stream.readByte()];
            stream.read(bytes5);
            DataBlock block5 = new DataBlock(bytes5);
            this.images.addElement(block5);
            byte[] bytes6 = new byte[stream.readByte()];
            stream.read(bytes6);
            DataBlock block6 = new DataBlock(bytes6);
            this.images.addElement(block6);
            byte[] bytes7 = new byte[stream.readByte()];
            stream.read(bytes7);
            DataBlock block7 = new DataBlock(bytes7);
            this.images.addElement(block7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the block index by row first, then column. For example, getImage(2, 1) reads
     * tables[1][2] = 5 and returns the sixth block.
     */
    public final DataBlock getImage(int column, int row) {
        return (DataBlock)this.images.elementAt(tables[row][column]);
    }

    public final int getValue(int x, int y, int z) {
        DataBlock block = (DataBlock)this.images.elementAt(tables[z][y]);
        // An x past the end of the block's values returns 0 instead of throwing.
        if (x < block.values.length)
            return block.values[x];
        return 0;
    }

    public final void drawFrame(Graphics g, int frameIndex, int x, int y, int transform, Image img) {
        // Nothing is drawn without an image.
        if (img == null) return;
        ItemList group = (ItemList)this.frameGroups.elementAt(frameIndex);
        try {
            Vector selected = group.selectedItems;
            Vector items = group.items;
            Vector combined = new Vector();
            int i;
            // The selectedItems parts come first, so the items parts are drawn after them and over
            // them.
            for (i = 0; i < selected.size(); i++) combined.addElement(selected.elementAt(i));
            for (i = 0; i < items.size(); i++) combined.addElement(items.elementAt(i));
            items = combined;
            i = 0;
            while (i < items.size()) {
                int dx, dy, w, h;
                ItemData part = (ItemData)items.elementAt(i);
                ShortRect region = this.regions[part.flags];
                dx = part.x;
                w = region.right;
                h = region.bottom;
                dy = region.left;
                int sy = region.top;
                // A source corner outside the image falls back to 0.
                if (dy > img.getWidth()) dy = 0;
                if (sy > img.getHeight()) sy = 0;
                // The width is trimmed so the copy ends at the image edge. For example, with an
                // image 100 wide, left 90 and right 20, w becomes 10.
                if (dy + w > img.getWidth()) w = img.getWidth() - dy;
                if (sy + h > img.getHeight()) h = img.getHeight() - sy;
                // When mirrored, the part's offset is reflected about x. For example, an offset of
                // 5 with width 10 becomes -15.
                if (transform == 2) dx = (-dx - w);
                label: {
                    // Kind 1 parts use the opposite mirroring: they are drawn with transform 0
                    // when the frame is mirrored and with 2 otherwise.
                    if (part.kind != 1) break label;
                    g.drawRegion(img, dy, sy, w, h, transform == 2 ? 0 : 2, x + dx, y + part.y, 0);
                    ++i;
                    continue;
                }
                // An anchor of 0 is treated as top-left by drawRegion.
                g.drawRegion(img, dy, sy, w, h, transform, x + dx, y + part.y, 0);
                ++i;
            }
        } catch (Exception e) {
            // A failure part-way stops the remaining parts and prints the first decoded string
            // with this sheet's label.
            System.out.println(decodedStrings[0] + this.label);
            e.printStackTrace();
        }
    }

    /**
     * XORs every char with the key and a seven-value table cycled by position. It then splits the
     * result into strings, each a length char followed by that many chars, and stores them
     * interned into out starting at offset.
     */
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int t = decodeStringsT[i % 7];
            chars[i] ^= key ^ t;
        }
        // each entry is a length char followed by that many chars
        int idx = 0;
        String s;
        for (int si = offset; idx < chars.length;) {
            int L = (int) chars[idx++];
            out[si++] = (s = new String(chars, idx, L)).intern();
            idx += L;
        }
    }

    private static final int[] decodeStringsT = new int[] {6686, 33138, 52607, 34658, 40875, 6083, 24987 };

    /**
     * Empty body; calling it leaves the static tables and strings unchanged.
     */
    public static void clears() {}
}
