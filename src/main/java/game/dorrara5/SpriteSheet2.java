/*
 * Parses a packed sprite sheet from a byte array and draws its frames with MIDP Graphics. The
 * constructor hands the bytes to loadFrames, which in one pass fills source rectangles, per-frame
 * groups of positioned pieces, a byte table and a list of Payload blocks. paint then looks up a
 * frame's group and copies each piece's rectangle out of a caller-supplied image. getFrame and
 * getFrameValue reach blocks through the static indexTable, which the static initializer builds
 * before any instance exists, so its row and column picks must stay within the number of blocks
 * the data held.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {

    /**
     * One EntityGroup per frame, in file order; paint and getFlags index it by frame number.
     */
    private Vector               groups;
    /**
     * Source rectangles in the sheet image, indexed by each piece's kind.
     */
    private ShortRect[]          regions;
    /**
     * Payload blocks in file order: eight always, plus four more when the data carries the second
     * optional tail. indexTable values are positions in this list.
     */
    private Vector               blocks;
    /**
     * Low byte of each short in the table that follows the frames.
     */
    private byte[]               extraBytes;
    private short                width;
    private short                height;
    /**
     * Appended to the error line printed when drawing fails.
     */
    private String               label = "";
    /**
     * Set from the first frame only when its lowest piece bottom is -5 or less; otherwise it stays
     * 0.
     */
    public byte                  baseLayer;

    /**
     * Rows pick a block set and columns a slot in it; cinitclone gives the values.
     */
    private static byte[][] indexTable;

    /**
     * The second argument is not read; all state comes from data.
     */
    public SpriteSheet2(byte[] data, int unused) {
        this.groups = new Vector();
        this.blocks = new Vector();
        this.baseLayer = 0;
        this.loadFrames(data);
    }

    /**
     * Clears both vectors first, so a second load replaces rather than appends. Any read error is
     * printed and ends the parse, keeping whatever was filled so far. The finally block closes
     * both streams and ignores close errors, including those from a stream that never opened.
     */
    private void loadFrames(byte[] data) {
        int heightAcc = 0;
        DataInputStream ds = null;
        ByteArrayInputStream bis = null;
        groups.removeAllElements();
        blocks.removeAllElements();

        try {
            bis = new ByteArrayInputStream(data);
            ds = new DataInputStream(bis);
            // Layout: a byte count of rectangles of five unsigned bytes each; a short count of
            // frames, each a byte count of pieces; a short count of table entries; eight
            // byte-length-prefixed blocks; then two optional tails.
            byte regionCount = ds.readByte();
            regions = new ShortRect[regionCount];
            int regionIndex = 0;

            // Each inner loop's exit branch reads the next stage and then breaks out level by
            // level, so the stages are read strictly in file order.
            while (true) {
                if (regionIndex >= regionCount) {
                    heightAcc = 0;
                    // maxBottom starts far below any real bottom, so the first piece of the first
                    // frame always replaces it.
                    int maxBottom = -1000000;
                    short groupCount = ds.readShort();
                    int groupIndex = 0;

                    while (true) {
                        if (groupIndex >= groupCount) {
                            // Width comes from the first rectangle alone and height from the first
                            // frame's largest absolute Y offset. With no rectangles, regions[0]
                            // throws and the parse stops here.
                            this.width = regions[0].width;
                            this.height = (short) heightAcc;
                            short entryCount = ds.readShort();
                            this.extraBytes = new byte[entryCount];
                            int extraIndex = 0;

                            while (true) {
                                if (extraIndex >= entryCount) {
                                    byte blockLen1;
                                    // Each block is a signed byte length followed by that many
                                    // bytes. The eight are appended in order and occupy positions
                                    // 0 to 7 of blocks.
                                    byte[] blockBytes = new byte[blockLen1 = ds.readByte()];
                                    ds.read(blockBytes);
                                    Payload block1 = new Payload(blockBytes);
                                    this.blocks.addElement(block1);
                                    byte blockLen2;
                                    byte[] blockBytes2 = new byte[blockLen2 = ds.readByte()];
                                    ds.read(blockBytes2);
                                    Payload block2 = new Payload(blockBytes2);
                                    this.blocks.addElement(block2);
                                    byte blockLen3;
                                    byte[] blockBytes3 = new byte[blockLen3 = ds.readByte()];
                                    ds.read(blockBytes3);
                                    Payload block3 = new Payload(blockBytes3);
                                    this.blocks.addElement(block3);
                                    byte blockLen4;
                                    byte[] blockBytes4 = new byte[blockLen4 = ds.readByte()];
                                    ds.read(blockBytes4);
                                    Payload block4 = new Payload(blockBytes4);
                                    this.blocks.addElement(block4);
                                    byte blockLen5;
                                    byte[] blockBytes5 = new byte[blockLen5 = ds.readByte()];
                                    ds.read(blockBytes5);
                                    Payload block5 = new Payload(blockBytes5);
                                    this.blocks.addElement(block5);
                                    byte blockLen6;
                                    byte[] blockBytes6 = new byte[blockLen6 = ds.readByte()];
                                    ds.read(blockBytes6);
                                    Payload block6 = new Payload(blockBytes6);
                                    this.blocks.addElement(block6);
                                    byte blockLen7;
                                    byte[] blockBytes7 = new byte[blockLen7 = ds.readByte()];
                                    ds.read(blockBytes7);
                                    Payload block7 = new Payload(blockBytes7);
                                    this.blocks.addElement(block7);
                                    byte blockLen8;
                                    byte[] blockBytes8 = new byte[blockLen8 = ds.readByte()];
                                    ds.read(blockBytes8);
                                    Payload block8 = new Payload(blockBytes8);
                                    this.blocks.addElement(block8);
                                    // First optional tail: one skipped byte, then a type byte and
                                    // a state byte for each frame in order.
                                    if (ds.available() > 0) {
                                        ds.readByte();
                                        for (int entryIndex = 0; entryIndex < groupCount; entryIndex++) {
                                            EntityGroup group = (EntityGroup) this.groups.elementAt(entryIndex);
                                            group.typeId = ds.readByte();
                                            group.stateId = ds.readByte();
                                        }
                                    }
                                    // Second optional tail: four more blocks at positions 8 to 11,
                                    // which the third row of indexTable points at.
                                    if (ds.available() > 0) {
                                        byte blockLen9;
                                        byte[] blockBytes9 = new byte[blockLen9 = ds.readByte()];
                                        ds.read(blockBytes9);
                                        Payload block9 = new Payload(blockBytes9);
                                        this.blocks.addElement(block9);
                                        byte blockLen10;
                                        byte[] blockBytes10 = new byte[blockLen10 = ds.readByte()];
                                        ds.read(blockBytes10);
                                        Payload block10 = new Payload(blockBytes10);
                                        this.blocks.addElement(block10);
                                        byte blockLen11;
                                        byte[] blockBytes11 = new byte[blockLen11 = ds.readByte()];
                                        ds.read(blockBytes11);
                                        Payload block11 = new Payload(blockBytes11);
                                        this.blocks.addElement(block11);
                                        byte blockLen12;
                                        byte[] blockBytes12 = new byte[blockLen12 = ds.readByte()];
                                        ds.read(blockBytes12);
                                        Payload block12 = new Payload(blockBytes12);
                                        this.blocks.addElement(block12);
                                    }
                                    break;
                                }
                                // Only the low byte of each short is kept, so 300 is stored as 44.
                                this.extraBytes[extraIndex] = (byte) ds.readShort();
                                extraIndex++;
                            }

                            break;
                        }

                        byte itemCount = ds.readByte();
                        Vector items = new Vector();
                        int itemIndex = 0;

                        while (true) {
                            if (itemIndex >= itemCount) {
                                // Example: first-frame pieces ending at -20 and -12 give maxBottom
                                // -12, so baseLayer becomes -12. A piece ending at 0 leaves it at
                                // 0.
                                if (groupIndex == 0 && maxBottom <= -5) {
                                    this.baseLayer = (byte) maxBottom;
                                }
                                EntityGroup grp = new EntityGroup(items, null);
                                this.groups.addElement(grp);
                                groupIndex++;
                                break;
                            }
                            // Two shorts and a byte go to the SpriteInfo constructor, followed by
                            // the visibleFlag and lockFlag bytes.
                            SpriteInfo info = new SpriteInfo(ds.readShort(), ds.readShort(), ds.readByte());
                            byte extraA = ds.readByte();
                            info.visibleFlag = extraA;
                            byte extraB = ds.readByte();
                            info.lockFlag = extraB;
                            items.addElement(info);
                            // Only the first frame sets the sheet size and base layer. A piece's
                            // kind must index regions, or the parse stops.
                            if (groupIndex == 0) {
                                if (maxBottom < info.posY + this.regions[info.kind].height) {
                                    maxBottom = info.posY + this.regions[info.kind].height;
                                }
                                // Example: offsets -40 and 5 give a height of 40.
                                if (heightAcc < GeometryMath.abs(info.posY)) {
                                    heightAcc = GeometryMath.abs(info.posY);
                                }
                            }
                            itemIndex++;
                        }
                    }

                    break;
                }
                // Five unsigned bytes, each 0 to 255, go to the ShortRect constructor in read
                // order.
                regions[regionIndex] = new ShortRect(ds.readUnsignedByte(), ds.readUnsignedByte(), ds.readUnsignedByte(), ds.readUnsignedByte(), ds.readUnsignedByte());
                regionIndex++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                ds.close();
            } catch (Exception ex) {
            }
            try {
                bis.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Maps animIndex and index through indexTable to a block position. For example, animIndex 2
     * and index 3 give indexTable[2][3] = 10, which exists only when the second optional tail was
     * read. Out-of-range indexes throw from the array or the Vector.
     */
    public final Payload getFrame(int index, int animIndex) {
        return (Payload) this.blocks.elementAt(indexTable[animIndex][index]);
    }

    /**
     * Does the same lookup as getFrame, then returns the value at offset in that block's frames,
     * or 0 when offset is at or past the end.
     */
    public final int getFrameValue(int offset, int frameIndex, int animIndex) {
        Payload block = (Payload) this.blocks.elementAt(indexTable[animIndex][frameIndex]);
        return offset < block.frames.length ? block.frames[offset] : 0;
    }

    /**
     * Returns a new two-byte array of typeId and stateId, so callers can change it without
     * touching the group.
     */
    public final byte[] getFlags(int index) {
        EntityGroup group = (EntityGroup) this.groups.elementAt(index);
        if (group != null) {
            byte[] result = new byte[2];
            result[0] = group.typeId;
            result[1] = group.stateId;
            return result;
        } else {
            return new byte[2];
        }
    }

    /**
     * Draws the frame's pieces in list order, so later pieces cover earlier ones. A null image or
     * a group with no piece list draws nothing.
     */
    public final void paint(Graphics g, int frame, int x, int y, int transform, Image img, int yOffset) {
        if (img == null) return;

        EntityGroup group = (EntityGroup) this.groups.elementAt(frame);
        if (group != null) {
            group.getClass();
        }
        if (group.primary == null) return;

        try {
            for (int index = 0; index < group.primary.size(); index++) {
                SpriteInfo info = (SpriteInfo) group.primary.elementAt(index);
                ShortRect rect = this.regions[info.kind];
                int dx = info.posX;
                int dy = info.posY;
                // Pieces with a Y offset below -40 are moved by yOffset; the rest keep their
                // offset.
                if (dy < -40) {
                    dy += yOffset;
                }
                int w = rect.width;
                int h = rect.height;
                int sx = rect.x;
                int sy = rect.y;
                // Keeps the source region inside the image: an origin past an edge restarts at 0
                // and any overhang is trimmed. For example, a 100-wide image with a rectangle at x
                // 90 and width 20 draws 10 columns.
                if (sx > img.getWidth()) sx = 0;
                if (sy > img.getHeight()) sy = 0;
                if (sx + w > img.getWidth()) w = img.getWidth() - sx;
                if (sy + h > img.getHeight()) h = img.getHeight() - sy;
                // Transform 2 is Sprite.TRANS_MIRROR, so the offset is mirrored around the anchor.
                // With posX 5 and width 10, dx is -15 and the piece ends 5 pixels left of x.
                if (transform == 2) {
                    dx = -dx - w;
                }
                // A piece with visibleFlag 1 flips against the sheet: a mirrored sheet draws it
                // unmirrored and any other transform draws it mirrored. Anchor 0 places the
                // region's top-left at the target point.
                g.drawRegion(img, sx, sy, w, h, info.visibleFlag == 1 ? (transform == 2 ? 0 : 2) : transform, x + dx, y + dy, 0);
            }
        } catch (Exception ex) {
            System.out.println(strings[0] + this.label);
            ex.printStackTrace();
        }
    }

    public final short getWidth() {
        return this.width;
    }

    /**
     * The largest absolute Y offset among the first frame's pieces; rectangle heights are not
     * added.
     */
    public final short getHeight() {
        return this.height;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other code.
     */
    private static int codeToSize(int code) {
        switch (code) {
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

    /**
     * XORs each char with key and the mask for its position mod 7. It then reads runs whose first
     * char gives the length and interns each run into out from outIdx.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int outIdx) {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
            case 0: mask = 35109; break;
            case 1: mask = 36605; break;
            case 2: mask = 28541; break;
            case 3: mask = 31863; break;
            case 4: mask = 34345; break;
            case 5: mask = 17132; break;
            default: mask = 61323; break;
            }
            chars[i] ^= key ^ mask;
        }

        int pos = 0;
        int idx = outIdx;
        while (pos < chars.length) {
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    private static String[] strings;

    public static void clears() {
    }

    /**
     * Builds the block lookup. In row r, columns 0 and 1 map to block 4r; columns 2, 3 and 4 map
     * to 4r+1, 4r+2 and 4r+3; columns 5 to 13 map back to 4r+1. Rows 0 and 1 stay within the eight
     * blocks every sheet has.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 16759, strings, 0);
        indexTable = new byte[][] {
                {0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                {4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5},
                {8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9}
            };
    }

    static {  Static.regClass(53);
 // Runs at class load, so indexTable and the error label exist before any sheet is built or drawn.
 cinitclone(); }
}
