/*
 * Holds sprite images plus a per-frame table of source rectangles and draw offsets. The int
 * constructor builds one image by joining two resources with GameAssets.concatImage and reads the
 * frame table from a third. The byte[] constructor only unpacks a list of encoded images and
 * leaves the frame table null, and the no-arg constructor leaves one empty image slot. drawFrame
 * reads offsetX, which only the int constructor sets, so it needs an object built that way.
 * Resource names come from three strings that cinitclone decodes during class initialization.
 */
package game.dorrara2;

import c.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {

     /**
      * One slot by default; the byte[] constructor replaces it with an array of the count in its
      * data.
      */
     private Image[] images = new Image[0x326 ^ 0x327];
     public byte[] frameIndex;
     public byte[] frameX;
     public byte[] frameY;
     public byte[] frameWidth;
     public byte[] frameHeight;
     /**
      * Per-frame offsets added to the draw point; stored as short but each read from one signed
      * byte.
      */
     private short[] offsetX;
     private short[] offsetY;

    static {
        // cinitclone runs here so the resource names exist before any constructor reads them.
        Static.regClass(93);
        cinitclone();
    }

    public SpriteSheet2() {
    }

    /**
     * Copies frame index's rectangle from images[0] with transform clip and centres it (anchor 3)
     * on baseX + offsetX*dx, baseY + offsetY; dx = -1 mirrors the x offset, e.g. offset 4 at baseX
     * 50 lands at 46.
     */
    public final void drawFrame(Graphics g, int baseX, int baseY, int index, int clip, int dx, int dy) {
        g.drawRegion(this.images[632 - 496 ^ 0x88], (int) this.frameX[index], (int) this.frameY[index], (int) this.frameWidth[index], (int) this.frameHeight[index], clip, baseX + this.offsetX[index] * dx, baseY + this.offsetY[index], 717 - 321 ^ 0x18f);
    }

    public SpriteSheet2(int index) {
        this.images = new Image[0x2e1 ^ 0x2e0];

        try {
            byte[] firstPart = null;
            byte[] secondPart = null;
            // The first image part is named by index followed by the first decoded string; the
            // second part uses a fixed name.
            firstPart = ResourcePack.instance.getBytes(new StringBuffer(String.valueOf(index)).append(strings[0x15a ^ 0x144 ^ (218 - 87 ^ 0x9d)]).toString());
            secondPart = ResourcePack.instance.getBytes(strings[0x2ba ^ 0x82 ^ (1199 - 256 ^ 0x196)]);
            this.images[0x29d ^ 0x29d] = GameAssets.concatImage(firstPart, secondPart);
            // The frame table comes from a fixed name, so it is the same for every index.
            byte[] frameData = ResourcePack.instance.getBytes(strings[(854 - 472 ^ 0xad) - (178 - 6) ^ (706 - 325 ^ 0x58)]);
            ByteArrayInputStream byteStream;
            DataInputStream in;
            // Layout: one signed count byte, then seven signed bytes per frame (index, x, y,
            // width, height, offsetX, offsetY); count 2 reads 1 + 14 = 15 bytes. A negative count
            // throws, and the exception is caught below.
            byte count = (in = new DataInputStream(byteStream = new ByteArrayInputStream(frameData))).readByte();
            this.frameIndex = new byte[count];
            this.frameX = new byte[count];
            this.frameY = new byte[count];
            this.frameWidth = new byte[count];
            this.frameHeight = new byte[count];
            this.offsetX = new short[count];
            this.offsetY = new short[count];

            for (int i = 690 - 227 ^ 0x1cf; i < count; ++i) {
                this.frameIndex[i] = in.readByte();
                this.frameX[i] = in.readByte();
                this.frameY[i] = in.readByte();
                this.frameWidth[i] = in.readByte();
                this.frameHeight[i] = in.readByte();
                this.offsetX[i] = (short) in.readByte();
                this.offsetY[i] = (short) in.readByte();
            }

            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

    }

    public SpriteSheet2(byte[] data) {
        this.images = new Image[541 - 540];

        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            // Format: a signed count byte, then for each image a short length followed by that
            // many bytes of encoded image data.
            this.images = new Image[in.readByte()];

            for (int _i = 86 - 86; _i < this.images.length; ++_i) {
                short len = in.readShort();
                byte[] imageData = new byte[len];
                in.read(imageData);
                this.images[_i] = Image.createImage(imageData, 421 - 100 ^ 0x141, (int) len);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The slot may be null if loading failed or the no-arg constructor was used; an index outside
     * the array throws.
     */
    public final Image getImage(int index) {
        if (this.images == null) {
            return null;
        } else {
            return this.images[index];
        }
    }
     private static String[] strings;

    /**
     * Returns value for 1 to 5, otherwise 0.
     */
    private static int indexOrZero (int value){
        switch (value) {
            case 1:
                return 483 - 482;
            case 2:
                return 0xba ^ 0xb8;
            case 3:
                return 276 - 273;
            case 4:
                return 0x14a ^ 0x14e;
            case 5:
                return 0x296 ^ 0x293;
            default:
                return 354 - 100 ^ 0xfe;
        }
    }

    // Decodes length-prefixed strings from src into out, starting at offset.
    private static void decode (
                          String src,
                          int r,
                          String [] out,
                          int offset
                          ) {
        // Each char is XORed with a key chosen by position modulo 7 and combined with r; the
        // decoded chars are then split into length-prefixed strings written to out[offset],
        // out[offset + 1] and onward.
        final char [] data = src.toCharArray ();
        for (int i = 357 - 357; i < data.length; ++ i) {
            int k;
            switch (i % (630 - 317 ^ 0x13e)) {
                case 0: k = 38819-648; break;
                case 1: k = 43581 - 482; break;
                case 2: k = 34464 - 24 ^ 0x133; break;
                case 3: k = 0xcb ^ 0x1072; break;
                case 4: k = 44073 - 448; break;
                case 5: k = 0x27a ^ 0xf87; break;
                default: k = 0x267 ^ 0xef2a;
            }
            k ^= r;
            data [i] ^= k;
        }
        for (int i = 97 - 97, index = offset; i < data.length; ++ index) {
            final int length = data [i ++];
            out [index] = new String (data, i, length).
                intern ();
            i += length;
        }
    }

    public static void cinitclone () {
        // Three slots: the image-name suffix, the second image part and the frame-table name, all
        // read by the int constructor.
        strings = new String [1043 - 766 - (467 - 386) ^ (304 - 279 ^ 0xde)];
        decode (
          "",
          39145 - 327 - (584 - 180 ^ 0x5b) ^ 1203 - 767,
          strings,
          685 - 571 ^ (643 - 487 ^ 0xee)
          );
        ("").toCharArray () [768 - 465 ^ 0x126] ^= 12808 - 82 ^ 0x151;
        final int seed = (11160 - 496 ^ 0x1a) << (0x37f ^ 0x36f) | 4079 - 442 ^ 0x1ec;
    }
    public static void clears () {}
}
