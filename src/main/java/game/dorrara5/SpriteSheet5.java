/*
 * Holds one sprite sheet's layout settings and loads its frame data or image. Frame lists come
 * either from bytes passed to setData or from a bundled resource, and are cached in a static table
 * keyed by fileId. sendState sends one request through MessageSender while loadState is at least
 * 0. load then turns received bytes into either a SpriteSheet3 or a composed Image, which draw
 * uses.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet5 {
    /**
     * Shared by all instances; the values are the live frames Vectors, so sheets with the same
     * fileId share one list.
     */
    private static Hashtable cache;
    /**
     * Starts at -1; loadFrames and sendState act only when it is 0 or more.
     */
    private int loadState = 0x11a ^ 0xfffffee5;
    public byte column;
    public byte width = (byte) (0x19b ^ 0x19a);
    public byte depth;
    public byte frameWidth;
    public byte frameHeight;
    public byte offsetX;
    public byte offsetY;
    public byte phase;
    public byte speed;
    public byte kind = (byte) (765 - 765);
    public String label;
    public byte type;
    public byte fileId;
    /**
     * sendState sets it after sending so the request goes out once; load sets it back to false.
     */
    public boolean loaded = 479 - 479 != 0;
    public SpriteSheet3 sheet;
    private Vector frames;
    private byte[] data;
    public Image image;

    static {
        Static.regClass(165);
        cinitclone();
    }

    private static String[] stringTable;

    public SpriteSheet5() {
        this.frames = new Vector<>();
        this.image = null;
        this.data = null;
    }

    public static void cinitclone() {
        stringTable = new String[0x30e ^ 0x26 ^ (0x3e0 ^ 0xcb)];
        decodeStrings("",
                (25988 - 4 ^ 0x2d) - (0x3b8 ^ 0x35b) ^ 709 - 690, stringTable,
                1472 - 835 - (147 - 10 ^ 0x13c) ^ 310 - 110);
        int value = (31219 - 386 ^ 0x24) << 781 - 765 | 0x387 ^ 0x5f70;
        // Created in the static block, so it exists before any instance reads it.
        cache = new Hashtable<>();
    }

    // ========== setter ==========
    public final void setFrameData(int loadState, String label, byte column, byte width, byte depth,
                                   byte frameWidth, byte frameHeight, byte offsetX, byte offsetY, byte phase, byte speed) {
        // loadState decides whether loadFrames and sendState act; the byte values size and
        // position frames in draw.
        this.loadState = loadState;
        this.label = label;
        this.column = column;
        this.width = width;
        this.depth = depth;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.phase = phase;
        this.speed = speed;
    }

    // ========== draw ==========
    public final void draw(Graphics graphics, int x, int y, int clipX, int clipY, int frame) {
        if (this.image != null) {
            try {
                // Frames are stacked vertically: frame n starts at row n*frameHeight, for example
                // frame 2 of 16-pixel frames at row 32, and offsetX and offsetY shift the region
                // so that point lands on x, y. An out-of-range region throws and is ignored.
                graphics.drawRegion(this.image, 261 - 147 ^ 0x72, frame * this.frameHeight, this.frameWidth,
                        this.frameHeight, 0x24a ^ 0x24a, x - this.offsetX, y - this.offsetY, 802 - 802);
            } catch (Exception ex) {
            }
        }
        System.currentTimeMillis();
    }

    // XORs the packed table with a rotating key, then splits it into length-prefixed entries.
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int index = 862 - 862; index < chars.length; ++index) {
            int mask;
            switch (index % (0x1fb ^ 0x1fc)) {
                case 0:
                    mask = 0x4d ^ 0x6455;
                    break;
                case 1:
                    mask = 0x28 ^ 0x58e3;
                    break;
                case 2:
                    mask = 60563 - 140 ^ 0xa4;
                    break;
                case 3:
                    mask = 0x2f ^ 0x7410;
                    break;
                case 4:
                    mask = 53011 - 712;
                    break;
                case 5:
                    mask = 2787 - 391 ^ 0x113;
                    break;
                default:
                    mask = 2625 - 770;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
        }
        int index = 0x238 ^ 0x238;
        int outIndex = start;
        while (index < chars.length) {
            char len = chars[index++];
            out[outIndex++] = new String(chars, index, len).intern();
            index += len;
        }
    }

    public final Vector loadFrames() {
        DataInputStream stream;
        try {
            // When loadState is below 0, nothing is read and this.frames is returned unchanged.
            if (this.loadState > (-67 - 270 ^ 0x150)) {
                // Cache keys are the decimal text of fileId, for example "7".
                Vector cached = (Vector) cache.get(new StringBuffer().append(this.fileId).toString());
                if (cached == null) {
                    Object placeholder = null;
                    if (this.data != null) {
                        stream = new DataInputStream(new ByteArrayInputStream(this.data));
                    } else {
                        // The path is a string-table prefix plus fileId; getResourceAsStream
                        // returns null for a missing resource, the first read then throws into the
                        // catch, and frames stay empty.
                        InputStream resourceAsStream = "".getClass()
                                .getResourceAsStream(new StringBuffer(stringTable[(0xa7 ^ 0x4a)
                                        - (627 - 392 ^ 0x90) ^ 154 - 40]).append(this.fileId).toString());
                        stream = new DataInputStream(resourceAsStream);
                    }
                    // Format: one signed count byte, then for each frame a short length and that
                    // many bytes; for example, 02, 0003 abc, 0001 d gives frames of 3 and 1 bytes.
                    // A negative count reads nothing.
                    for (byte readByte = stream.readByte(), i = 948 - 457 ^ 0x1eb; i < readByte; ++i) {
                        short readShort;
                        byte[] bytes = new byte[readShort = stream.readShort()];
                        stream.readFully(bytes, 104 - 104, bytes.length);
                        this.frames.addElement(new SpriteSheet4(bytes));
                    }
                    // The list is cached only after every frame is read; a failure partway leaves
                    // partial frames in this.frames but not in the cache.
                    cache.put(new StringBuffer().append(this.fileId).toString(), this.frames);
                    stream.close();
                } else {
                    this.frames = cached;
                }
            }
            System.currentTimeMillis();
        } catch (Exception ex) {
        }
        return this.frames;
    }

    public final void sendState() {
        // Sends type, fileId and loadState in that order; writeShort keeps only the low 16 bits of
        // loadState.
        if (!this.loaded && this.loadState > (-229 - 55 ^ 0x11b)) {
            MessageSender sender = MessageSender.getInstance();
            int state = this.loadState;
            byte type = this.type;
            byte fileId = this.fileId;
            byte typeByte = type;
            byte fileIdByte = fileId;
            int stateValue = state;
            MessageSender sender2 = sender;
            DataBuffer buffer = new DataBuffer((byte) (63 - 64 ^ 0x2e));
            try {
                buffer.getOutput().writeByte(typeByte);
                buffer.getOutput().writeByte(fileIdByte);
                buffer.getOutput().writeShort(stateValue);
            } catch (Exception ex) {
            }
            sender2.connection.send(buffer);
            this.loaded = (272 - 202 ^ 0x47) != 0;
        }
    }

    public final void load(byte[] bytes) {
        try {
            // A range of types, three single types or one kind value are parsed straight into a
            // SpriteSheet3; all other sheets go through ImageLoader.
            if ((this.type >= (491 - 147 ^ 0x11e) && this.type <= (665 - 475 ^ 0xe6))
                    || this.type == (0x15e ^ 0x104) || this.type == 189 - 98
                    || this.type == (0x107 ^ 0x15b) || this.kind == (901 - 494 ^ 0x196)) {
                this.sheet = new SpriteSheet3(bytes);
            } else {
                ImageLoader.setSource(bytes);
                // Two types build a SpriteSheet3 from fileId once the loader source is set; the
                // rest join two loader entries, one named from fileId plus a table suffix, into
                // image.
                if (this.type != (0x333 ^ 0x314) && this.type != (320 - 263 ^ 0x11)) {
                    this.image = Resources
                            .concatImage(
                                    ImageLoader.current.readEntry(new StringBuffer()
                                            .append(this.fileId)
                                            .append(stringTable[(850 - 382 ^ 0x2e) - (737 - 461)
                                                    ^ 672 - 441])
                                            .toString()),
                                    ImageLoader.current
                                            .readEntry(stringTable[659 - 389 ^ 0x1b8 ^ (0x288 ^ 0x23c)]));
                } else {
                    this.sheet = new SpriteSheet3(this.fileId);
                }
                ImageLoader.releaseCurrent();
            }
        } catch (Exception ex) {
            Exception ex2 = ex;
            ex.printStackTrace();
        }
        // Evaluates to false and runs even after a failure, so loaded ends cleared whatever the
        // outcome.
        this.loaded = (413 - 170 ^ 0xf3) != 0;
    }

    public final Image getFrameImage(int index) {
        // Sheets loaded as an Image have no sheet, so this returns null for them.
        if (this.sheet == null) {
            return null;
        }
        return this.sheet.getImage(index);
    }

    public final void setData(byte[] data) {
        try {
            this.data = data;
            Vector cached;
            // A cached list for this fileId is used in place of parsing the new bytes, though data
            // is still kept for loadFrames.
            if ((cached = (Vector) SpriteSheet5.cache.get(new StringBuffer().append(this.fileId).toString())) != null) {
                this.frames = cached;
                return;
            }
            DataInputStream stream;
            byte readByte = (stream = new DataInputStream(new ByteArrayInputStream(data))).readByte();
            for (int i = 0xcc ^ 0xcc; i < readByte; ++i) {
                short readShort;
                byte[] bytes = new byte[readShort = stream.readShort()];
                // Unlike readFully in loadFrames, read copies only what remains when data ends
                // early, and the rest of the array stays zero.
                stream.read(bytes, 742 - 389 ^ 0x161, bytes.length);
                this.frames.addElement(new SpriteSheet4(bytes));
            }
            SpriteSheet5.cache.put(new StringBuffer().append(this.fileId).toString(), this.frames);
            stream.close();
        } catch (Exception ex) {
        }
    }

    private static int indexToValue(int i) {
        switch (i) {
            case 1:
                return 0x317 ^ 0x316;
            case 2:
                return 868 - 866;
            case 3:
                return 670 - 494 ^ 0xb3;
            case 4:
                return 295 - 291;
            case 5:
                return 866 - 861;
            default:
                return 187 - 187;
        }
    }

    public static void clears() {
    }
}
