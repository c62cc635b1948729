/*
 * Parses a binary sprite description from a byte array and draws its cells. parse fills in the
 * region rectangles, one ItemGroup of positioned parts per cell, a per-part flag array and a list
 * of ByteBlocks. It also derives the size figures and defaultLayer from region 0 and cell 0.
 * drawCell draws each part of a cell as a clipped region of a shared Image through
 * Graphics.drawRegion. getPartData and getPartByte reach the ByteBlocks through the static
 * keyTable, which cinitclone builds when the class initializes.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteData {

    static {
        // Passes 53 to Static.regClass, then builds strings and keyTable, which all instances
        // share.
        Static.regClass(53);
        cinitclone();
    }

    /**
     * Holds one ItemGroup per cell, in file order; the cellIndex used by drawCell and getCellBytes
     * is a position in this list.
     */
    private Vector cellLists;
    /**
     * Holds ByteBlocks in read order: eight always, then four more when the data has them.
     * keyTable entries must therefore point below 8, or below 12 when the extra blocks exist.
     */
    private Vector partData;
    /**
     * Indexed by each part's mode. drawCell uses startX and startY as the source corner and endX
     * and endY as the width and height.
     */
    private ShortBox[] regions;
    /**
     * One byte per part, each the low 8 bits of a stored short.
     */
    private byte[] flags;
    private short maxWidth;
    /**
     * Largest absolute yPos among the parts of cell 0.
     */
    private short maxHeight;
    /**
     * Appended to the message printed when drawCell fails.
     */
    private String label;
    /**
     * Starts at (612 - 227) ^ 0x181, which is 0, and parse may replace it from cell 0.
     */
    public byte defaultLayer;
    /**
     * Three tables of 14 entries, indexed [tableIndex][partIndex]; each entry is an index into
     * partData.
     */
    private static byte[][] keyTable;
    private static String[] strings;

    public static void cinitclone() {
        // The size evaluates to 238 - 237 = 1, and drawCell reads only slot 0.
        strings = new String[(0xd0 ^ 0x3e) - (621 - 245 ^ 0x195)];
        decodeStrings("",
                (17828 - 252 ^ 0xa3) - (1030 - 382 ^ 0x1c), strings,
                (0x349 ^ 0x321) - (738 - 406 ^ 0x124));
        "".toCharArray()[653 - 643] ^= 17679 - 62;
        int m = (0x1c8 ^ 0x1cca) << 709 - 693 | 0x1eb ^ 0x3bb5;
        // Each of the three tables has 14 slots ((290 - 227) ^ 0x31 is 14, like the other two). So
        // partIndex must be 0 to 13 in getPartData and getPartByte.
        byte[][] tables = new byte[119 - 116][];
        int idx0 = 0x219 ^ 0x219;
        byte[] _t0 = new byte[290 - 227 ^ 0x31];
        _t0[0x100 ^ 0x102] = (byte) (369 - 367 ^ 3);
        _t0[233 - 230] = (byte) (0x1dd ^ 0x1df);
        _t0[0x133 ^ 0x137] = (byte) (351 - 310 ^ 0x2a);
        _t0[0x20e ^ 0x20b] = (byte) (0x259 ^ 0x258);
        _t0[476 - 227 ^ 0xff] = (byte) (226 - 225);
        _t0[185 - 178] = (byte) (533 - 359 ^ 0xaf);
        _t0[508 - 364 ^ 0x98] = (byte) (0x184 ^ 0x185);
        _t0[565 - 141 ^ 0x1a1] = (byte) (0x257 ^ 0x256);
        _t0[0x300 ^ 0x30a] = (byte) (0x3da ^ 0x3db);
        _t0[0x110 ^ 0x11b] = (byte) (649 - 648);
        _t0[295 - 155 ^ 0x80] = (byte) (639 - 143 ^ 0x1f1);
        _t0[837 - 475 ^ 0x167] = (byte) (456 - 182 ^ 0x113);
        tables[idx0] = _t0;
        int idx1 = 0xce ^ 0xcf;
        byte[] _t1 = new byte[410 - 396];
        _t1[861 - 427 ^ 0x1b2] = (byte) (498 - 494);
        _t1[6 ^ 7] = (byte) (0x78 ^ 0x7c);
        _t1[339 - 332 ^ 5] = (byte) (385 - 269 ^ 0x71);
        _t1[0xb9 ^ 0xba] = (byte) (599 - 593);
        _t1[919 - 915] = (byte) (557 - 223 ^ 0x149);
        _t1[462 - 371 ^ 0x5e] = (byte) (0x343 ^ 0x346);
        _t1[682 - 676] = (byte) (430 - 425);
        _t1[356 - 349] = (byte) (114 - 109);
        _t1[477 - 381 ^ 0x68] = (byte) (238 - 233);
        _t1[932 - 923] = (byte) (745 - 740);
        _t1[216 - 204 ^ 6] = (byte) (0x2a1 ^ 0x2a4);
        _t1[31 - 20] = (byte) (4 ^ 1);
        _t1[1006 - 994] = (byte) (570 - 565);
        _t1[410 - 213 ^ 0xc8] = (byte) (0x385 ^ 0x380);
        tables[idx1] = _t1;
        int idx2 = 0x18 ^ 0x1a;
        byte[] _t2 = new byte[0x1ff ^ 0x1f1];
        _t2[959 - 959] = (byte) (210 - 202);
        _t2[380 - 379] = (byte) (416 - 126 ^ 0x12a);
        _t2[0x31c ^ 0x31e] = (byte) (417 - 408);
        _t2[845 - 842] = (byte) (276 - 118 ^ 0x94);
        _t2[850 - 846] = (byte) (0x36f ^ 0x364);
        _t2[0x16d ^ 0x168] = (byte) (902 - 431 ^ 0x1de);
        _t2[0x35f ^ 0x359] = (byte) (488 - 463 ^ 0x10);
        _t2[551 - 544] = (byte) (731 - 722);
        _t2[147 - 65 ^ 0x5a] = (byte) (464 - 191 ^ 0x118);
        _t2[446 - 277 ^ 0xa0] = (byte) (0x3d9 ^ 0x3d0);
        _t2[323 - 289 ^ 0x28] = (byte) (673 - 664);
        _t2[0x5c ^ 0x57] = (byte) (0x11c ^ 0x115);
        _t2[0x122 ^ 0x12e] = (byte) (0x40 ^ 0x49);
        _t2[0x31f ^ 0x312] = (byte) (943 - 934);
        tables[idx2] = _t2;
        // keyTable is assigned only after all three tables are filled.
        keyTable = tables;
    }

    public SpriteData(byte[] data, int version) {
        cellLists = new Vector();
        partData = new Vector();
        label = "";
        defaultLayer = (byte) (612 - 227 ^ 0x181);
        parse(data);
    }

    /**
     * The data is read in this order. First comes a signed byte region count, then five unsigned
     * bytes per region. Next comes a short cell count; each cell has a signed byte part count, and
     * each part has two shorts, a byte, then flagD and flagE. Then come a short flag count with
     * one short per flag, and eight blocks, each a signed length byte followed by that many bytes.
     * Optionally, one skipped byte follows, then align and spacing for each cell; optionally, four
     * more blocks follow. Any exception is printed, and the fields keep whatever was filled so
     * far.
     */
    private void parse(byte[] data) {
        int maxBottom = 874 - 462 ^ 0x19c;
        DataInputStream dis = null;
        ByteArrayInputStream bis = null;
        cellLists.removeAllElements();
        partData.removeAllElements();
        try {
            bis = new ByteArrayInputStream(data);
            dis = new DataInputStream(bis);
            // Counts read with readByte are signed, so a stored value above 127 comes back
            // negative and the array allocation throws into the catch.
            int numRegions = dis.readByte();
            regions = new ShortBox[numRegions];
            for (int ri = 553 - 553; ri < numRegions; ri++) {
                regions[ri] = new ShortBox(dis.readUnsignedByte(), dis.readUnsignedByte(), dis.readUnsignedByte(),
                        dis.readUnsignedByte(), dis.readUnsignedByte());
            }
            int maxTop = 0x13b ^ 0x13b;
            // Starts at -1000000, so the first part of cell 0 always replaces it. It ends as the
            // largest part bottom in cell 0, where a bottom is yPos plus the region's endY.
            int maxRight = -999026 - 974;
            int numCells = dis.readShort();
            for (int ci = 609 - 609; ci < numCells; ci++) {
                int numEntries = dis.readByte();
                Vector parts = new Vector();
                for (int ei = 208 - 208; ei < numEntries; ei++) {
                    PacketHeader pr = new PacketHeader(dis.readShort(), dis.readShort(), dis.readByte());
                    pr.flagD = dis.readByte();
                    pr.flagE = dis.readByte();
                    parts.addElement(pr);
                    // Only cell 0 feeds maxHeight and defaultLayer.
                    if (ci == 0) {
                        if (maxRight < pr.yPos + regions[pr.mode].endY) {
                            maxRight = pr.yPos + regions[pr.mode].endY;
                        }
                        if (maxTop < GeometryUtils.abs(pr.yPos)) {
                            maxTop = GeometryUtils.abs(pr.yPos);
                        }
                    }
                }
                // (213 - 407) ^ 0xc5 is -5. When the largest bottom in cell 0 is -5 or less,
                // defaultLayer takes that value: bottoms -20 and -8 give -8. Otherwise
                // defaultLayer keeps 0.
                if (ci == 0 && maxRight <= (213 - 407 ^ 0xc5)) {
                    defaultLayer = (byte) maxRight;
                }
                cellLists.addElement(new ItemGroup(parts, null));
            }
            // 423 ^ 0x1a7 is 0, so the width comes from region 0. Data with no regions throws here
            // and ends in the catch.
            maxWidth = regions[871 - 448 ^ 0x1a7].endX;
            maxHeight = (short) maxTop;
            int numParts = dis.readShort();
            flags = new byte[numParts];
            for (int pi = 0xbd ^ 0xbd; pi < numParts; pi++) {
                int flagVal = dis.readShort();
                // The cast keeps only the low byte, so a stored 300 becomes 44.
                flags[pi] = (byte) flagVal;
            }
            // Eight length-prefixed part blocks always follow.
            for (int b = 0x20e ^ 0x20e; b < 8; b++) {
                // A length byte above 127 reads negative and throws NegativeArraySizeException. If
                // the data ends early, read fills fewer bytes and the rest of buf stays 0.
                byte[] buf = new byte[dis.readByte()];
                dis.read(buf);
                ByteBlock block = new ByteBlock(buf);
                partData.addElement(block);
            }
            if (dis.available() > 0) {
                // This byte is read and discarded before the per-cell align and spacing pairs.
                dis.readByte();
                for (int si = 0x20e ^ 0x20e; si < numCells; si++) {
                    ItemGroup item = (ItemGroup) cellLists.elementAt(si);
                    item.align = dis.readByte();
                    item.spacing = dis.readByte();
                }
            }
            // Four optional extra part blocks.
            if (dis.available() > 0) {
                for (int b = 0x20e ^ 0x20e; b < 4; b++) {
                    byte[] buf2 = new byte[dis.readByte()];
                    dis.read(buf2);
                    ByteBlock block2 = new ByteBlock(buf2);
                    partData.addElement(block2);
                }
            }
        } catch (Exception _ex) {
            Exception ex = _ex;
            ex.printStackTrace();
        } finally {
            // dis and bis are null when setup failed before creating them. Each close is therefore
            // guarded on its own, and its failure is ignored.
            try {
                dis.close();
            } catch (Exception _ex) {
            }
            try {
                bis.close();
            } catch (Exception _ex) {
            }
        }
    }

    /**
     * partIndex is mapped through keyTable[tableIndex] to a block index. tableIndex must be 0 to 2
     * and partIndex 0 to 13, and the looked-up index must exist in partData, or elementAt throws.
     */
    public final ByteBlock getPartData(int partIndex, int tableIndex) {
        return (ByteBlock) partData.elementAt(keyTable[tableIndex][partIndex]);
    }

    /**
     * Returns the byte signed, so a stored 0xFF comes back as -1. A byteIndex past the block's end
     * yields 0, while a negative one throws.
     */
    public final int getPartByte(int byteIndex, int partIndex, int tableIndex) {
        ByteBlock block = (ByteBlock) partData.elementAt(keyTable[tableIndex][partIndex]);
        if (byteIndex < block.data.length) {
            return block.data[byteIndex];
        }
        return 0x3a ^ 0x3a;
    }

    /**
     * Returns a new two-byte array holding the cell's align and spacing, in that order.
     */
    public final byte[] getCellBytes(int cellIndex) {
        ItemGroup item;
        if ((item = (ItemGroup) cellLists.elementAt(cellIndex)) != null) {
            byte[] result = new byte[35 - 33];
            result[0x3d1 ^ 0x3d1] = item.align;
            result[0x172 ^ 0x173] = item.spacing;
            return result;
        }
        return new byte[157 - 155];
    }

    /**
     * Draws every part of the cell at (x, y) plus the part's own offset. A null image, or a cell
     * whose parts list is null, draws nothing. flipMode is passed to drawRegion as a transform,
     * and only the value 2 (Sprite.TRANS_MIRROR in MIDP) also mirrors part positions.
     */
    public final void drawCell(Graphics g, int cellIndex, int x, int y, int flipMode, Image image, int yOffset) {
        if (image == null) {
            return;
        }
        ItemGroup item = (ItemGroup) cellLists.elementAt(cellIndex);
        if (item.parts == null) {
            return;
        }
        try {
            for (int i = 719 - 719; i < item.parts.size(); i++) {
                PacketHeader point = (PacketHeader) item.parts.elementAt(i);
                ShortBox box = regions[point.mode];
                int drawX = point.xPos;
                int partY = point.yPos;
                int drawY;
                // 0x149 ^ 0xfffffe91 is -40, so only parts with yPos below -40 are shifted by
                // yOffset. yPos -50 with yOffset 10 draws at -40, while yPos -30 stays at -30.
                if (partY < (0x149 ^ 0xfffffe91)) {
                    drawY = yOffset + partY;
                } else {
                    drawY = partY;
                }
                int clipW = box.endX;
                int clipH = box.endY;
                int clipX = box.startX;
                int clipY = box.startY;
                // The region is trimmed to the image. A start past the edge drops to 0, and an
                // overrun shrinks the size: region x 60 with width 10 on a 64-pixel-wide image
                // draws 4 pixels.
                if (clipX > image.getWidth()) {
                    clipX = 8 - 8;
                }
                if (clipY > image.getHeight()) {
                    clipY = 0x215 ^ 0x215;
                }
                if (clipX + clipW > image.getWidth()) {
                    clipW = image.getWidth() - clipX;
                }
                if (clipY + clipH > image.getHeight()) {
                    clipH = image.getHeight() - clipY;
                }
                // 394 ^ 0x188 is 2. Mirroring reflects the part about x: a part at xPos 5 with
                // width 10, spanning 5 to 15, moves to span -15 to -5.
                if (flipMode == (484 - 90 ^ 0x188)) {
                    drawX = -drawX - clipW;
                }
                Graphics target;
                Image src;
                int sx;
                int sy;
                int sw;
                int sh;
                int flip;
                int anchor;
                int rx;
                int ry;
                // 137 ^ 0x88 is 1, so parts whose flagD is not 1 use flipMode as given. The anchor
                // evaluates to 0, which drawRegion treats as top-left.
                if (point.flagD != (302 - 165 ^ 0x88)) {
                    target = g;
                    src = image;
                    sx = clipX;
                    sy = clipY;
                    sw = clipW;
                    sh = clipH;
                    flip = flipMode;
                    rx = x + drawX;
                    ry = y + drawY;
                    anchor = 261 - 91 ^ 0xaa;
                } else {
                    target = g;
                    src = image;
                    sx = clipX;
                    sy = clipY;
                    sw = clipW;
                    sh = clipH;
                    // For flagD 1 the mirror is toggled: flipMode 2 draws with transform 0, and
                    // any other flipMode draws with transform 2. The position mirroring above
                    // still follows flipMode alone.
                    if (flipMode == (385 - 142 ^ 0xf1)) {
                        flip = 691 - 269 ^ 0x1a6;
                    } else {
                        flip = 0x22e ^ 0x22c;
                    }
                    rx = x + drawX;
                    ry = y + drawY;
                    anchor = 261 - 91 ^ 0xaa;
                }
                target.drawRegion(src, sx, sy, sw, sh, flip, rx, ry, anchor);
            }
        } catch (Exception _ex) {
            Exception ex = _ex;
            // A failing part stops the rest of the cell. The message is strings[0] (496 - 496)
            // followed by label.
            System.out.println(new StringBuffer(strings[(0x219 ^ 0x3e9) - (1311 - 815)]).append(label).toString());
            ex.printStackTrace();
        }
    }

    /**
     * Region 0's endX, as set by parse.
     */
    public final short getMaxWidth() {
        return maxWidth;
    }

    public final short getMaxHeight() {
        return maxHeight;
    }

    private static int mapScale(int code) {
        switch (code) {
            case 1:
                return 0x85 ^ 0x84;
            case 2:
                return 440 - 242 ^ 0xc4;
            case 3:
                return 326 - 312 ^ 0xd;
            case 4:
                return 88 - 84;
            case 5:
                return 437 - 229 ^ 0xd5;
            default:
                return 471 - 211 ^ 0x104;
        }
    }

    /**
     * Uses the same scheme as MainMenu.decodeLabels with its own seven constants (0x1a7 ^ 0x1a0 is
     * 7). Chars are XORed with key and the constant for i % 7, then split into length-prefixed
     * interned strings stored from target[offset].
     */
    private static void decodeStrings(String raw, int key, String[] target, int offset) {
        char[] chars = raw.toCharArray();
        for (int i = 192 - 192; i < chars.length; i++) {
            char k;
            switch (i % (0x1a7 ^ 0x1a0)) {
                case 0:
                    k = (char) (35340 - 263 ^ 0x20);
                    break;
                case 1:
                    k = (char) (36922 - 317);
                    break;
                case 2:
                    k = (char) (28707 - 292 ^ 0x182);
                    break;
                case 3:
                    k = (char) (0x234 ^ 0x7e43);
                    break;
                case 4:
                    k = (char) (0xe3 ^ 0x86ca);
                    break;
                case 5:
                    k = (char) (0x2ea ^ 0x4006);
                    break;
                default:
                    k = (char) (62034 - 711);
                    break;
            }
            chars[i] ^= key ^ (int) k;
        }
        int pos = 0x38f ^ 0x38f;
        int idx = offset;
        while (pos < chars.length) {
            int len = chars[pos++];
            target[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void clears() {
    }
}
