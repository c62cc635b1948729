/*
 * Parses a packed binary sprite definition into several parts: source rectangles, frames made of
 * positioned parts, a byte table and up to twelve byte buffers. It then draws any frame by copying
 * each part's rectangle out of a caller-supplied image. The constructor does the whole parse, and
 * the getters only read what it stored. A parse error is printed and leaves whatever was already
 * read in place.
 */
package game.dorrara2;

import c.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteLibrary {
    private Vector frames = new Vector();
    private Vector sprites = new Vector();
    private Bounds[] regions;
    private byte[] data;
    private short originX;
    private short originY;
    private String label = "";
    public byte flag = 0;
    /**
     * Three rows of fourteen buffer indices. Rows 0 and 1 point at buffers 0 to 7. Row 2 points at
     * buffers 8 to 11, which exist only when the second optional block was parsed.
     */
    private static byte[][] tables;
    private static String[] strings;

    static {
        Static.regClass(53);
        initStatics();
    }

    public static void initStatics() {
        strings = new String[1];
        decodeStrings("", 16759, strings, 0);
        "".toCharArray()[10] ^= 17617;

        // sprite indices per row and column
        tables = new byte[][] {
                {0, 0, 1, 2, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1},
                {4, 4, 5, 6, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5},
                {8, 8, 9, 10, 11, 9, 9, 9, 9, 9, 9, 9, 9, 9}
        };
    }

    public SpriteLibrary(byte[] a1, int a2) {
        this.loadData(a1);
    }

    /**
     * Clears both lists, then reads the fields in this order: the region count with five unsigned
     * bytes per region, then the frames and their parts, then the byte table, then eight
     * length-prefixed buffers, then two optional blocks.
     */
    private void loadData(byte[] a1) {
        DataInputStream stream = null;
        ByteArrayInputStream byteStream = null;
        this.frames.removeAllElements();
        this.sprites.removeAllElements();
        try {
            byteStream = new ByteArrayInputStream(a1);
            stream = new DataInputStream(byteStream);
            byte regionCount = stream.readByte();
            this.regions = new Bounds[regionCount];
            for (int r = 0; r < regionCount; r++) {
                this.regions[r] = new Bounds(stream.readUnsignedByte(), stream.readUnsignedByte(),
                        stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }

            int maxAbsY = 0;
            int maxBottom = -1000000;
            short frameCount = stream.readShort();
            for (int frame = 0; frame < frameCount; frame++) {
                byte partCount = stream.readByte();
                Vector parts = new Vector();
                for (int p = 0; p < partCount; p++) {
                    // Each part reads two shorts and a byte for its constructor, followed by a
                    // size byte and an extra byte; drawFrame gives size 1 the opposite mirroring.
                    PacketData part = new PacketData(stream.readShort(), stream.readShort(), stream.readByte());
                    part.size = stream.readByte();
                    part.extra = stream.readByte();
                    parts.addElement(part);
                    // the first frame defines the extent of the sprite
                    if (frame == 0) {
                        // For frame 0 only, tracks the largest bottom edge (posY plus region
                        // height) and the largest absolute posY.
                        if (maxBottom < part.posY + this.regions[part.kind].height) {
                            maxBottom = part.posY + this.regions[part.kind].height;
                        }
                        if (maxAbsY < MathUtil.absValue(part.posY)) {
                            maxAbsY = MathUtil.absValue(part.posY);
                        }
                    }
                }

                // Sets flag only when every part of frame 0 ends at -5 or less. For example, posY
                // -30 with height 20 ends at -10, so flag becomes -10. A frame 0 with no parts
                // keeps -1000000, which casts to -64.
                if (frame == 0 && maxBottom <= -5) {
                    this.flag = (byte) maxBottom;
                }

                this.frames.addElement(new ItemLists(parts, null));
            }

            // originX is the first region's width, so a definition with no regions throws here and
            // skips the rest of the parse.
            this.originX = this.regions[0].width;
            this.originY = (short) maxAbsY;
            short dataLength = stream.readShort();
            this.data = new byte[dataLength];
            for (int n = 0; n < dataLength; n++) {
                // Each table entry is stored as a short but only its low byte is kept, so 0x0105
                // becomes 5.
                this.data[n] = (byte) stream.readShort();
            }

            // Eight buffers follow, each a signed length byte and then that many bytes, filling
            // indices 0 to 7.
            byte[] buffer = new byte[stream.readByte()];
            stream.read(buffer);
            this.sprites.addElement(new ByteBuffer(buffer));
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            this.sprites.addElement(new ByteBuffer(buffer));
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            this.sprites.addElement(new ByteBuffer(buffer));
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            this.sprites.addElement(new ByteBuffer(buffer));
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            this.sprites.addElement(new ByteBuffer(buffer));
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            this.sprites.addElement(new ByteBuffer(buffer));
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            this.sprites.addElement(new ByteBuffer(buffer));
            buffer = new byte[stream.readByte()];
            stream.read(buffer);
            this.sprites.addElement(new ByteBuffer(buffer));
            // This optional block skips one byte, then reads two bytes per frame into reservedA
            // and reservedB.
            if (stream.available() > 0) {
                stream.readByte();
                for (int frame = 0; frame < frameCount; frame++) {
                    ItemLists frameInfo = (ItemLists) this.frames.elementAt(frame);
                    frameInfo.reservedA = stream.readByte();
                    frameInfo.reservedB = stream.readByte();
                }
            }

            // This optional block adds buffers 8 to 11, which row 2 of tables refers to.
            if (stream.available() > 0) {
                buffer = new byte[stream.readByte()];
                stream.read(buffer);
                this.sprites.addElement(new ByteBuffer(buffer));
                buffer = new byte[stream.readByte()];
                stream.read(buffer);
                this.sprites.addElement(new ByteBuffer(buffer));
                buffer = new byte[stream.readByte()];
                stream.read(buffer);
                this.sprites.addElement(new ByteBuffer(buffer));
                buffer = new byte[stream.readByte()];
                stream.read(buffer);
                this.sprites.addElement(new ByteBuffer(buffer));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Each close has its own try, so a null stream left by an early failure does not
                // stop the other close.
                stream.close();
            } catch (Exception e) {
            }

            try {
                byteStream.close();
            } catch (Exception e) {
            }
        }
    }

    public final ByteBuffer getSprite(int a1, int a2) {
        // a2 picks the row and a1 the column, so getSprite(3, 1) returns buffer 6. A row-2 lookup
        // throws ArrayIndexOutOfBoundsException when only eight buffers were loaded.
        return (ByteBuffer) this.sprites.elementAt(tables[a2][a1]);
    }

    public final int getSpriteValue(int a1, int a2, int a3) {
        ByteBuffer sprite = (ByteBuffer) this.sprites.elementAt(tables[a3][a2]);
        // An offset past the buffer's end returns 0; a negative offset still throws.
        if (a1 < sprite.data.length) {
            return sprite.data[a1];
        }

        return 0;
    }

    public final byte[] getFlags(int a1) {
        ItemLists frameInfo = (ItemLists) this.frames.elementAt(a1);
        if (frameInfo != null) {
            // Returns a new array, so callers can change it without affecting the frame; both
            // bytes stay 0 when the optional block was absent.
            byte[] flags = new byte[2];
            flags[0] = frameInfo.reservedA;
            flags[1] = frameInfo.reservedB;
            return flags;
        }

        return new byte[2];
    }

    public final void drawFrame(Graphics a1, int a2, int a3, int a4, int a5, Image a6, int a7) {
        if (a6 == null) {
            return;
        }

        ItemLists frameInfo = (ItemLists) this.frames.elementAt(a2);
        if (frameInfo.tertiary == null) {
            return;
        }

        try {
            for (int n = 0; n < frameInfo.tertiary.size(); n++) {
                PacketData part = (PacketData) frameInfo.tertiary.elementAt(n);
                Bounds region = this.regions[part.kind];
                int x = part.posX;
                int y = part.posY;
                // Parts placed above -40 are shifted down by a7, while parts nearer the origin
                // stay where they are.
                if (y < -40) {
                    y += a7;
                }

                int width = region.width;
                int height = region.height;
                int srcX = region.x;
                int srcY = region.y;
                // Keeps the source rectangle inside the image. A start past the edge resets to 0,
                // and an oversized extent is cut: with a 64-wide image, x 50 and width 20 give
                // width 14.
                if (srcX > a6.getWidth()) {
                    srcX = 0;
                }
                if (srcY > a6.getHeight()) {
                    srcY = 0;
                }
                if (srcX + width > a6.getWidth()) {
                    width = a6.getWidth() - srcX;
                }
                if (srcY + height > a6.getHeight()) {
                    height = a6.getHeight() - srcY;
                }
                // Transform 2 is the MIDP mirror, so x is reflected about the anchor; for example,
                // x 5 with width 14 becomes -19.
                if (a5 == 2) {
                    x = -x - width;
                }

                int transform;
                // Parts with size 1 use the opposite mirroring to the caller's: an a5 of 2 draws
                // them unmirrored, and any other a5 draws them mirrored.
                if (part.size != 1) {
                    transform = a5;
                } else {
                    // a flipped part toggles the mirror transform
                    transform = a5 == 2 ? 0 : 2;
                }

                // Anchor 0 counts as top-left in MIDP, so each part lands at a3, a4 plus its own
                // offset.
                a1.drawRegion(a6, srcX, srcY, width, height, transform, a3 + x, a4 + y, 0);
            }
        } catch (Exception e) {
            // An exception skips the frame's remaining parts and is logged together with the
            // label.
            System.out.println(new StringBuffer(strings[0]).append(this.label).toString());
            e.printStackTrace();
        }
    }

    public final short getOriginX() {
        return this.originX;
    }

    public final short getOriginY() {
        return this.originY;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, such as 9.
     */
    private static int decodeIndex(int raw) {
        switch (raw) {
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
     * Reverses a per-char XOR that uses a2 and a cycle of seven masks, then reads length-prefixed
     * entries into a3 starting at index a4.
     */
    private static void decodeStrings(String a1, int a2, String[] a3, int a4) {
        char[] chars = a1.toCharArray();
        for (int n = 0; n < chars.length; n++) {
            int mask;
            switch (n % 7) {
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
            chars[n] ^= a2 ^ mask;
        }

        // each entry is a length char followed by that many chars
        int pos = 0;
        int index = a4;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            a3[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clearStatics() {}
}
