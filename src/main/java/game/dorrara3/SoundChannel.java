/*
 * Describes one graphic resource, identified by resourceId and category, and loads its pixels.
 * requestLoad asks the server for the data, and loadData turns the reply into an Image or a
 * SpriteSheet3. loadFrames and loadFromBytes instead build a Vector of SpriteSheet4 frames from a
 * packaged stream or from raw bytes. Frame lists sit in a static Hashtable keyed by the decimal
 * text of resourceId, so channels with the same id share one Vector. configure must set kind to 0
 * or more before requestLoad or loadFrames does anything.
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SoundChannel {
    /**
     * A value of -1 means unconfigured, and both requestLoad and loadFrames skip their work until
     * kind is 0 or more.
     */
    private int kind;
    public Image image;
    public SpriteSheet3 frames;
    public String name;
    /**
     * Stays true from the moment a request is sent until loadData runs, which blocks duplicate
     * requests.
     */
    public boolean requested;
    public byte opcode;
    /**
     * Starts as this channel's own empty Vector and may be replaced by a cached list that other
     * channels also hold.
     */
    private Vector frameList;
    public byte columns;
    public byte rows;
    public byte resourceId;
    public byte category;
    public byte frameWidth;
    public byte flags;
    public byte offsetX;
    public byte offsetY;
    public byte frameIndex;
    public byte frameStride;
    public byte srcY;
    /**
     * Once loadFromBytes sets this, loadFrames reads these bytes instead of the packaged resource.
     */
    private byte[] rawData;
    /**
     * Keyed by resourceId as text, for example id 12 becomes "12". Because resourceId is a byte,
     * there are at most 256 keys.
     */
    private static Hashtable frameCache;
    private static String[] strings;

    public SoundChannel() {
        this.kind = -1;
        this.requested = false;
        this.frameList = new Vector();
        this.columns = 1;
        this.flags = 0;
        this.rawData = null;
    }

    /**
     * resourceId, category and flags are not set here and must be assigned on the public fields.
     */
    public final void configure(final int kind, final String name, final byte opcode, final byte columns, final byte rows, final byte srcY, final byte frameWidth, final byte offsetX, final byte offsetY, final byte frameIndex, final byte frameStride) {
        this.kind = kind;
        this.name = name;
        this.opcode = opcode;
        this.columns = columns;
        this.rows = rows;
        this.srcY = srcY;
        this.frameWidth = frameWidth;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.frameIndex = frameIndex;
        this.frameStride = frameStride;
    }

    public final void draw(final Graphics graphics, final int n, final int n2, final int n3, final int n4, final int n5) {
        if (this.image != null) {
            try {
                // Frames are stacked vertically: frame n5 starts at y = n5 * frameWidth, is
                // frameWidth tall and srcY wide, so frameWidth 16 and n5 = 3 read rows 48 to 63.
                // The frame is drawn at (n - offsetX, n2 - offsetY), n3 and n4 are not used, and a
                // region outside the image is swallowed, so nothing is drawn.
                graphics.drawRegion(this.image, 0, n5 * this.frameWidth, this.srcY, this.frameWidth, 0, n - this.offsetX, n2 - this.offsetY, 0);
            }
            catch (Exception ex) {}
        }
        System.currentTimeMillis();
    }

    public final Vector loadFrames() {
        try {
            if (this.kind > -1) {
                // A cached list is reused, so a resource is parsed only the first time any channel
                // with that id loads it.
                final Vector frameList = (Vector)SoundChannel.frameCache.get(new StringBuffer().append(this.resourceId).toString());
                if (frameList == null) {
                    DataInputStream dataInputStream = null;
                    if (this.rawData != null) {
                        dataInputStream = new DataInputStream(new ByteArrayInputStream(this.rawData));
                    }
                    else {
                        // Without raw bytes, the stream is the classpath resource whose name is
                        // strings[0] followed by the id.
                        dataInputStream = new DataInputStream("".getClass().getResourceAsStream(new StringBuffer(SoundChannel.strings[0]).append(this.resourceId).toString()));
                    }
                    // The layout is a count byte, then for each frame a short length and that many
                    // bytes. For example, count 2 with lengths 10 and 4 reads 1+2+10+2+4 = 19
                    // bytes. A negative count yields no frames.
                    for (int n = dataInputStream.readByte(), i = 0; i < n; ++i) {
                        final short short1 = dataInputStream.readShort();
                        final byte[] array = new byte[short1];
                        dataInputStream.readFully(array, 0, array.length);
                        this.frameList.addElement(new SpriteSheet4(array));
                    }
                    // The channel's own Vector is cached, so later channels with this id get the
                    // very same instance.
                    SoundChannel.frameCache.put(new StringBuffer().append(this.resourceId).toString(), this.frameList);
                    dataInputStream.close();
                }
                else {
                    this.frameList = frameList;
                }
            }
            System.currentTimeMillis();
        }
        catch (Exception ex) {}
        // Returned even after an exception, so the list may be empty or only partly filled.
        return this.frameList;
    }

    public final void requestLoad() {
        if (!this.requested && this.kind > -1) {
            final PacketSender2 instance2 = PacketSender2.getInstance();
            final int n = this.kind;
            final byte b = this.category;
            final byte b2 = this.resourceId;
            final byte b3 = b;
            final int n2 = n;
            final PacketSender2 packetSender2 = instance2;
            // The message carries the category byte, the resourceId byte, then kind as a short.
            // writeShort keeps only the low 16 bits of kind.
            final Message message = new Message((byte)-47);
            try {
                message.output().writeByte(b3);
                message.output().writeByte(b2);
                message.output().writeShort(n2);
            }
            catch (Exception ex) {}
            packetSender2.connection.send(message);
            // Set after sending, so further calls before loadData do nothing.
            this.requested = true;
        }
    }

    public final void loadData(final byte[] array) {
        try {
            // Categories 70 to 88, 90, 91 and 92, or flags == 1, treat the bytes as a whole
            // SpriteSheet3. Category 89, for example, takes the packed path instead.
            if ((this.category >= 70 && this.category <= 88) || this.category == 90 || this.category == 91 || this.category == 92 || this.flags == 1) {
                this.frames = new SpriteSheet3(array);
            }
            else {
                // Other categories open the bytes as PackedResources.current, read from it, then
                // release it.
                PackedResources.openBytes(array);
                if (this.category != 39 && this.category != 40) {
                    // Two entries are read, one named by the id plus strings[1] and one by
                    // strings[2], and GameAssets joins them into one Image.
                    final byte[] bytes = PackedResources.current.getBytes(new StringBuffer(String.valueOf(this.resourceId)).append(SoundChannel.strings[1]).toString());
                    final byte[] bytes2 = PackedResources.current.getBytes(SoundChannel.strings[2]);
                    this.image = GameAssets.concatToImage(bytes, bytes2);
                }
                else {
                    // Categories 39 and 40 build the sheet from the id rather than from the bytes.
                    this.frames = new SpriteSheet3(this.resourceId);
                }
                PackedResources.release();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Cleared on both success and failure, so requestLoad may send again.
        this.requested = false;
    }

    public final Image getImage(final int n) {
        // Stays null until loadData builds a SpriteSheet3, and the Image path leaves it unset.
        if (this.frames == null) {
            return null;
        }
        return this.frames.getFrame(n);
    }

    public final void loadFromBytes(final byte[] rawData) {
        try {
            // Stored even when the cache already holds a list, so a later loadFrames reads these
            // bytes.
            this.rawData = rawData;
            final Vector frameList = (Vector)SoundChannel.frameCache.get(new StringBuffer().append(this.resourceId).toString());
            if (frameList != null) {
                this.frameList = frameList;
            }
            else {
                final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(rawData));
                // Uses the same layout as loadFrames, but runs without checking kind.
                for (int n = dataInputStream.readByte(), i = 0; i < n; ++i) {
                    final short short1 = dataInputStream.readShort();
                    final byte[] array = new byte[short1];
                    dataInputStream.read(array, 0, array.length);
                    this.frameList.addElement(new SpriteSheet4(array));
                }
                SoundChannel.frameCache.put(new StringBuffer().append(this.resourceId).toString(), this.frameList);
                dataInputStream.close();
            }
        }
        catch (Exception ex) {}
    }

    // Unused lookup: returns 1..5 unchanged, 0 otherwise.
    private static int mapCode(final int n) {
        switch (n) {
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

    // Decodes length-prefixed strings into the table, starting at the given index.
    private static void fillStringTable(String encoded, final int n, final String[] array, int n2) {
        final char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 25624;
                    break;
                }
                case 1: {
                    n3 = 22731;
                    break;
                }
                case 2: {
                    n3 = 60579;
                    break;
                }
                case 3: {
                    n3 = 29759;
                    break;
                }
                case 4: {
                    n3 = 52299;
                    break;
                }
                case 5: {
                    n3 = 2127;
                    break;
                }
                default: {
                    n3 = 1855;
                    break;
                }
            }
            charArray[i] ^= (char)(n3 ^ n);
        }
        int n4 = 0;
        int n5 = n2;
        while (n4 < charArray.length) {
            final char length = charArray[n4];
            n4++;
            array[n5] = new String(charArray, n4, length).intern();
            n4 += length;
            n5++;
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(165);
        cinitclone();
    }

    public static void cinitclone() {
        SoundChannel.strings = new String[3];
        fillStringTable("", 25817, SoundChannel.strings, 0);
        "".toCharArray()[17] ^= 27416;
        int i = 0x78555cf7;
        // Running cinitclone again replaces the cache, dropping every shared frame list.
        SoundChannel.frameCache = new Hashtable();
    }
}
