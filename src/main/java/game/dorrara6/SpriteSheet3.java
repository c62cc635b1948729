/*
 * Holds images plus a per-frame table of source rectangles and draw offsets. The int constructor
 * builds one image from two resource-pack entries and reads the frame table from a third, with
 * names taken from stringTable. drawFrame then cuts frame regions out of that first image. The
 * byte-array constructor instead unpacks several encoded images and no frame table, for lookup
 * through getImage. Load failures are printed and leave the sheet partly filled.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet3 {
    /**
     * drawFrame reads only the first slot.
     */
    private Image[] images;
    /**
     * Per-frame arrays indexed by frame number, each value read from one signed byte (-128..127).
     */
    public byte[] imageIndex;
    public byte[] srcX;
    public byte[] srcY;
    public byte[] regionWidth;
    public byte[] regionHeight;
    private short[] offsetX;
    private short[] offsetY;
    private static String[] stringTable;

    static {
        Static.regClass(93);
        cinitclone();
    }

    /**
     * Leaves the frame arrays null, so drawFrame needs a sheet built by the int constructor.
     */
    public SpriteSheet3() {
        this.images = new Image[1];
    }

    public final void drawFrame(Graphics graphics, int x, int y, int frame, int transform, int scale, int extra) {
        // The horizontal offset is multiplied by scale but the vertical one is not. Anchor 3
        // centres the region at the shifted point, and transform goes straight to drawRegion.
        graphics.drawRegion(this.images[0], this.srcX[frame], this.srcY[frame], this.regionWidth[frame], this.regionHeight[frame], transform, x + this.offsetX[frame] * scale,
                y + this.offsetY[frame], 3);
    }

    public SpriteSheet3(int spriteId) {
        this.images = new Image[1];
        try {
            // Resource name is the sprite id followed by stringTable[0]; for example, id 12 gives
            // "12" plus that suffix.
            byte[] firstPart = ResourcePack.instance.getBytes(new StringBuffer(String.valueOf(spriteId)).append(stringTable[0]).toString());
            byte[] secondPart = ResourcePack.instance.getBytes(stringTable[1]);
            // GameAssets.concatToImage joins the two byte arrays into the single image.
            this.images[0] = GameAssets.concatToImage(firstPart, secondPart);
            byte[] frameData = ResourcePack.instance.getBytes(stringTable[2]);
            ByteArrayInputStream stream;
            DataInputStream dataStream;
            // Frame data is one count byte, then seven bytes per frame, so a count of 2 means 1 +
            // 14 = 15 bytes. A negative count makes the allocations below throw.
            byte count = (dataStream = new DataInputStream(stream = new ByteArrayInputStream(frameData))).readByte();
            this.imageIndex = new byte[count];
            this.srcX = new byte[count];
            this.srcY = new byte[count];
            this.regionWidth = new byte[count];
            this.regionHeight = new byte[count];
            this.offsetX = new short[count];
            this.offsetY = new short[count];

            for (int j = 0; j < count; ++j) {
                this.imageIndex[j] = dataStream.readByte();
                this.srcX[j] = dataStream.readByte();
                this.srcY[j] = dataStream.readByte();
                this.regionWidth[j] = dataStream.readByte();
                this.regionHeight[j] = dataStream.readByte();
                this.offsetX[j] = dataStream.readByte();
                this.offsetY[j] = dataStream.readByte();
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SpriteSheet3(byte[] packedImages) {
        this.images = new Image[1];

        try {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(packedImages));
            // Layout is a count byte, then per image a big-endian short length and that many
            // bytes. Two images of 100 and 50 bytes take 1 + 102 + 52 = 155 bytes.
            this.images = new Image[stream.readByte()];

            for (int i = 0; i < this.images.length; ++i) {
                short length;
                byte[] data = new byte[length = stream.readShort()];
                stream.read(data);
                this.images[i] = Image.createImage(data, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Image getImage(int index) {
        // Returns null when the array is null. A slot left empty by a failed load also yields
        // null, and an out-of-range index throws.
        return this.images == null ? null : this.images[index];
    }

    private static int lookupConstant(int value) {
        switch (value) {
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

    // Decodes length-prefixed strings from the masked text into the table
    private static void initStrings(String text, int key, String[] strings, int start) {
        char[] chars = text.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int maskChar;
            // Each char is XORed with key and with one of seven masks chosen by position modulo 7.
            switch (pos % 7) {
                case 0:
                    maskChar = 38819 - 648;
                    break;
                case 1:
                    maskChar = 43581 - 482;
                    break;
                case 2:
                    maskChar = 34464 - 24 ^ 0x133;
                    break;
                case 3:
                    maskChar = 0xcb ^ 0x1072;
                    break;
                case 4:
                    maskChar = 44073 - 448;
                    break;
                case 5:
                    maskChar = 0x27a ^ 0xf87;
                    break;
                default:
                    maskChar = 0x267 ^ 0xef2a;
                    break;
            }
            chars[pos] ^= (key ^ maskChar);
        }
        int pos = 0;
        int stringTableIndex = start;

        // Each record is a length char followed by that many chars, interned into consecutive
        // slots from start.
        while (pos < chars.length) {
            int len = chars[pos++];
            strings[stringTableIndex++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // Three names: the suffix after the sprite id, the second image part, and the frame-data
        // entry.
        stringTable = new String[3];
        initStrings("", 37991, stringTable, 0);
        "".toCharArray()[9] ^= 12519;
        int checkValue = (11160 - 496 ^ 0x1a) << (0x37f ^ 0x36f) | 4079 - 442 ^ 0x1ec;
    }

    public static void clears() {}
}
