/*
 * Holds the layout of one animation sheet and loads its graphics and frame data. load() sends one
 * request carrying kind, id and state. parse() turns the reply bytes into either a SpriteSheet3 or
 * a joined Image, and drawFrame cuts one cell out of that Image. getFrames and loadFrom read a
 * count-prefixed stream of length-prefixed blocks into SpriteSheet4 entries, and a static cache
 * keyed by the id's decimal text shares each list across instances. While state stays below 0,
 * load and getFrames do nothing.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimationSet {
    public String name;
    public byte id;
    public byte kind;
    public byte type = 0;
    /**
     * Starts at -1 and only setData changes it. load and getFrames act only when it is above -1,
     * and load sends it narrowed to a short.
     */
    private int state = -1;

    public Image image;
    public SpriteSheet3 frames;

    public byte spacing;
    public byte frameHeight;
    public byte frameWidth;
    public byte offsetX;
    public byte offsetY;
    public byte anchor;
    public byte cooldown;

    public boolean loaded = false;

    /**
     * On a cache hit this field is replaced by the cached Vector. Every instance with the same id
     * then holds the same object, so adding to it changes the list for all of them.
     */
    private Vector frameList = new Vector();
    public byte rows = 1;
    public byte cols;
    /**
     * Set by loadFrom. When it is non-null, getFrames parses these bytes instead of opening a
     * resource stream.
     */
    private byte[] data = null;

    /**
     * Keys come from appending the byte id to an empty StringBuffer, so id 7 gives "7" and id -3
     * gives "-3".
     */
    private static Hashtable cache;
    private static String[] strings;

    static {
        Static.regClass(165);
        cinitclone();
    }

    /**
     * Runs from the static initializer. It creates the cache that getFrames and loadFrom need
     * before any lookup.
     */
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 0x64D9, strings, 0);
        "".toCharArray()[17] ^= 27416;
        int key = 0x78555CF7;
        cache = new Hashtable();
    }

    /**
     * Giving state a value above -1 here is what enables load and getFrames.
     */
    public void setData(int state, String name, byte cols, byte rows, byte spacing, byte frameHeight, byte frameWidth, byte offsetX, byte offsetY, byte anchor, byte cooldown) {
        this.state = state;
        this.name = name;
        this.cols = cols;
        this.rows = rows;
        this.spacing = spacing;
        this.frameHeight = frameHeight;
        this.frameWidth = frameWidth;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.anchor = anchor;
        this.cooldown = cooldown;
    }

    /**
     * The source region starts at column 0, row frame*frameWidth. For frame 2 with frameWidth 16
     * it starts at row 32, with width frameHeight and height frameWidth. It is drawn at (x -
     * offsetX, y - offsetY) untransformed. Any exception from drawRegion, such as a region outside
     * the image, is swallowed, and nothing is drawn.
     */
    public void drawFrame(Graphics graphics, int x, int y, int reservedX, int reservedY, int frame) {
        if (image != null) {
            try {
                graphics.drawRegion(this.image, 0, frame*this.frameWidth, this.frameHeight, this.frameWidth, 0, x - this.offsetX, y - this.offsetY, 0);
            } catch (Exception e) {}
        }
        System.currentTimeMillis();
    }

    public Vector getFrames() {
        try {
            if (this.state > -1) {
                Vector cached;
                // On a hit the stored list is reused without reading any stream.
                if ((cached = (Vector) AnimationSet.cache.get((new StringBuffer()).append(this.id).toString())) == null) {
                    Object placeholder = null;
                    DataInputStream stream;
                    if (this.data != null) {
                        stream = new DataInputStream(new ByteArrayInputStream(this.data));
                    } else {
                        InputStream resource = "".getClass()
                                .getResourceAsStream(new StringBuffer(strings[0]).append(this.id).toString());
                        stream = new DataInputStream(resource);
                    }

                    // The stream layout is one signed byte count, then for each entry a short
                    // length and that many bytes. For example, 02, 0003, three bytes, 0001, one
                    // byte gives two entries. A count byte above 127 reads as negative, and the
                    // loop then adds nothing.
                    byte count = stream.readByte();

                    int index;
                    for (index = 0; index < count; ++index) {
                        short length;
                        byte[] bytes = new byte[length = stream.readShort()];
                        // readFully throws on a short stream. The catch swallows it, so frameList
                        // keeps the entries read so far, and the put below is skipped.
                        stream.readFully(bytes, 0, bytes.length);
                        this.frameList.addElement(new SpriteSheet4(bytes));
                    }

                    // The list object itself is stored, not a copy, so later instances share it.
                    AnimationSet.cache.put((new StringBuffer()).append(this.id).toString(),
                            this.frameList);
                    stream.close();
                } else {
                    this.frameList = cached;
                }
            }

            System.currentTimeMillis();
        } catch (Exception e) {
        }

        // Returned even when state is -1 or reading failed, so callers may get an empty or partial
        // list.
        return this.frameList;
    }

    /**
     * Sends at most once per instance. loaded is set even if writing the fields threw, and parse
     * also sets it.
     */
    public void load() {
        if (!this.loaded && this.state > -1) {
            PacketSender sender = PacketSender.getInstance();
            Message message = new Message((byte) -47);
            try {
                message.writer().writeByte(this.kind);
                message.writer().writeByte(this.id);
                message.writer().writeShort(this.state);
            } catch (Exception e) {
            }
            sender.session.sendMessage(message);
            this.loaded = true;
        }
    }

    /**
     * The branch is chosen by kind and type. Kind 75, or type 1, builds a SpriteSheet3 from the
     * bytes. Kinds 39 and 40 load the archive and then build a SpriteSheet3 from the id. Other
     * kinds join two archive entries, id plus strings[1] and strings[2], into image.
     */
    public void parse(byte[] bytes) {
        try {
            if (this.kind >= 70 && this.kind <= 88 || this.kind == 90 || this.kind == 91
                    || this.kind == 92 || this.type == 1) {
                this.frames = new SpriteSheet3(bytes);
            } else {
                ResourceArchive.loadBytes(bytes);
                if (this.kind != 39 && this.kind != 40) {
                    this.image = Resources.joinImage(
                            ResourceArchive.instance.getBytes((new StringBuffer(String.valueOf(this.id))).append(strings[1])
                                    .toString()),
                            ResourceArchive.instance.getBytes(strings[2]));
                } else {
                    this.frames = new SpriteSheet3(id);
                }

                // Reached only when the archive path finishes without an exception. A throw jumps
                // straight to the catch and skips this reset.
                ResourceArchive.reset();
            }
        } catch (Exception e) {
                e.printStackTrace();
        }

        // Set even after a failure, so a failed parse is not retried through load.
        this.loaded = true;
    }

    public Image getImage(int index) {
        // Returns null on the image path, where frames is never built.
        return this.frames == null ? null : this.frames.getFrame(index);
    }

    /**
     * The bytes are stored before the cache check, so getFrames can use them later even on a cache
     * hit. On a hit the bytes are not parsed.
     */
    public void loadFrom(byte[] bytes) {
        try {
            this.data = bytes;
            Vector cached;
            if ((cached = (Vector) AnimationSet.cache.get((new StringBuffer()).append(this.id).toString())) != null) {
                this.frameList = cached;
            } else {
                DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
                byte count = stream.readByte();

                int index;
                for (index = 0; index < count; ++index) {
                    short length;
                    byte[] frameBytes = new byte[length = stream.readShort()];
                    stream.read(frameBytes, 0, frameBytes.length);
                    this.frameList.addElement(new SpriteSheet4(frameBytes));
                }

                AnimationSet.cache.put((new StringBuffer()).append(this.id).toString(),
                        this.frameList);
                stream.close();
            }
        } catch (Exception e) {
            // Không cần làm gì cả
        }
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise, so 3 gives 3, while 6 and -1 give 0.
     */
    private static int indexOrZero(int i) {
        switch (i) {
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

    // Unmasks data with a seven-step key cycle, then splits it into length-prefixed strings stored from offset on.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven positions: position 8 uses case 1, the same as position
            // 1.
            switch (pos % 7) {
                case 0:
                    mask = 0x6418;
                    break;
                case 1:
                    mask = 0x58CB;
                    break;
                case 2:
                    mask = 0xECA3;
                    break;
                case 3:
                    mask = 0x743F;
                    break;
                case 4:
                    mask = 52299;
                    break;
                case 5:
                    mask = 0x84F;
                    break;
                default:
                    mask = 1855;
                    break;
            }
            // The compound assignment narrows the result back to char, so only the low 16 bits of
            // key ^ mask take effect.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each unmasked char is read as the length of the string that follows it.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}
}
