/*
 * Holds one sprite sheet's layout and loads its graphics. requestLoad sends a packet naming kind,
 * groupIndex and sheetId and marks a request as pending. loadData takes the reply bytes, builds
 * either a SpriteSheet3 frame set or a combined Image, and clears the pending mark. drawFrame cuts
 * frames out of that Image. loadFrames and loadFromBytes parse frame entries into SpriteSheet4
 * objects and cache them in a static table shared by all instances with the same groupIndex.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SoundChannel {
    private static String[] strings;
    public String name;
    public byte layer;
    public byte columns;
    public byte rows;
    public byte srcY;
    public byte frameWidth;
    public byte offsetX;
    public byte offsetY;
    public byte spacing;
    public byte flip;
    public byte pose;
    public byte kind;
    public byte groupIndex;
    /**
     * Set by requestLoad once a request is sent, so repeat calls are skipped. loadData clears it
     * after handling the reply.
     */
    public boolean loaded;
    public Image image;
    public SpriteSheet3 frameSet;
    /**
     * Filled in place by loadFrames or loadFromBytes, or replaced by the cached Vector of the same
     * group.
     */
    private Vector frames;
    /**
     * Once loadFromBytes sets it, loadFrames parses these bytes instead of the bundled resource.
     */
    private byte[] rawData;
    /**
     * -1 or lower means no sheet; requestLoad and loadFrames then do nothing.
     */
    private int sheetId;
    /**
     * Keyed by groupIndex as a decimal string, so group 5 uses key "5".
     */
    private static Hashtable frameCache;

    public SoundChannel() {
        this.sheetId = -1;
        this.columns = 1;
        this.pose = 0;
        this.loaded = false;
        this.frames = new Vector();
        this.rawData = null;
    }

    public void configure(final int id, final String name, final byte layer, final byte columns, final byte rows, final byte srcY, final byte frameWidth, final byte offsetX, final byte offsetY, final byte spacing, final byte flip) {
        this.sheetId = id;
        this.name = name;
        this.layer = layer;
        this.columns = columns;
        this.rows = rows;
        this.srcY = srcY;
        this.frameWidth = frameWidth;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.spacing = spacing;
        this.flip = flip;
    }

    /**
     * Only n, n2 and n5 are used. Frames are stacked vertically: each is frameWidth tall and srcY
     * wide. With n5 = 2 and frameWidth = 16, rows 32 to 47 are copied to (n - offsetX, n2 -
     * offsetY). Exceptions thrown by drawRegion, such as a region outside the image, are
     * swallowed, so nothing is drawn.
     */
    public void drawFrame(final Graphics graphics, final int n, final int n2, final int n3, final int n4, final int n5) {
        if (this.image != null) {
            try {
                graphics.drawRegion(this.image, 0, n5 * this.frameWidth, this.srcY, this.frameWidth, 0, n - this.offsetX, n2 - this.offsetY, 0);
            }
            catch (Exception ex) {}
        }
        System.currentTimeMillis();
    }

    /**
     * Returns the cached Vector for this group if there is one. Otherwise it reads a count byte,
     * then that many entries each prefixed by a short length, and wraps each entry in a
     * SpriteSheet4. Any exception is swallowed and the Vector is returned as filled so far.
     */
    public Vector loadFrames() {
        try {
            if (this.sheetId > -1) {
                Vector frames;
                if ((frames = (Vector)SoundChannel.frameCache.get(new StringBuffer().append(this.groupIndex).toString())) == null) {
                    Object o = null;
                    DataInputStream it;
                    if (this.rawData != null) {
                        it = new DataInputStream(new ByteArrayInputStream(this.rawData));
                    }
                    else {
                        // With no raw bytes, the data is read from a classpath resource whose name
                        // is strings[0] followed by groupIndex.
                        final InputStream resourceAsStream = "".getClass().getResourceAsStream(new StringBuffer(SoundChannel.strings[0]).append(this.groupIndex).toString());
                        it = new DataInputStream(resourceAsStream);
                    }
                    final byte byte1 = it.readByte();
                    for (int i = 0; i < byte1; i++) {
                        short n;
                        byte[] array = new byte[n = it.readShort()];
                        // readFully either fills the whole entry or throws, which ends the loop
                        // through the catch.
                        it.readFully(array, 0, array.length);
                        this.frames.addElement(new SpriteSheet4(array));
                    }
                    // The instance's own Vector goes into the cache, so later instances of the
                    // same group share this same object.
                    SoundChannel.frameCache.put(new StringBuffer().append(this.groupIndex).toString(), this.frames);
                    it.close();
                }
                else {
                    this.frames = frames;
                }
            }
            System.currentTimeMillis();
        }
        catch (Exception ex) {}
        return this.frames;
    }

    /**
     * The packet uses code -47 and carries the kind byte, the groupIndex byte and sheetId as a
     * short. Write errors are ignored, and the packet is still sent and the flag still set.
     */
    public void requestLoad() {
        if (this.loaded || this.sheetId <= -1) {
            return;
        }
        final PacketSender instance = PacketSender.getInstance();
        final int sheetId = this.sheetId;
        final byte kind = this.kind;
        final byte groupIndex = this.groupIndex;
        final PacketSender packetSender = instance;
        final Packet packet = new Packet((byte) -47);
        try {
            packet.output().writeByte(kind);
            packet.output().writeByte(groupIndex);
            packet.output().writeShort(sheetId);
        }
        catch (Exception ex) {}
        packetSender.connection.send(packet);
        this.loaded = true;
    }

    public void loadData(final byte[] array) {
        try {
            // Kinds 70 to 88, 90, 91 and 92, or pose 1, treat the whole reply as a SpriteSheet3.
            // For example, kind 89 with pose 0 goes to the resource-pack branch.
            if ((this.kind >= 70 && this.kind <= 88) || this.kind == 90 || this.kind == 91 || this.kind == 92 || this.pose == 1) {
                this.frameSet = new SpriteSheet3(array);
            }
            else {
                // Opens the reply as ResourcePack.current, reads from it, and releases it once
                // reading succeeds.
                ResourcePack.openBytes(array);
                // Kinds 39 and 40 build a frame set from groupIndex. Other kinds join the entry
                // named groupIndex plus strings[1] with the entry strings[2] into one image.
                if (this.kind != 39 && this.kind != 40) {
                    this.image = AssetCache.concatImage(ResourcePack.current.readEntry(new StringBuffer(String.valueOf(this.groupIndex)).append(SoundChannel.strings[1]).toString()), ResourcePack.current.readEntry(SoundChannel.strings[2]));
                }
                else {
                    this.frameSet = new SpriteSheet3(this.groupIndex);
                }
                ResourcePack.release();
            }
        }
        catch (Exception ex) {
            Exception e1 = ex;
            ex.printStackTrace();
        }
        // Cleared even if decoding threw, so a later requestLoad can ask again.
        this.loaded = false;
    }

    /**
     * Returns null until loadData has built a frame set, including for kinds that produced an
     * image instead.
     */
    public Image getFrame(final int n) {
        if (this.frameSet == null) {
            return null;
        }
        return this.frameSet.getImage(n);
    }

    /**
     * Stores the bytes first, so they are kept even when the group is already cached. The parsing
     * otherwise matches loadFrames, using the same count byte and short-length entries.
     */
    public void loadFromBytes(final byte[] rawData) {
        try {
            this.rawData = rawData;
            Vector frames;
            if ((frames = (Vector)SoundChannel.frameCache.get(new StringBuffer().append(this.groupIndex).toString())) != null) {
                this.frames = frames;
                return;
            }
            final DataInputStream it;
            final byte byte1 = (it = new DataInputStream(new ByteArrayInputStream(rawData))).readByte();
            for (int i = 0; i < byte1; i++) {
                short n;
                byte[] array = new byte[n = it.readShort()];
                it.read(array, 0, array.length);
                this.frames.addElement(new SpriteSheet4(array));
            }
            SoundChannel.frameCache.put(new StringBuffer().append(this.groupIndex).toString(), this.frames);
            it.close();
            return;
        }
        catch (Exception ex) {
            return;
        }
    }

    /**
     * Returns n for 1 through 5 and 0 for anything else.
     */
    private static int lookupCode(final int n) {
        int n2 = 0;
        switch (n) {
            case 1: {
                n2 = 1;
                break;
            }
            case 2: {
                n2 = 2;
                break;
            }
            case 3: {
                n2 = 3;
                break;
            }
            case 4: {
                n2 = 4;
                break;
            }
            case 5: {
                n2 = 5;
                break;
            }
            default: {
                n2 = 0;
                break;
            }
        }
        return n2;
    }

    // XOR-decodes the packed text and splits it into length-prefixed strings starting at index i
    private static void decodeStrings(final String s, int n, final String[] array, int i) {
        final char[] charArray = s.toCharArray();
        int j = 0;
        // Each char is XORed with n and with a key picked by its index modulo 7. For example,
        // index 8 uses the case 1 key.
        for (int length = charArray.length; j < length; ++j) {
            int n2 = 0;
            switch (j % 7) {
                case 0: {
                    n2 = 0x6418;
                    break;
                }
                case 1: {
                    n2 = 0x58CB;
                    break;
                }
                case 2: {
                    n2 = 0xECA3;
                    break;
                }
                case 3: {
                    n2 = 0x743F;
                    break;
                }
                case 4: {
                    n2 = 0xCC4B;
                    break;
                }
                case 5: {
                    n2 = 0x084F;
                    break;
                }
                default: {
                    n2 = 0x073F;
                    break;
                }
            }
            charArray[j] ^= n ^ n2;
        }
        int k = 0;
        int n3 = i;
        // After decoding, each char gives the length of the string that follows it. Strings are
        // interned and stored in consecutive slots starting at i.
        while (k < charArray.length) {
            final char c = charArray[k++];
            array[n3] = new String(charArray, k, c).intern();
            k += c;
            ++n3;
        }
    }

    /**
     * Runs from the static initializer after the class is registered. It allocates three text
     * slots, fills them, and creates the shared frame cache.
     */
    public static void cinitclone() {
        SoundChannel.strings = new String[3];
        decodeStrings("", 25817, SoundChannel.strings, 0);
        "".toCharArray()[17] ^= 27416;
        int i = 0x78555CF7;
        SoundChannel.frameCache = new Hashtable();
    }

    static { Static.regClass(165); cinitclone(); }

    /**
     * The body is empty, so calling it changes no state.
     */
    public static void clears() {
    }
}
