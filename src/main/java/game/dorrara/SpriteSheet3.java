/*
 * Holds sprite images plus per-frame source-region and offset tables, and draws one frame through
 * Graphics.drawRegion. The id constructor builds image 0 by joining two resource-pack entries with
 * AssetCache.concatImage, then parses the frame tables from a third entry. The byte-array
 * constructor instead decodes a count-prefixed list of images and leaves the tables null. Entry
 * names come from the strings table, which the static block fills before any constructor runs.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet3 {
    private Image[] images;
    public byte[] regionX;
    public byte[] regionY;
    public byte[] regionW;
    public byte[] regionH;
    public byte[] anchor;
    private short[] offsetsX;
    private short[] offsetsY;
    private static String[] strings;

    public SpriteSheet3() {
        // Gives one image slot (0x326 ^ 0x327 = 1) and leaves the frame tables null, so drawFrame
        // needs the id constructor's tables.
        this.images = new Image[0x326 ^ 0x327];
    }

    public final void drawFrame(Graphics graphics, int x, int y, int frame, int transform, int direction, int reserved) {
        // Always draws from images[0] (136 ^ 136). regionY, regionW, regionH and anchor fill
        // drawRegion's source x, source y, width and height, and anchor 3 centres the frame both
        // ways. direction multiplies the x offset, so offset 5 with direction -1 lands at x - 5.
        // frame must be below the table count.
        graphics.drawRegion(this.images[632 - 496 ^ 0x88], this.regionY[frame], this.regionW[frame], this.regionH[frame], this.anchor[frame], transform, x + this.offsetsX[frame] * direction, y + this.offsetsY[frame], 717 - 321 ^ 0x18f);
    }

    public SpriteSheet3(int id) {
        ByteArrayInputStream byteArrayInputStream;
        this.images = new Image[0x2e1 ^ 0x2e0];
        try {
            // Image entries are named by the id followed by strings[0] (30 ^ 30), plus strings[1]
            // (568 ^ 569), which is the same for every id.
            byte[] imagePart = ResourcePack.current.readEntry(new StringBuffer(String.valueOf(id)).append(SpriteSheet3.strings[0x15a ^ 0x144 ^ (218 - 87 ^ 0x9d)]).toString());
            byte[] sharedPart = ResourcePack.current.readEntry(SpriteSheet3.strings[0x2ba ^ 0x82 ^ (1199 - 256 ^ 0x196)]);
            this.images[0x29d ^ 0x29d] = AssetCache.concatImage(imagePart, sharedPart);
            // The frame entry is strings[2] (295 ^ 293) and does not depend on id. Its layout is
            // one count byte, then seven bytes per frame in field order.
            byte[] frameData = ResourcePack.current.readEntry(SpriteSheet3.strings[(854 - 472 ^ 0xad) - (178 - 6) ^ (706 - 325 ^ 0x58)]);
            DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream = new ByteArrayInputStream(frameData));
            // The count is a signed byte, so there are at most 127 frames. A negative count throws
            // when the arrays are built and is caught below.
            int count = dataInputStream.readByte();
            this.regionX = new byte[count];
            this.regionY = new byte[count];
            this.regionW = new byte[count];
            this.regionH = new byte[count];
            this.anchor = new byte[count];
            this.offsetsX = new short[count];
            this.offsetsY = new short[count];
            for (int i = 690 - 227 ^ 0x1cf; i < count; ++i) {
                this.regionX[i] = dataInputStream.readByte();
                this.regionY[i] = dataInputStream.readByte();
                this.regionW[i] = dataInputStream.readByte();
                this.regionH[i] = dataInputStream.readByte();
                this.anchor[i] = dataInputStream.readByte();
                // Offsets are signed bytes widened to short, so they range from -128 to 127.
                this.offsetsX[i] = dataInputStream.readByte();
                this.offsetsY[i] = dataInputStream.readByte();
            }
        }
        catch (Exception exception) {
            // A failure is printed and swallowed. Fields set before it keep their values, and the
            // rest stay null; for example, a bad frame entry leaves images[0] loaded but no
            // tables.
            exception.printStackTrace();
        }
    }

    public SpriteSheet3(byte[] data) {
        this.images = new Image[541 - 540];
        try {
            int index = 0;
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            // Resizes the array to the first byte's count. Each image then follows as a big-endian
            // short length and that many bytes of encoded data.
            this.images = new Image[dataInputStream.readByte()];
            while (index < this.images.length) {
                byte[] imageBytes;
                int size = dataInputStream.readShort();
                imageBytes = new byte[size];
                dataInputStream.read(imageBytes);
                // The offset is 321 ^ 321 = 0, so the whole buffer is decoded.
                this.images[index] = Image.createImage(imageBytes, 421 - 100 ^ 0x141, size);
                ++index;
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns null only when images is null; an index outside the array throws.
     */
    public final Image getImage(int index) {
        if (this.images == null) {
            return null;
        }
        return this.images[index];
    }

    /**
     * Returns the code itself for 1 to 5 and 0 otherwise.
     */
    private static int mapIndex(int code) {
        switch (code) {
            case 1: {
                return 483 - 482;
            }
            case 2: {
                return 0xba ^ 0xb8;
            }
            case 3: {
                return 276 - 273;
            }
            case 4: {
                return 0x14a ^ 0x14e;
            }
            case 5: {
                return 0x296 ^ 0x293;
            }
        }
        return 354 - 100 ^ 0xfe;
    }

    /**
     * XORs each char with one of seven masks chosen by pos % 7, combined with key, then stores
     * length-prefixed entries into out from slot start.
     */
    private static void decodeStrings(String data, int key, String[] out, int start) {
        int pos;
        char[] chars = data.toCharArray();
        pos = 357 - 357;
        while (pos < chars.length) {
            int mask;
            switch (pos % (630 - 317 ^ 0x13e)) {
                case 0: {
                    mask = 38819 - 648;
                    break;
                }
                case 1: {
                    mask = 43581 - 482;
                    break;
                }
                case 2: {
                    mask = 34464 - 24 ^ 0x133;
                    break;
                }
                case 3: {
                    mask = 0xcb ^ 0x1072;
                    break;
                }
                case 4: {
                    mask = 44073 - 448;
                    break;
                }
                case 5: {
                    mask = 0x27a ^ 0xf87;
                    break;
                }
                default: {
                    mask = 0x267 ^ 0xef2a;
                    break;
                }
            }
            chars[pos] = (char) (chars[pos] ^ (char) (mask ^ key));
            ++pos;
        }
        pos = 97 - 97;
        int slot = start;
        // each entry is a length char followed by that many chars
        while (pos < chars.length) {
            int entryStart = pos;
            int lengthIndex = pos;
            int textStart = pos + 1;
            int length = chars[lengthIndex];
            out[slot] = new String(chars, textStart, length).intern();
            pos = entryStart + (1 + length);
            ++slot;
        }
    }

    static {
        // Calls Static.regClass(93) and then cinitclone, so strings exists before the id
        // constructor reads it.
        Static.regClass(93);
        cinitclone();
    }

    public static void cinitclone() {
        String[] table;
        // Three slots (196 ^ 199 = 3), filled from slot 114 ^ 114 = 0, matching the indices 0 to 2
        // read by the id constructor.
        SpriteSheet3.strings = table = new String[1043 - 766 - (467 - 386) ^ (304 - 279 ^ 0xde)];
        SpriteSheet3.decodeStrings("", 39145 - 327 - (584 - 180 ^ 0x5b) ^ 1203 - 767, table, 685 - 571 ^ (643 - 487 ^ 0xee));
        "".toCharArray()[768 - 465 ^ 0x126] ^= 12808 - 82 ^ 0x151;
        int mask = (11160 - 496 ^ 0x1a) << (0x37f ^ 0x36f) | 4079 - 442 ^ 0x1ec;
    }

    public static void clears() {
    }
}
