/*
 * Parses a binary sprite description once, in the constructor, into source regions of a sheet
 * image, frames built from placed parts, a lookup table and eight byte blocks. Static setup builds
 * blockIndex, a two-row table that getBlock and getValue use to turn a (row, column) pair into a
 * block position. drawFrame walks one frame's parts and copies each part's region from the image
 * to the graphics context, clipping the region to the image first. Parsing errors are printed and
 * swallowed, so a malformed input leaves the object partly filled rather than failing
 * construction.
 */
package game.dorrara2;

import c.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Sprite frame data: source regions of the sheet, frames made of placed parts and value blocks.
public final class SpriteData {

    /**
     * One EntryGroup per frame, in file order; drawFrame indexes it by frame number.
     */
    private Vector frames = new Vector();
    /**
     * The eight ByteBuffers in the order they were read; blockIndex entries are positions in this
     * list.
     */
    private Vector blocks = new Vector();
    /**
     * Indexed by each part's kind field in drawFrame; left and top give the source corner, right
     * and bottom are used as width and height.
     */
    private Bounds[] regions;
    private byte[] lookup;
    /**
     * Appended to the error message printed when drawFrame fails.
     */
    private String tag = "";

    static {
        Static.regClass(19);
        // Run from the static initializer, so blockIndex and strings are ready before any instance
        // exists.
        cinitclone();
    }

    /**
     * Two rows of block positions, read as blockIndex[row][column].
     */
    private static byte[][] blockIndex;
    /**
     * Filled by decodeStrings; drawFrame uses one entry as its error message prefix.
     */
    private static String[] strings;

    public static void cinitclone() {
        strings = new String[(655 - 19 ^ 0x128) - (1044 - 648) ^ 840 - 383];
        decodeStrings("", (0x212 ^ 0xa3f9) - (0x2ac ^ 0x3bc), strings, 1023 - 463 ^ 0x132 ^ (1083 - 349 ^ 0x1dc));
        "".toCharArray()[541 - 486 ^ 0x35] ^= 1271 - 427 ^ 1;
        int iv = 14933 - 69 << (721 - 489 ^ 0xf8) | 0x196 ^ 0x5c57;
        byte[][] vals = new byte[518 - 516][];
        int val;
        val = 894 - 894;
        // Each row is filled slot by slot; any slot left unassigned keeps Java's default zero and
        // so points at the first block.
        byte[] window = new byte[0x176 ^ 0x17b];
        window[48 - 46] = (byte) (0x275 ^ 0x274);
        window[0x19f ^ 0x19c] = (byte) (294 - 127 ^ 0xa5);
        window[497 - 493] = (byte) (485 - 436 ^ 0x32);
        window[342 - 218 ^ 0x79] = (byte) (963 - 962);
        window[0x3a ^ 0x3c] = (byte) (0x152 ^ 0x153);
        window[549 - 59 ^ 0x1ed] = (byte) (493 - 492);
        window[784 - 776] = (byte) (499 - 442 ^ 0x38);
        window[803 - 794] = (byte) (529 - 528);
        window[494 - 327 ^ 0xad] = (byte) (600 - 267 ^ 0x14c);
        window[0x142 ^ 0x149] = (byte) (0x298 ^ 0x299);
        window[0x26c ^ 0x260] = (byte) (414 - 360 ^ 0x37);
        vals[val] = window;
        val = 881 - 880;
        window = new byte[98 - 91 ^ 0xa];
        window[0x7e ^ 0x7e] = (byte) (0x1bb ^ 0x1bf);
        window[0xf8 ^ 0xf9] = (byte) (0x343 ^ 0x347);
        window[582 - 414 ^ 0xaa] = (byte) (764 - 759);
        window[522 - 216 ^ 0x131] = (byte) (829 - 823);
        window[402 - 7 ^ 0x18f] = (byte) (730 - 289 ^ 0x1be);
        window[676 - 342 ^ 0x14b] = (byte) (0x31b ^ 0x31e);
        window[252 - 40 ^ 0xd2] = (byte) (499 - 174 ^ 0x140);
        window[385 - 378] = (byte) (281 - 28 ^ 0xf8);
        window[499 - 165 ^ 0x146] = (byte) (238 - 233);
        window[266 - 257] = (byte) (352 - 276 ^ 0x49);
        window[458 - 442 ^ 0x1a] = (byte) (0x150 ^ 0x155);
        window[0x2f5 ^ 0x2fe] = (byte) (0xcf ^ 0xca);
        window[721 - 709] = (byte) (384 - 37 ^ 0x15e);
        vals[val] = window;
        blockIndex = vals;
    }

    public SpriteData(byte[] data) {
        loadData(data);
    }

    private void loadData(byte[] data) {
        int i;
        i = 517 - 517;
        try {
            DataInputStream dis;
            // The region count is a signed byte, so a stored value above 127 becomes negative and
            // the array allocation fails into the catch below.
            byte count = (dis = new DataInputStream(new ByteArrayInputStream(data))).readByte();
            regions = new Bounds[count];
            for (i = 0x90 ^ 0x90; i < count; i++) {
                // Each region takes five unsigned bytes, passed to Bounds in file order.
                regions[i] = new Bounds(dis.readUnsignedByte(), dis.readUnsignedByte(), dis.readUnsignedByte(),
                        dis.readUnsignedByte(), dis.readUnsignedByte());
            }
            short entries;
            entries = dis.readShort();
            for (i = 0x118 ^ 0x118; i < entries; i++) {
                // Per-frame part count, also a signed byte.
                byte numPackets = dis.readByte();
                Vector normalPackets = new Vector();
                Vector specialPackets = new Vector();
                for (int j = 0x1b6 ^ 0x1b6; j < numPackets; j++) {
                    PacketData packet;
                    (packet = new PacketData(dis.readShort(), dis.readShort(), dis.readByte())).size = dis.readByte();
                    packet.extra = dis.readByte();
                    // Parts are split by the extra byte, zero in one list and anything else in the
                    // other; drawFrame later draws the secondary list before the primary one.
                    if (packet.extra == 0) {
                        normalPackets.addElement(packet);
                    } else {
                        specialPackets.addElement(packet);
                    }
                }
                frames.addElement(new EntryGroup(normalPackets, specialPackets));
            }
            short val10;
            val10 = dis.readShort();
            lookup = new byte[val10];
            for (i = 587 - 587; i < val10; i++) {
                // Each entry is stored as a short but narrowed to a byte, so only its low eight
                // bits are kept.
                lookup[i] = (byte) dis.readShort();
            }
            byte[] aa1;
            byte len;
            byte[] aa2;
            byte len2;
            byte[] aa3;
            byte len3;
            byte[] aa4;
            byte len4;
            byte[] aa5;
            byte len5;
            byte[] aa6;
            byte len6;
            byte[] aa7;
            byte len7;
            byte[] aa8;
            byte len8;
            // Every block is a signed length byte followed by that many bytes; the fixed read
            // order gives the blocks positions zero to seven, which blockIndex relies on.
            aa1 = new byte[len = dis.readByte()];
            dis.read(aa1);
            ByteBuffer buf;
            buf = new ByteBuffer(aa1);
            blocks.addElement(buf);
            aa2 = new byte[len2 = dis.readByte()];
            dis.read(aa2);
            ByteBuffer buf2;
            buf2 = new ByteBuffer(aa2);
            blocks.addElement(buf2);
            aa3 = new byte[len3 = dis.readByte()];
            dis.read(aa3);
            ByteBuffer buf3;
            buf3 = new ByteBuffer(aa3);
            blocks.addElement(buf3);
            aa4 = new byte[len4 = dis.readByte()];
            dis.read(aa4);
            ByteBuffer buf4;
            buf4 = new ByteBuffer(aa4);
            blocks.addElement(buf4);
            aa5 = new byte[len5 = dis.readByte()];
            dis.read(aa5);
            ByteBuffer buf5;
            buf5 = new ByteBuffer(aa5);
            blocks.addElement(buf5);
            aa6 = new byte[len6 = dis.readByte()];
            dis.read(aa6);
            ByteBuffer buf6;
            buf6 = new ByteBuffer(aa6);
            blocks.addElement(buf6);
            aa7 = new byte[len7 = dis.readByte()];
            dis.read(aa7);
            ByteBuffer buf7;
            buf7 = new ByteBuffer(aa7);
            blocks.addElement(buf7);
            aa8 = new byte[len8 = dis.readByte()];
            dis.read(aa8);
            ByteBuffer buf8;
            buf8 = new ByteBuffer(aa8);
            blocks.addElement(buf8);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The first argument is the column and the second the row, the reverse of blockIndex's own
     * order; values outside the table throw.
     */
    public final ByteBuffer getBlock(int outer, int val) {
        ByteBuffer res;
        res = (ByteBuffer) blocks.elementAt(blockIndex[val][outer]);
        return res;
    }

    /**
     * Returns a signed byte from the selected block, or zero past its end: a three-byte block with
     * index 5 gives 0, while a negative index throws.
     */
    public final int getValue(int index, int column, int row) {
        ByteBuffer buf;
        buf = (ByteBuffer) blocks.elementAt(blockIndex[row][column]);
        if (index < buf.data.length) {
            return buf.data[index];
        }
        return 904 - 904;
    }

    /**
     * A null image draws nothing; an out-of-range frameIndex throws to the caller because the
     * lookup sits outside the try.
     */
    public final void drawFrame(Graphics g, int frameIndex, int x, int y, int mirror, Image image) {

        Vector array2;
        int i;
        if (image == null) {
            return;
        }
        EntryGroup frame;
        frame = (EntryGroup) frames.elementAt(frameIndex);

        try {
            EntryGroup frame2;
            Vector packets;
            frame2 = frame;
            // Secondary parts go first, so primary parts are drawn later and end up on top.
            packets = new Vector();
            for (i = 0x157 ^ 0x157; i < frame2.secondary.size(); i++) {
                packets.addElement(frame2.secondary.elementAt(i));
            }
            for (i = 666 - 400 ^ 0x10a; i < frame2.primary.size(); i++) {
                packets.addElement(frame2.primary.elementAt(i));
            }
            array2 = packets;
            for (i = 508 - 508; i < array2.size(); i++) {
                PacketData packet;
                packet = (PacketData) array2.elementAt(i);
                Bounds region;
                region = regions[packet.kind];
                int px;
                int pw;
                int ph;
                int rx;
                int ry;
                px = packet.posX;
                pw = region.right;
                ph = region.bottom;
                rx = region.left;
                ry = region.top;
                // A source corner beyond the image is reset to the image edge at zero.
                if (rx > image.getWidth()) {
                    rx = 0x114 ^ 0x114;
                }
                if (ry > image.getHeight()) {
                    ry = 907 - 907;
                }
                // Width and height are cut to fit the image: with width 100, left 90 and a region
                // width of 20, pw becomes 10.
                if (rx + pw > image.getWidth()) {
                    pw = image.getWidth() - rx;
                }
                if (ry + ph > image.getHeight()) {
                    ph = image.getHeight() - ry;
                }
                if (mirror == (772 - 382 ^ 0x184)) {
                    // For the mirrored transform the part's x offset is reflected about the
                    // anchor: px 5 with pw 10 becomes -15, so the part covers the same span on the
                    // other side.
                    px = -px - pw;
                }
                int drawFlip;
                // Parts with one particular size value ignore the caller's transform and use a
                // fixed one, switched when the mirror argument matches a given value.
                if (packet.size != (0x384 ^ 0x385)) {
                    g.drawRegion(image, rx, ry, pw, ph, mirror, x + px, y + packet.posY,
                            0x137 ^ 0x137);
                } else {
                    drawFlip = 0x375 ^ 0x377;
                    if (mirror == (508 - 296 ^ 0xd6)) {
                        drawFlip = 0x12f ^ 0x12f;
                    }
                    g.drawRegion(image, rx, ry, pw, ph, drawFlip, x + px, y + packet.posY,
                            0x137 ^ 0x137);
                }
            }
        } catch (Exception e) {
            // Drawing stops at the failing part; parts already drawn stay on screen.
            System.out.println(new StringBuffer(strings[0x37f ^ 0x283 ^ (825 - 337 ^ 0x14)]).append(tag).toString());
            e.printStackTrace();

        }
    }

    private static int decodeIndex(int i) {
        switch (i) {
            case 1:
                return 0x14d ^ 0x14c;
            case 2:
                return 58 - 56;
            case 3:
                return 0x41 ^ 0x42;
            case 4:
                return 599 - 314 ^ 0x119;
            case 5:
                return 373 - 368;
            default:
                return 779 - 779;
        }
    }

    public static void clears() {
    }

    /**
     * Each char is XORed with rev combined with a key chosen by its position in a repeating cycle,
     * then the result is split into strings stored in arr from index end onward.
     */
    private static void decodeStrings(String src, int rev, String[] arr, int end) {
        char[] chars;
        chars = src.toCharArray();
        for (int i = 707 - 707; i < chars.length; i++) {
            int val;
            switch (i % (0x32f ^ 0x328)) {
                case 0:
                    val = 0xe0 ^ 0x1afe;
                    break;
                case 1:
                    val = 33501 - 319 ^ 0xec;
                    break;
                case 2:
                    val = 53256 - 649;
                    break;
                case 3:
                    val = 0x10b ^ 0x8669;
                    break;
                case 4:
                    val = 41386 - 511;
                    break;
                case 5:
                    val = 7036 - 953;
                    break;
                default:
                    val = 0x107 ^ 0x609c;
            }
            chars[i] = (char) (chars[i] ^ (rev ^ val));
        }
        int cursor = 565 - 565;
        int k = end;
        // each entry is a length char followed by that many chars
        while (cursor < chars.length) {
            int length = chars[cursor];
            // Interning makes equal strings share one instance; a length running past the end of
            // the chars throws.
            arr[k] = new String(chars, cursor + 1, length).intern();
            cursor += length + 1;
            k++;
        }
    }
}
