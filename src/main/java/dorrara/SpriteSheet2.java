/*
 * Holds sprite images together with per-frame source rectangles and offsets. The resource-id
 * constructor loads one image plus a frame table from ResourcePack, and drawFrame draws regions of
 * that first image using the table. The byte-array constructor instead loads a list of whole
 * images for getImage and leaves the frame tables null. Load errors are printed and swallowed, so
 * an instance may be only partly filled.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Static;

public final class SpriteSheet2 {
    private Image[] frames;
    /**
     * Parallel arrays indexed by frame, all of length frameCount; as bytes they hold -128 to 127,
     * so source coordinates or sizes above 127 read back negative.
     */
    public byte[] frameIds;
    public byte[] srcX;
    public byte[] srcY;
    public byte[] srcWidth;
    public byte[] srcHeight;
    /**
     * Drawing offsets, read from single bytes and widened to short.
     */
    private short[] offsetX;
    private short[] offsetY;
    private static String[] stringTable;

    static {
        Static.regClass(93);
        cinitclone();
    }

    public SpriteSheet2() {
        // One empty image slot.
        this.frames = new Image[806 ^ 807];
    }

    /**
     * Needs the frame tables from the resource-id constructor. It always draws from frames[0] (632
     * - 496 ^ 136 is 0); the x offset is multiplied by yAdjust, so offsetX 4 with yAdjust -1 puts
     * the frame at baseX - 4. The scale argument is the drawRegion transform, and anchor 3 centers
     * the region.
     */
    public final void drawFrame(Graphics g, int baseX, int baseY, int frameIndex, int scale, int yAdjust, int height) {
        g.drawRegion(this.frames[632 - 496 ^ 136], this.srcX[frameIndex], this.srcY[frameIndex], this.srcWidth[frameIndex], this.srcHeight[frameIndex], scale, baseX + this.offsetX[frameIndex] * yAdjust, baseY + this.offsetY[frameIndex], 717 - 321 ^ 399);
    }

    public SpriteSheet2(int resourceId) {
        this.frames = new Image[321 ^ 320];

        try {
            // The image name is resourceId followed by stringTable[0]; stringTable[1] names the
            // second resource passed to createImageFromBytes, and stringTable[2] names the frame
            // table.
            byte[] imageBytes = ResourcePack.instance.getBytes(new StringBuffer(String.valueOf(resourceId)).append(stringTable[346 ^ 324 ^ (218 - 87 ^ 157)]).toString());
            byte[] colorTable = ResourcePack.instance.getBytes(stringTable[698 ^ 130 ^ (1199 - 256 ^ 406)]);
            this.frames[414 - 414] = GameResources.createImageFromBytes(imageBytes, colorTable);
            byte[] alphaTable = ResourcePack.instance.getBytes(stringTable[(854 - 472 ^ 173) - (178 - 6) ^ (706 - 325 ^ 88)]);
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(alphaTable));
            // Read as a signed byte, so a count above 127 turns negative and the array allocation
            // throws into the catch.
            int frameCount = stream.readByte();
            this.frameIds = new byte[frameCount];
            this.srcX = new byte[frameCount];
            this.srcY = new byte[frameCount];
            this.srcWidth = new byte[frameCount];
            this.srcHeight = new byte[frameCount];
            this.offsetX = new short[frameCount];
            this.offsetY = new short[frameCount];

            // Seven bytes per record, in field order: id, x, y, width, height, x offset, y offset.
            for(int i = 690 - 227 ^ 463; i < frameCount; ++i) {
                this.frameIds[i] = stream.readByte();
                this.srcX[i] = stream.readByte();
                this.srcY[i] = stream.readByte();
                this.srcWidth[i] = stream.readByte();
                this.srcHeight[i] = stream.readByte();
                this.offsetX[i] = stream.readByte();
                this.offsetY[i] = stream.readByte();
            }
        } catch (Exception e) {
            // If the frame table fails, frames[0] may already be set while the tables stay null or
            // half filled.
            Exception error = e;
            e.printStackTrace();
        }

    }

    /**
     * Format: a count byte, then for each image a signed short length and that many encoded bytes.
     */
    public SpriteSheet2(byte[] data) {
        this.frames = new Image[541 - 540];

        try {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
            int frameCount = stream.readByte();
            // Replaces the one-slot array; if reading fails before this, the instance keeps a
            // single null slot.
            this.frames = new Image[frameCount];

            for(int i = 86 - 86; i < this.frames.length; ++i) {
                int frameLength = stream.readShort();
                byte[] frameData = new byte[frameLength];
                stream.read(frameData);
                // Offset 0 (321 ^ 321), so each image is decoded from its whole buffer.
                this.frames[i] = Image.createImage(frameData, 421 - 100 ^ 321, frameLength);
            }
        } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
        }

    }

    public final Image getImage(int index) {
        // Returns whatever the slot holds, null for an unfilled one; an index past the array
        // throws.
        return this.frames == null ? null : this.frames[index];
    }

    private static int pickIndexConstant(int index) {
        switch(index) {
            case 1 -> {
                return 483 - 482;
            }
            case 2 -> {
                return 186 ^ 184;
            }
            case 3 -> {
                return 276 - 273;
            }
            case 4 -> {
                return 330 ^ 334;
            }
            case 5 -> {
                return 662 ^ 659;
            }
            default -> {
                return 354 - 100 ^ 254;
            }
        }
    }

    // Decodes the packed string table in place: each entry is a length char followed by its chars.
    private static void decodeStringTable(String encoded, int seed, String[] table, int offset) {
        char[] chars;
        int length = (chars = encoded.toCharArray()).length;
        int pos = 357 - 357;
        int slot = offset;

        while(pos < length) {
            int key;
            // Each char is XORed with seed and a key chosen by pos modulo 7 (630 - 317 is 313, 313
            // ^ 318 is 7); all chars are unmasked before parsing.
            switch(pos % (630 - 317 ^ 318)) {
                case 0 -> key = 38819 - 648;
                case 1 -> key = 43581 - 482;
                case 2 -> key = 34464 - 24 ^ 307;
                case 3 -> key = 203 ^ 4210;
                case 4 -> key = 44073 - 448;
                case 5 -> key = 634 ^ 3975;
                default -> key = 615 ^ 61226;
            }

            chars[pos] ^= seed ^ key;
            ++pos;
        }

        pos = 97 - 97;

        // Length-prefixed entries are interned into consecutive slots from offset.
        for(slot = offset; pos < length; ++slot) {
            int count = chars[pos++];
            table[slot] = (new String(chars, pos, count)).intern();
            pos += count;
        }

    }

    public static void cinitclone() {
        stringTable = new String[1043 - 766 - (467 - 386) ^ (304 - 279 ^ 222)];
        decodeStringTable("", 39145 - 327 - (584 - 180 ^ 91) ^ 1203 - 767, stringTable, 685 - 571 ^ (643 - 487 ^ 238));
        "".toCharArray()[768 - 465 ^ 294] ^= 12808 - 82 ^ 337;
        int mask = (11160 - 496 ^ 26) << (895 ^ 879) | 4079 - 442 ^ 492;
    }

    public static void clears() {
    }
}
