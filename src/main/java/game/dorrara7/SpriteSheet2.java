/*
 * Parses a packed binary sprite description into source rectangles, per-frame part lists and byte
 * chunks, then draws a frame by copying each part's rectangle from a supplied image. The
 * constructor runs parse once, and drawFrame, getChunk, getChunkValue and frameBytes read the
 * vectors it filled. The static tables map a table and column pair to a chunk position, so
 * getChunk(3, 1) returns chunk 6. The decoded string is used only to label a drawing failure in
 * the log.
 */
package game.dorrara7;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {
    private Vector frames = new Vector();
    private Vector chunks = new Vector();
    /**
     * Source rectangles indexed by a part's kind; entry 0 also supplies maxWidth.
     */
    private Rect[] regions;
    /**
     * One byte per short read from the stream; only the low 8 bits of each short are kept.
     */
    private byte[] frameData;
    /**
     * Taken from the right value of region 0.
     */
    private short maxWidth;
    /**
     * Largest absolute posY among the parts of frame 0.
     */
    private short maxHeight;
    private String name = "";
    /**
     * Stays 0 unless the lowest edge (posY plus region bottom) of frame 0's parts is -5 or less,
     * in which case parse stores that edge.
     */
    public byte defaultOffset = 0;
    /**
     * Three rows of 14 entries; row 0 points at chunks 0-3, row 1 at chunks 4-7 and row 2 at
     * chunks 8-11.
     */
    private static byte[][] tables;
    private static String[] strings;

    static {
        Static.regClass(53);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 16759, strings, 0);
        "".toCharArray()[10] ^= 17617;
        int packed = 0x1d023a5e;
        // In every row, columns 0 and 1 share one chunk, column 2 and columns 5-13 share the next,
        // and columns 3 and 4 take the two after; a new byte array starts all zero, which is why
        // first[0] and first[1] are never set.
        byte[][] indexTables = new byte[3][];
        byte[] first = new byte[14];
        first[2] = 1;
        first[3] = 2;
        first[4] = 3;
        first[5] = 1;
        first[6] = 1;
        first[7] = 1;
        first[8] = 1;
        first[9] = 1;
        first[10] = 1;
        first[11] = 1;
        first[12] = 1;
        first[13] = 1;
        indexTables[0] = first;
        byte[] second = new byte[14];
        second[0] = 4;
        second[1] = 4;
        second[2] = 5;
        second[3] = 6;
        second[4] = 7;
        second[5] = 5;
        second[6] = 5;
        second[7] = 5;
        second[8] = 5;
        second[9] = 5;
        second[10] = 5;
        second[11] = 5;
        second[12] = 5;
        second[13] = 5;
        indexTables[1] = second;
        byte[] third = new byte[14];
        third[0] = 8;
        third[1] = 8;
        third[2] = 9;
        third[3] = 10;
        third[4] = 11;
        third[5] = 9;
        third[6] = 9;
        third[7] = 9;
        third[8] = 9;
        third[9] = 9;
        third[10] = 9;
        third[11] = 9;
        third[12] = 9;
        third[13] = 9;
        indexTables[2] = third;
        tables = indexTables;
    }

    public SpriteSheet2(byte[] data, int flags) {
        this.parse(data);
    }

    /**
     * Reads, in order: a region count and five unsigned bytes per Rect; a short frame count, then
     * per frame a part count and per part two shorts, a byte, an active byte and a flags byte; a
     * short length and that many shorts for frameData; eight chunks; then an optional mode and
     * flag block and four optional chunks.
     */
    private void parse(byte[] data) {
        DataInputStream in = null;
        ByteArrayInputStream input = null;
        this.frames.removeAllElements();
        this.chunks.removeAllElements();
        try {
            input = new ByteArrayInputStream(data);
            in = new DataInputStream(input);
            // readByte is signed, so a count byte of 0x80 or more gives a negative size and a
            // NegativeArraySizeException, caught below.
            byte regCount = in.readByte();
            this.regions = new Rect[regCount];
            for (int regIndex = 0; regIndex < regCount; ++regIndex) {
                this.regions[regIndex] = new Rect(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
            }

            // statis starts below any reachable sum (a short plus an unsigned byte), so the first
            // part of frame 0 always replaces it.
            int buhigh = 0;
            int statis = -1000000;
            short rowCount = in.readShort();
            for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
                byte partCount = in.readByte();
                Vector parts = new Vector();

                for (int partIndex = 0; partIndex < partCount; ++partIndex) {
                    DataRecord rec;
                    (rec = new DataRecord(in.readShort(), in.readShort(), in.readByte())).active = in.readByte();
                    rec.flags = in.readByte();
                    parts.addElement(rec);
                    // Only frame 0 feeds the height and offset figures; other frames are stored
                    // without being measured.
                    if (rowIndex == 0) {
                        // Tracks the lowest part edge; for example, posY -30 with a bottom of 20
                        // gives -10. kind must index a region or the read aborts.
                        if (statis < rec.posY + this.regions[rec.kind].bottom) {
                            statis = rec.posY + this.regions[rec.kind].bottom;
                        }

                        if (buhigh < MathUtil.abs(rec.posY)) {
                            buhigh = MathUtil.abs(rec.posY);
                        }
                    }
                }

                // With the -10 example defaultOffset becomes -10, and -4 or above leaves it at 0;
                // if frame 0 has no parts, statis is still -1000000, which passes the test and
                // narrows to the byte -64.
                if (rowIndex == 0 && statis <= -5) {
                    this.defaultOffset = (byte) statis;
                }

                // Frames are appended in file order, so frame index n in drawFrame and frameBytes
                // is the nth frame read here.
                this.frames.addElement(new EntryGroup(parts, null));
            }

            // Needs at least one region; with a count of 0 this throws and the rest of the stream
            // is not read.
            this.maxWidth = this.regions[0].right;
            this.maxHeight = (short) buhigh;
            short frameLength = in.readShort();
            this.frameData = new byte[frameLength];

            for (int byteIndex = 0; byteIndex < frameLength; ++byteIndex) {
                // Each element takes two bytes in the stream but keeps only its low byte, so
                // 0x0142 is stored as 0x42.
                this.frameData[byteIndex] = (byte) in.readShort();
            }

            // eight length-prefixed chunks always follow the frame data
            byte chunkLength = in.readByte();
            // chunkLength is a signed byte, so each chunk holds 0-127 bytes; a length byte of 0x80
            // or more is negative and stops parsing.
            byte[] chunkBytes = new byte[chunkLength];
            in.read(chunkBytes);
            ByteHolder chunk = new ByteHolder(chunkBytes);
            this.chunks.addElement(chunk);
            chunkLength = in.readByte();
            chunkBytes = new byte[chunkLength];
            in.read(chunkBytes);
            chunk = new ByteHolder(chunkBytes);
            this.chunks.addElement(chunk);
            chunkLength = in.readByte();
            chunkBytes = new byte[chunkLength];
            in.read(chunkBytes);
            chunk = new ByteHolder(chunkBytes);
            this.chunks.addElement(chunk);
            chunkLength = in.readByte();
            chunkBytes = new byte[chunkLength];
            in.read(chunkBytes);
            chunk = new ByteHolder(chunkBytes);
            this.chunks.addElement(chunk);
            chunkLength = in.readByte();
            chunkBytes = new byte[chunkLength];
            in.read(chunkBytes);
            chunk = new ByteHolder(chunkBytes);
            this.chunks.addElement(chunk);
            chunkLength = in.readByte();
            chunkBytes = new byte[chunkLength];
            in.read(chunkBytes);
            chunk = new ByteHolder(chunkBytes);
            this.chunks.addElement(chunk);
            chunkLength = in.readByte();
            chunkBytes = new byte[chunkLength];
            in.read(chunkBytes);
            chunk = new ByteHolder(chunkBytes);
            this.chunks.addElement(chunk);
            chunkLength = in.readByte();
            chunkBytes = new byte[chunkLength];
            in.read(chunkBytes);
            chunk = new ByteHolder(chunkBytes);
            this.chunks.addElement(chunk);
            // The mode and flag block is optional: one leading byte is skipped, then two bytes per
            // frame are read in frame order for all rowCount frames.
            if (in.available() > 0) {
                in.readByte();

                for (int groupIndex = 0; groupIndex < rowCount; ++groupIndex) {
                    EntryGroup group;
                    (group = (EntryGroup) this.frames.elementAt(groupIndex)).mode = in.readByte();
                    group.flag = in.readByte();
                }
            }

            // These four chunks become positions 8-11, the ones row 2 of tables points at, so
            // getChunk and getChunkValue with table 2 need them present.
            if (in.available() > 0) {
                chunkLength = in.readByte();
                chunkBytes = new byte[chunkLength];
                in.read(chunkBytes);
                chunk = new ByteHolder(chunkBytes);
                this.chunks.addElement(chunk);
                chunkLength = in.readByte();
                chunkBytes = new byte[chunkLength];
                in.read(chunkBytes);
                chunk = new ByteHolder(chunkBytes);
                this.chunks.addElement(chunk);
                chunkLength = in.readByte();
                chunkBytes = new byte[chunkLength];
                in.read(chunkBytes);
                chunk = new ByteHolder(chunkBytes);
                this.chunks.addElement(chunk);
                chunkLength = in.readByte();
                chunkBytes = new byte[chunkLength];
                in.read(chunkBytes);
                chunk = new ByteHolder(chunkBytes);
                this.chunks.addElement(chunk);
            }
        } catch (Exception e) {
            // Parsing stops at the first failed read; regions, frames and chunks keep whatever was
            // built before it.
            e.printStackTrace();
        } finally {
            try {
                // in stays null if construction failed, and the empty catch absorbs that
                // NullPointerException as well as close errors.
                in.close();
            } catch (Exception e) {
            }
            try {
                input.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resolves index through tables[table] to a chunk position; for example, table 2 and index 13
     * give chunk 9. table must be 0-2 and index 0-13.
     */
    public final ByteHolder getChunk(int index, int table) {
        return (ByteHolder) this.chunks.elementAt(tables[table][index]);
    }

    /**
     * Returns one signed byte of the resolved chunk, or 0 when offset is at or past its end;
     * offset must not be negative.
     */
    public final int getChunkValue(int offset, int column, int table) {
        ByteHolder holder = (ByteHolder) this.chunks.elementAt(tables[table][column]);
        if (offset < holder.data.length) {
            return holder.data[offset];
        }
        return 0;
    }

    /**
     * Returns a new two-byte array holding the frame's mode and flag, which stay at their initial
     * values unless the optional block in parse set them.
     */
    public final byte[] frameBytes(int index) {
        EntryGroup group = (EntryGroup) this.frames.elementAt(index);
        if (group != null) {
            byte[] result = new byte[2];
            result[0] = group.mode;
            result[1] = group.flag;
            return result;
        } else {
            return new byte[2];
        }
    }

    /**
     * Paints the frame's parts in stored order relative to (x, y), each trimmed to the image. etc
     * is the drawRegion transform, and for 2, the mirror transform, each part's x offset is
     * reflected. statis shifts only parts placed high above the anchor.
     */
    public final void drawFrame(Graphics g, int frame, int x, int y, int etc, Image spriteImage, int statis) {
        if (spriteImage == null) {
            return;
        }

        EntryGroup group = (EntryGroup) this.frames.elementAt(frame);
        if (group != null) {
            group.getClass();
        }

        if (group.source == null) {
            return;
        }

        try {
            for (int i = 0; i < group.source.size(); ++i) {
                DataRecord rec = (DataRecord) group.source.elementAt(i);
                Rect region = this.regions[rec.kind];
                int negx = rec.posX;
                int negy = rec.posY;
                // Parts more than 40 pixels above the anchor are moved by statis; for example,
                // posY -50 with statis 12 draws at y - 38.
                if (negy < -40) {
                    negy += statis;
                }

                int width = region.right;
                int height = region.bottom;
                int srcX = region.left;
                int srcY = region.top;

                // A source origin beyond the image edge falls back to 0, then width and height are
                // trimmed to end at the edge; for example, left 60 with right 30 on a
                // 64-pixel-wide image gives width 4.
                if (srcX > spriteImage.getWidth()) {
                    srcX = 0;
                }

                if (srcY > spriteImage.getHeight()) {
                    srcY = 0;
                }

                if (srcX + width > spriteImage.getWidth()) {
                    width = spriteImage.getWidth() - srcX;
                }

                if (srcY + height > spriteImage.getHeight()) {
                    height = spriteImage.getHeight() - srcY;
                }

                // Mirroring reflects the part about the anchor: posX 5 with width 10 becomes -15,
                // so it spans -15 to -5 instead of 5 to 15.
                if (etc == 2) {
                    negx = -negx - width;
                }

                // parts marked active flip the requested transform
                int transform;
                if (rec.active != 1) {
                    transform = etc;
                } else {
                    // Any etc other than 2, not only 0, becomes 2 for an active part.
                    transform = etc == 2 ? 0 : 2;
                }

                // Anchor 0 places the region's top-left corner at the computed point.
                g.drawRegion(spriteImage, srcX, srcY,
                        width, height,
                        transform,
                        x + negx, y + negy, 0);
            }
        } catch (Exception e) {
            // The catch wraps the whole loop, so one failing part also skips every part after it.
            System.out.println(new StringBuffer(strings[0]).append(this.name).toString());
            e.printStackTrace();
        }
    }

    public final short getMaxWidth() {
        return this.maxWidth;
    }

    public final short getMaxHeight() {
        return this.maxHeight;
    }

    private static int codeToValue(int code) {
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

    // Decodes length-prefixed strings XOR-ed with a rotating key into out, starting at start.
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] arr = encoded.toCharArray();
        // Each char is XOR-ed with key and with the mask for pos mod 7, so positions 0, 7 and 14
        // share a mask.
        for (int pos = 0; pos < arr.length; ++pos) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x8925;
                    break;
                case 1:
                    mask = 0x8EFD;
                    break;
                case 2:
                    mask = 0x6F7D;
                    break;
                case 3:
                    mask = 0x7C77;
                    break;
                case 4:
                    mask = 0x8629;
                    break;
                case 5:
                    mask = 0x42EC;
                    break;
                default:
                    mask = 0xEF8B;
                    break;
            }
            arr[pos] ^= key ^ mask;
        }
        int index = 0;
        int strIdx = start;
        // The decoded chars form records of one length char followed by that many chars; a length
        // that runs past the end throws.
        while (index < arr.length) {
            char len = arr[index];
            index++;
            out[strIdx] = new String(arr, index, len).intern();
            index += len;
            strIdx++;
        }
    }

    public static void clears() {
    }
}
