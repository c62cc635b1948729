/*
 * Parses a binary sprite description and draws its frames from an Image supplied by the caller.
 * loadData reads, in order: a table of regions; frames made of placed items that point at a
 * region; a SPACE_X table; eight length-prefixed DataBlocks; and then, if bytes remain, column/row
 * bytes per frame followed by four more blocks. Frame 0 also sets baseOffset and height. drawFrame
 * clips each item's region to the image and blits it with drawRegion. getImage and getImageByte
 * choose blocks through a fixed 3-by-14 index table.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Sprite: gồm các vùng ảnh, danh sách khung hình và các khối dữ liệu
public final class SpriteAnimation {

    /**
     * Holds one ItemList per frame in file order. drawFrame and getFrameBytes index it by frame
     * number.
     */
    private Vector shapes = new Vector();
    /**
     * DataBlocks in the order they were read. After a full parse, indices 0 to 7 are always
     * present, and 8 to 11 are present only when the second optional section exists.
     */
    private Vector images = new Vector();
    /**
     * Indexed by each item's flags value. The right value of entry 0 becomes width.
     */
    private ShortRect[] regions;
    private byte[] SPACE_X;
    private short width;
    private short height;
    private String label;
    /**
     * The largest y plus region bottom over frame 0's items, kept only when that result is -5 or
     * lower. Otherwise it stays 0.
     */
    public byte baseOffset;
    private static byte[][] cellTables;
    private static String[] strings;

    static {
        Static.regClass(53);
        cinitclone();
    }

    // --- Giải mã chuỗi và dựng các bảng chỉ số ---
    public static void cinitclone() {
        SpriteAnimation.strings = new String[1];
        // Fills strings[0], which drawFrame prints in front of label when it fails.
        decodeStrings("", 16759, SpriteAnimation.strings, 0);
        "".toCharArray()[10] ^= 17617;
        // The row is chosen by a later argument and the column by an earlier one. In row r,
        // columns 0 and 1 give 4r, columns 2 to 4 give 4r+1 to 4r+3, and columns 5 to 13 give
        // 4r+1. Row 2 points at blocks 8 to 11, which exist only when the last optional section
        // was read.
        SpriteAnimation.cellTables = new byte[][] {
            { 0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1 },
            { 4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5 },
            { 8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9 }
        };
    }

    // --- Đọc dữ liệu sprite từ mảng byte ---
    public SpriteAnimation(final byte[] array, final int n) {
        this.label = "";
        this.baseOffset = 0;
        // All parsing happens here. Bad data leaves the fields partly filled instead of throwing,
        // because loadData catches every exception.
        this.loadData(array);
    }

    private void loadData(final byte[] array) {
        DataInputStream dataInputStream = null;
        ByteArrayInputStream byteArrayInputStream = null;
        // Clearing both vectors first keeps frame and block indices starting at 0 when loadData
        // runs.
        this.shapes.removeAllElements();
        this.images.removeAllElements();
        try {
            byteArrayInputStream = new ByteArrayInputStream(array);
            dataInputStream = new DataInputStream(byteArrayInputStream);
            // The count is read as a signed byte. Values 128 to 255 come out negative, the
            // allocation throws NegativeArraySizeException, and parsing ends in the catch below.
            final byte regionCount = dataInputStream.readByte();
            this.regions = new ShortRect[regionCount];
            for (int i = 0; i < regionCount; i++) {
                // Five unsigned bytes per region, each 0 to 255, are passed to ShortRect in file
                // order. drawFrame reads left, top, right and bottom from it and uses right and
                // bottom as the source width and height.
                this.regions[i] = new ShortRect((int)dataInputStream.readUnsignedByte(), (int)dataInputStream.readUnsignedByte(), (int)dataInputStream.readUnsignedByte(), (int)dataInputStream.readUnsignedByte(), (int)dataInputStream.readUnsignedByte());
            }
            int maxAbsY = 0;
            // Starts far below any real value so that the first item of frame 0 replaces it.
            int maxBottom = -1000000;
            final short frameCount = dataInputStream.readShort();
            for (int j = 0; j < frameCount; ++j) {
                final byte b3 = dataInputStream.readByte();
                final Vector<ItemData> vector = new Vector<ItemData>();
                for (byte b4 = 0; b4 < b3; ++b4) {
                    // Each item takes 7 bytes: two shorts and a byte for the constructor, then
                    // kind and level bytes.
                    final ItemData copyShape = new ItemData(dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte());
                    copyShape.kind = dataInputStream.readByte();
                    copyShape.level = dataInputStream.readByte();
                    vector.addElement(copyShape);
                    // Only frame 0 feeds the size measures. For example, items at y = -20 and y =
                    // -8, each over a region with bottom 10, give maxBottom 2 and maxAbsY 20. A
                    // flags value outside regions throws and ends the parse.
                    if (j == 0) {
                        if (maxBottom < copyShape.y + this.regions[copyShape.flags].bottom) {
                            maxBottom = copyShape.y + this.regions[copyShape.flags].bottom;
                        }
                        if (maxAbsY < GeometryUtil.abs(copyShape.y)) {
                            maxAbsY = GeometryUtil.abs(copyShape.y);
                        }
                    }
                }
                if (j == 0) {
                    // With maxBottom 2, baseOffset stays 0. A lowest edge of -12 sets it to -12,
                    // and values below -128 wrap in the byte cast.
                    if (maxBottom <= -5) {
                        this.baseOffset = (byte)maxBottom;
                    }
                }
                this.shapes.addElement(new ItemList(vector, null));
            }
            // width is region 0's right, so an empty region table throws here. height is the
            // largest absolute y in frame 0, not a measured extent.
            this.width = this.regions[0].right;
            this.height = (short)maxAbsY;
            // The length is a short, and each entry is read as a short and then cut down to its
            // low byte.
            this.SPACE_X = new byte[dataInputStream.readShort()];
            for (int k = 0; k < (int)this.SPACE_X.length; ++k) {
                this.SPACE_X[k] = (byte)dataInputStream.readShort();
            }
            // Each block is a signed byte length followed by that many bytes, so a length over 127
            // throws. read may fill less than the array, and any bytes not filled stay 0.
            final byte imageCount = dataInputStream.readByte();
            final byte[] array2 = new byte[imageCount];
            int n = dataInputStream.read(array2);
            final DataBlock element = new DataBlock(array2);
            this.images.addElement(element);
            final byte imageCount2 = dataInputStream.readByte();
            final byte[] data = new byte[imageCount2];
            n = dataInputStream.read(data);
            final DataBlock element2 = new DataBlock(data);
            this.images.addElement(element2);
            final byte imageCount3 = dataInputStream.readByte();
            final byte[] array3 = new byte[imageCount3];
            n = dataInputStream.read(array3);
            final DataBlock element3 = new DataBlock(array3);
            this.images.addElement(element3);
            final byte imageCount4 = dataInputStream.readByte();
            final byte[] array4 = new byte[imageCount4];
            n = dataInputStream.read(array4);
            final DataBlock element4 = new DataBlock(array4);
            this.images.addElement(element4);
            final byte imageCount5 = dataInputStream.readByte();
            final byte[] data2 = new byte[imageCount5];
            n = dataInputStream.read(data2);
            final DataBlock element5 = new DataBlock(data2);
            this.images.addElement(element5);
            final byte imageCount6 = dataInputStream.readByte();
            final byte[] data3 = new byte[imageCount6];
            n = dataInputStream.read(data3);
            final DataBlock element6 = new DataBlock(data3);
            this.images.addElement(element6);
            final byte imageCount7 = dataInputStream.readByte();
            final byte[] array5 = new byte[imageCount7];
            n = dataInputStream.read(array5);
            final DataBlock element7 = new DataBlock(array5);
            this.images.addElement(element7);
            final byte imageCount8 = dataInputStream.readByte();
            final byte[] array6 = new byte[imageCount8];
            n = dataInputStream.read(array6);
            final DataBlock element8 = new DataBlock(array6);
            this.images.addElement(element8);
            // This optional section begins with one byte, then gives a column byte and a row byte
            // for every frame. getFrameBytes returns these.
            if (dataInputStream.available() > 0) {
                final byte b6 = dataInputStream.readByte();
                for (int n2 = 0; n2 < (int)frameCount; ++n2) {
                    final ItemList list = (ItemList)this.shapes.elementAt(n2);
                    list.columnIndex = dataInputStream.readByte();
                    list.rowIndex = dataInputStream.readByte();
                }
            }
            // This second optional section adds blocks 8 to 11, which are needed by row 2 of
            // cellTables.
            if (dataInputStream.available() > 0) {
                final byte imageCount9 = dataInputStream.readByte();
                final byte[] array7 = new byte[imageCount9];
                n = dataInputStream.read(array7);
                final DataBlock element9 = new DataBlock(array7);
                this.images.addElement(element9);
                final byte imageCount10 = dataInputStream.readByte();
                final byte[] array8 = new byte[imageCount10];
                n = dataInputStream.read(array8);
                final DataBlock element10 = new DataBlock(array8);
                this.images.addElement(element10);
                final byte imageCount11 = dataInputStream.readByte();
                final byte[] array9 = new byte[imageCount11];
                n = dataInputStream.read(array9);
                final DataBlock element11 = new DataBlock(array9);
                this.images.addElement(element11);
                final byte imageCount12 = dataInputStream.readByte();
                final byte[] array10 = new byte[imageCount12];
                n = dataInputStream.read(array10);
                final DataBlock element12 = new DataBlock(array10);
                this.images.addElement(element12);
            }
        }
        catch (Exception ex) {
            // Any parse error is printed and swallowed, and whatever was read before it is kept.
            ex.printStackTrace();
        }
        finally {
            // Each close has its own try because either stream can still be null if an early step
            // failed.
            try {
                dataInputStream.close();
            }
            catch (Exception ex2) {}
            try {
                byteArrayInputStream.close();
            }
            catch (Exception ex3) {}
        }
    }

    // --- Lấy DataBlock qua bảng chỉ số ---
    public final DataBlock getImage(final int n, final int n2) {
        // n is the column (0 to 13) and n2 the row (0 to 2). For example, getImage(3, 1) reads
        // cellTables[1][3] = 6 and returns block 6. An index outside the table or past the loaded
        // blocks throws.
        return (DataBlock)this.images.elementAt(SpriteAnimation.cellTables[n2][n]);
    }

    public final int getImageByte(final int n, final int n2, final int n3) {
        // Uses the same lookup, with n2 as the column and n3 as the row.
        final DataBlock dataBlock = (DataBlock)this.images.elementAt(SpriteAnimation.cellTables[n3][n2]);
        // Returns byte n as a signed value, or 0 when n is past the end. For a block {5, -1}, n =
        // 0 gives 5, n = 1 gives -1 and n = 2 gives 0. A negative n throws.
        if (n < dataBlock.data.length) {
            return dataBlock.data[n];
        }
        return 0;
    }

    public final byte[] getFrameBytes(final int n) {
        final ItemList list;
        // The null branch returns {0, 0}. A frame number out of range throws from elementAt before
        // reaching it.
        if ((list = (ItemList)this.shapes.elementAt(n)) != null) {
            final byte[] array = new byte[2];
            array[0] = list.columnIndex;
            array[1] = list.rowIndex;
            return array;
        }
        return new byte[2];
    }

    // --- Vẽ một khung hình: cắt từng vùng ảnh rồi vẽ tại vị trí của nó ---
    public final void drawFrame(final Graphics graphics, final int n, final int n2, final int n3, final int n4, final Image image, final int n5) {
        // n picks the frame, (n2, n3) is the anchor point, n4 is the drawRegion transform, and n5
        // is an extra vertical shift. Nothing is drawn when the image is null or the frame has no
        // item list.
        if (image == null) {
            return;
        }
        final ItemList list = (ItemList)this.shapes.elementAt(n);
        if (list.allItems == null) {
            return;
        }
        try {
            for (int i = 0; i < list.allItems.size(); ++i) {
                final ItemData copyShape = (ItemData)list.allItems.elementAt(i);
                final ShortRect FX_AddItem_B_109_Packet = this.regions[copyShape.flags];
                int n6;
                // Only items with y below -552 receive n5. For example, y = -600 with n5 = 40
                // draws at -560, while y = -100 ignores n5.
                if ((n6 = copyShape.y) < -552) {
                    n6 += n5;
                }
                final int w = FX_AddItem_B_109_Packet.right;
                final int h = FX_AddItem_B_109_Packet.bottom;
                int n7 = FX_AddItem_B_109_Packet.left;
                int n8 = FX_AddItem_B_109_Packet.top;
                // A source origin past the image edge is reset to 0, and then the size is trimmed
                // to fit. For example, left 30 with width 40 on a 50-pixel image gives a region 20
                // pixels wide.
                if (n7 > image.getWidth()) {
                    n7 = 0;
                }
                if (n8 > image.getHeight()) {
                    n8 = 0;
                }
                int n9 = w;
                int n10 = h;
                if (n7 + n9 > image.getWidth()) {
                    n9 = image.getWidth() - n7;
                }
                if (n8 + n10 > image.getHeight()) {
                    n10 = image.getHeight() - n8;
                }
                int n11 = 0;
                // Under transform 2 the item is mirrored about the anchor, with x becoming -x
                // minus the clipped width. An item at x = 5 with width 20 therefore starts at -25.
                n11 = ((n4 == 2) ? (-copyShape.x - n9) : copyShape.x);
                // kind 1 reverses the mirroring. Under transform 2 it is drawn untransformed, and
                // under any other n4 it is drawn with transform 2. Other kinds use n4 as given.
                // Anchor 0 is treated by MIDP as top-left.
                if (n4 == 2) {
                    if (copyShape.kind != 1) {
                        graphics.drawRegion(image, n7, n8, n9, n10, n4, n2 + n11, n3 + n6, 0);
                    }
                    else {
                        graphics.drawRegion(image, n7, n8, n9, n10, 0, n2 + n11, n3 + n6, 0);
                    }
                }
                else if (copyShape.kind != 1) {
                    graphics.drawRegion(image, n7, n8, n9, n10, n4, n2 + n11, n3 + n6, 0);
                }
                else {
                    graphics.drawRegion(image, n7, n8, n9, n10, 2, n2 + n11, n3 + n6, 0);
                }
            }
        }
        catch (Exception ex) {
            // On an error the rest of the frame is skipped, and strings[0] followed by label is
            // printed.
            System.out.println((String)SpriteAnimation.strings[0] + this.label);
            ex.printStackTrace();
        }
    }

    public final short getWidth() {
        return this.width;
    }

    public final short getHeight() {
        return this.height;
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise, so 3 gives 3 and 6 gives 0.
     */
    private static int validIndexOrZero(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 5: {
                return 5;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 2: {
                return 2;
            }
            default: {
                return 0;
            }
        }
    }

    // --- Giải mã: XOR từng ký tự rồi tách thành các chuỗi có độ dài đứng trước ---
    private static void decodeStrings(final String s, final int n, final String[] array, final int n2) {
        final char[] charArray = s.toCharArray();
        // Uses the same scheme as MenuActions but with its own seven mask constants, chosen by i %
        // 7.
        for (int i = 0; i < charArray.length; ++i) {
            int n3;
            switch (i % 7) {
                case 0: {
                    n3 = 35109;
                    break;
                }
                case 1: {
                    n3 = 36605;
                    break;
                }
                case 2: {
                    n3 = 28541;
                    break;
                }
                case 3: {
                    n3 = 31863;
                    break;
                }
                case 4: {
                    n3 = 34345;
                    break;
                }
                case 5: {
                    n3 = 17132;
                    break;
                }
                default: {
                    n3 = 61323;
                    break;
                }
            }
            // Because both keys are XORed, applying the mask twice returns the original char.
            charArray[i] ^= n ^ n3;
        }
        int n13 = 0;
        int n14 = n2;
        // Each length char c takes the next c chars into one string. The records have to exactly
        // fill the input, or the String constructor throws.
        while (n13 < charArray.length) {
            final char c2 = charArray[n13++];
            array[n14++] = new String(charArray, n13, c2).intern();
            n13 += c2;
        }
    }

    public static void clears() {
    }

}
