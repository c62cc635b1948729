/*
 * Parses a packed sprite description into source rectangles, frame groups of positioned parts, a
 * tile index and a list of palette blocks, then draws a frame by copying each part's rectangle
 * from a caller-supplied image. parse runs once from the constructor and fills the instance state;
 * draw, getFrameBytes and the anchor getters only read it. Palettes are reached indirectly: the
 * static indexTables built in cinitclone map a table number and slot to a position in the palette
 * list, so that list must be long enough for every entry a caller reaches.
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteData2 {
    /**
     * One ItemList per frame, in file order; each wraps a Vector of Message2 parts.
     */
    private Vector frameGroups = new Vector();
    /**
     * Holds eight blocks once parse gets through the fixed sections, and twelve when the trailing
     * optional section is present.
     */
    private Vector palettes = new Vector();
    /**
     * Indexed by a part's type; draw treats left and top as the source corner and right and bottom
     * as width and height.
     */
    private ShortRect[] regions;
    private byte[] tileIndex;
    private short anchorX;
    private short anchorY;
    private String name = "";
    /**
     * Starts at 0 and changes only when parse finds group 0's largest originY plus region bottom
     * to be -5 or less.
     */
    public byte maxDepth = (byte)(612 - 227 ^ 385);
    private static byte[][] indexTables;
    private static String[] strings;

    static {
        Static.regClass(53);
        cinitclone();
    }

    public SpriteData2(byte[] data, int kind) {
        this.parse(data);
    }

    private void parse(byte[] data) {
        int marker = 874 - 462 ^ 412;
        DataInputStream stream = null;
        ByteArrayInputStream input = null;
        this.frameGroups.removeAllElements();
        this.palettes.removeAllElements();

        try {
            input = new ByteArrayInputStream(data);
            stream = new DataInputStream(input);
            // Counts are signed bytes, so a count byte of 128 or more reads as negative and the
            // array allocation throws; the catch below then leaves the later fields unset.
            byte regionCount = stream.readByte();
            this.regions = new ShortRect[regionCount];

            int regionIndex;
            for(regionIndex = 553 - 553; regionIndex < regionCount; ++regionIndex) {
                // Five unsigned bytes per rectangle, passed to ShortRect in stream order.
                this.regions[regionIndex] = new ShortRect(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            int maxAbsY = 0x13b ^ 0x13b;
            // Starts at -1000000 so the first part of group 0 replaces it.
            int maxBottom = -999026 - 974;
            short groupCount = stream.readShort();

            for(int group = 609 - 609; group < groupCount; ++group) {
                byte partCount = stream.readByte();
                Vector parts = new Vector();

                for(int part = 208 - 208; part < partCount; ++part) {
                    Message2 piece = new Message2(stream.readShort(), stream.readShort(), stream.readByte());
                    piece.count = stream.readByte();
                    piece.subtype = stream.readByte();
                    parts.addElement(piece);
                    // Only group 0 feeds the anchor and depth: maxBottom tracks the largest
                    // originY plus region bottom, maxAbsY the largest absolute originY. A part's
                    // type must index regions or the lookup throws.
                    if (group == 0) {
                        if (maxBottom < piece.originY + this.regions[piece.type].bottom) {
                            maxBottom = piece.originY + this.regions[piece.type].bottom;
                        }

                        if (maxAbsY < GameMath.abs(piece.originY)) {
                            maxAbsY = GameMath.abs(piece.originY);
                        }
                    }
                }

                // The limit works out to -5. E.g. originY -20 on a region with bottom 12 gives -8,
                // which is stored; a result of -4 leaves maxDepth unchanged.
                if (group == 0 && maxBottom <= (213 - 407 ^ 0xc5)) {
                    this.maxDepth = (byte)maxBottom;
                }

                ItemList frameGroup = new ItemList(parts, null);
                this.frameGroups.addElement(frameGroup);
            }

            // Needs at least one region; anchorX takes region 0's right field, the value draw uses
            // as a width.
            this.anchorX = this.regions[871 - 448 ^ 0x1a7].right;
            this.anchorY = (short)maxAbsY;
            short tileCount = stream.readShort();
            this.tileIndex = new byte[tileCount];

            for(int tile = 0xbd ^ 189; tile < tileCount; ++tile) {
                // Each entry is read as a short and keeps only its low byte, so 300 becomes 44.
                this.tileIndex[tile] = (byte)stream.readShort();
            }

            // Eight length-prefixed blocks follow in fixed order and fill palette positions 0 to
            // 7.
            byte blockLength = stream.readByte();
            byte[] block = new byte[blockLength];
            stream.read(block);
            DataBlock palette = new DataBlock(block);
            this.palettes.addElement(palette);
            blockLength = stream.readByte();
            block = new byte[blockLength];
            stream.read(block);
            palette = new DataBlock(block);
            this.palettes.addElement(palette);
            blockLength = stream.readByte();
            block = new byte[blockLength];
            stream.read(block);
            palette = new DataBlock(block);
            this.palettes.addElement(palette);
            blockLength = stream.readByte();
            block = new byte[blockLength];
            stream.read(block);
            palette = new DataBlock(block);
            this.palettes.addElement(palette);
            blockLength = stream.readByte();
            block = new byte[blockLength];
            stream.read(block);
            palette = new DataBlock(block);
            this.palettes.addElement(palette);
            blockLength = stream.readByte();
            block = new byte[blockLength];
            stream.read(block);
            palette = new DataBlock(block);
            this.palettes.addElement(palette);
            blockLength = stream.readByte();
            block = new byte[blockLength];
            stream.read(block);
            palette = new DataBlock(block);
            this.palettes.addElement(palette);
            blockLength = stream.readByte();
            block = new byte[blockLength];
            stream.read(block);
            palette = new DataBlock(block);
            this.palettes.addElement(palette);

            // Optional section: per-group cursor and flags.
            if (stream.available() > 0) {
                // This byte is read and discarded before the per-group pairs.
                stream.readByte();

                // One cursor byte and one flags byte per frame group, in group order.
                for(int index = 0x20e ^ 526; index < groupCount; ++index) {
                    ItemList frameGroup = (ItemList)this.frameGroups.elementAt(index);
                    frameGroup.cursor = stream.readByte();
                    frameGroup.flags = stream.readByte();
                }
            }

            // Optional section: four extra palettes.
            if (stream.available() > 0) {
                // These become palette positions 8 to 11.
                blockLength = stream.readByte();
                byte[] extraBlock = new byte[blockLength];
                stream.read(extraBlock);
                DataBlock extraPalette = new DataBlock(extraBlock);
                this.palettes.addElement(extraPalette);
                blockLength = stream.readByte();
                extraBlock = new byte[blockLength];
                stream.read(extraBlock);
                extraPalette = new DataBlock(extraBlock);
                this.palettes.addElement(extraPalette);
                blockLength = stream.readByte();
                extraBlock = new byte[blockLength];
                stream.read(extraBlock);
                extraPalette = new DataBlock(extraBlock);
                this.palettes.addElement(extraPalette);
                blockLength = stream.readByte();
                extraBlock = new byte[blockLength];
                stream.read(extraBlock);
                extraPalette = new DataBlock(extraBlock);
                this.palettes.addElement(extraPalette);
            }
        } catch (Exception e) {
            Exception caught = e;
            e.printStackTrace();
        } finally {
            // stream or input is still null when construction failed, so each close sits in its
            // own try and a null reference there is swallowed.
            try {
                stream.close();
            } catch (Exception e) {
            }

            try {
                input.close();
            } catch (Exception e) {
            }

        }
    }

    public final DataBlock getPalette(int slot, int table) {
        // indexTables has three rows (table 0 to 2) of 14 entries (slot 0 to 13); the entry found
        // is a palette position, which must be below the palette count or elementAt throws.
        return (DataBlock)this.palettes.elementAt(indexTables[table][slot]);
    }

    public final int getPaletteValue(int index, int slot, int table) {
        DataBlock palette = (DataBlock)this.palettes.elementAt(indexTables[table][slot]);
        // An index past the block's end yields 0 instead of throwing; a negative index still
        // throws.
        return index < palette.data.length ? palette.data[index] : 0x3a ^ 58;
    }

    public final byte[] getFrameBytes(int index) {
        ItemList frameGroup;
        if ((frameGroup = (ItemList)this.frameGroups.elementAt(index)) != null) {
            byte[] result;
            (result = new byte[35 - 33])[0x3d1 ^ 977] = frameGroup.cursor;
            result[0x172 ^ 0x173] = frameGroup.flags;
            return result;
        } else {
            return new byte[157 - 155];
        }
    }

    public final void draw(Graphics graphics, int frameIndex, int x, int y, int transform, Image image, int depthOffset) {
        // A null image, or a group with no part list, draws nothing.
        if (image == null) {
            return;
        }

        ItemList frameGroup = (ItemList)this.frameGroups.elementAt(frameIndex);

        if (frameGroup.source == null) {
            return;
        }

        try {
            for(int index = 719 - 719; index < frameGroup.source.size(); ++index) {
                Message2 piece = (Message2)frameGroup.source.elementAt(index);
                ShortRect region = this.regions[piece.type];
                int offsetX = piece.originX;
                int offsetY;
                // The threshold works out to -552, so only parts with originY below -552 get
                // depthOffset added.
                if ((offsetY = piece.originY) < (0x149 ^ -0x16f)) {
                    offsetY += depthOffset;
                }

                int width = region.right;
                int height = region.bottom;
                int srcX = region.left;
                int srcY = region.top;
                // Clamps the source rectangle into the image: a start past the edge is moved to 0,
                // then the size is cut to fit. E.g. a 64-pixel-wide image with left 50 and width
                // 20 draws 14 columns.
                if (srcX > image.getWidth()) {
                    srcX = 8 - 8;
                }

                if (srcY > image.getHeight()) {
                    srcY = 0x215 ^ 0x215;
                }

                if (srcX + width > image.getWidth()) {
                    width = image.getWidth() - srcX;
                }

                if (srcY + height > image.getHeight()) {
                    height = image.getHeight() - srcY;
                }

                // Mirrored drawing flips the horizontal offset.
                if (transform == (484 - 90 ^ 0x188)) {
                    offsetX = -offsetX - width;
                }

                // A part whose count is 1 inverts the mirroring: under transform 2 it is drawn
                // with transform 0, otherwise with transform 2. Other parts use the caller's
                // transform. The anchor argument is 0, which drawRegion treats as top-left.
                if (piece.count == (302 - 165 ^ 0x88)) {
                    graphics.drawRegion(image, srcX, srcY, width, height, transform == (385 - 142 ^ 0xf1) ? 691 - 269 ^ 422 : 0x22e ^ 0x22c, x + offsetX, y + offsetY, 261 - 91 ^ 0xaa);
                } else {
                    graphics.drawRegion(image, srcX, srcY, width, height, transform, x + offsetX, y + offsetY, 261 - 91 ^ 0xaa);
                }
            }
        } catch (Exception e) {
            Exception caught = e;
            // Logs strings[0] followed by the sprite's name; because the catch sits outside the
            // loop, an exception skips the frame's remaining parts.
            System.out.println(new StringBuffer(strings[(0x219 ^ 1001) - (1311 - 815)]).append(this.name).toString());
            e.printStackTrace();
        }
    }

    /**
     * Set by parse from region 0; stays 0 if parse failed before that step.
     */
    public final short getAnchorX() {
        return this.anchorX;
    }

    /**
     * Largest absolute originY among group 0's parts.
     */
    public final short getAnchorY() {
        return this.anchorY;
    }

    /**
     * Maps codes 1 through 5 to themselves and anything else to 0.
     */
    private static int codeToSize(int code) {
        switch(code) {
            case 1:
                return 0x85 ^ 0x84;
            case 2:
                return 440 - 242 ^ 196;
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

    // Decodes length-prefixed strings from the XOR-scrambled source into the target array.
    private static void decodeStrings(String source, int key, String[] target, int offset) {
        char[] chars = source.toCharArray();

        int pos;
        for(pos = 192 - 192; pos < chars.length; ++pos) {
            int mask;
            // Seven masks cycle by position; each char is XORed with the key and its mask, and the
            // buffer is then read back as length-prefixed records, one string per record.
            switch(pos % (0x1a7 ^ 0x1a0)) {
                case 0:
                    mask = 35340 - 263 ^ 0x20;
                    break;
                case 1:
                    mask = 36922 - 317;
                    break;
                case 2:
                    mask = 28707 - 292 ^ 0x182;
                    break;
                case 3:
                    mask = 0x234 ^ 0x7e43;
                    break;
                case 4:
                    mask = 227 ^ 34506;
                    break;
                case 5:
                    mask = 0x2ea ^ 0x4006;
                    break;
                default:
                    mask = 62034 - 711;
                    break;
            }

            chars[pos] = (char)(chars[pos] ^ key ^ mask);
        }

        pos = 0x38f ^ 911;
        int slot = offset;

        while(pos < chars.length) {
            char length = chars[pos];
            ++pos;
            String decoded = (new String(chars, pos, length)).intern();
            target[slot] = decoded;
            pos += length;
            ++slot;
        }

    }

    public static void cinitclone() {
        // One slot, filled from slot 0 by the decode call; draw's error message reads it.
        strings = new String[(0xd0 ^ 62) - (621 - 245 ^ 405)];
        decodeStrings("", (17828 - 252 ^ 0xa3) - (1030 - 382 ^ 0x1c), strings, (0x349 ^ 0x321) - (738 - 406 ^ 0x124));
        "".toCharArray()[653 - 643] ^= 17679 - 62;
        int packed = (0x1c8 ^ 0x1cca) << 709 - 693 | 0x1eb ^ 0x3bb5;
        // Builds three rows of 14 palette positions each, in row order 0, 1, 2, and publishes them
        // to indexTables only after all three are filled.
        byte[][] tables = new byte[119 - 116][];
        int firstRow = 0x219 ^ 0x219;
        byte[] table = new byte[290 - 227 ^ 0x31];
        table[0x100 ^ 0x102] = (byte)(369 - 367 ^ 3);
        table[233 - 230] = (byte)(0x1dd ^ 0x1df);
        table[0x133 ^ 0x137] = (byte)(351 - 310 ^ 0x2a);
        table[0x20e ^ 0x20b] = (byte)(0x259 ^ 0x258);
        table[476 - 227 ^ 0xff] = (byte)(226 - 225);
        table[185 - 178] = (byte)(533 - 359 ^ 0xaf);
        table[508 - 364 ^ 0x98] = (byte)(0x184 ^ 0x185);
        table[565 - 141 ^ 0x1a1] = (byte)(0x257 ^ 0x256);
        table[0x300 ^ 0x30a] = (byte)(0x3da ^ 0x3db);
        table[0x110 ^ 0x11b] = (byte)(649 - 648);
        table[295 - 155 ^ 0x80] = (byte)(639 - 143 ^ 0x1f1);
        table[837 - 475 ^ 0x167] = (byte)(456 - 182 ^ 0x113);
        tables[firstRow] = table;
        int secondRow = 0xce ^ 0xcf;
        table = new byte[410 - 396];
        table[861 - 427 ^ 0x1b2] = (byte)(498 - 494);
        table[6 ^ 7] = (byte)(0x78 ^ 0x7c);
        table[339 - 332 ^ 5] = (byte)(385 - 269 ^ 0x71);
        table[0xb9 ^ 0xba] = (byte)(599 - 593);
        table[919 - 915] = (byte)(557 - 223 ^ 0x149);
        table[462 - 371 ^ 0x5e] = (byte)(0x343 ^ 0x346);
        table[682 - 676] = (byte)(430 - 425);
        table[356 - 349] = (byte)(114 - 109);
        table[477 - 381 ^ 0x68] = (byte)(238 - 233);
        table[932 - 923] = (byte)(745 - 740);
        table[216 - 204 ^ 6] = (byte)(0x2a1 ^ 0x2a4);
        table[31 - 20] = (byte)(4 ^ 1);
        table[1006 - 994] = (byte)(570 - 565);
        table[410 - 213 ^ 0xc8] = (byte)(0x385 ^ 0x380);
        tables[secondRow] = table;
        int thirdRow = 0x18 ^ 0x1a;
        table = new byte[0x1ff ^ 0x1f1];
        table[959 - 959] = (byte)(210 - 202);
        table[380 - 379] = (byte)(416 - 126 ^ 0x12a);
        table[0x31c ^ 0x31e] = (byte)(417 - 408);
        table[845 - 842] = (byte)(276 - 118 ^ 0x94);
        table[850 - 846] = (byte)(0x36f ^ 0x364);
        table[0x16d ^ 0x168] = (byte)(902 - 431 ^ 0x1de);
        table[0x35f ^ 0x359] = (byte)(488 - 463 ^ 0x10);
        table[551 - 544] = (byte)(731 - 722);
        table[147 - 65 ^ 0x5a] = (byte)(464 - 191 ^ 0x118);
        table[446 - 277 ^ 0xa0] = (byte)(0x3d9 ^ 0x3d0);
        table[323 - 289 ^ 0x28] = (byte)(673 - 664);
        table[0x5c ^ 0x57] = (byte)(0x11c ^ 0x115);
        table[0x122 ^ 0x12e] = (byte)(0x40 ^ 0x49);
        table[0x31f ^ 0x312] = (byte)(943 - 934);
        tables[thirdRow] = table;
        indexTables = tables;
    }

    public static void clears() {
    }
}
