/*
 * Holds one sprite sheet's layout fields, its decoded image or SpriteSheet3 frame set, and a list
 * of SpriteData parsed from a frame file. setFields fills the layout. saveState sends a request
 * with group, sheetId and frameCount once and sets loaded. load builds frames or image from the
 * returned bytes and clears loaded, which lets saveState send again. Frame lists come from rawData
 * or a bundled resource and are cached in a static table keyed by sheetId.
 */
package game.dorrara7;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet4 {

    /**
     * Maps sheetId, as decimal text, to a frame Vector. It is static and this class never removes
     * entries, so sheets with the same id share one list.
     */
    private static Hashtable cache;

    /**
     * Stays -1 until setFields gives a real value; getFrames and saveState do nothing while it is
     * negative.
     */
    private int frameCount;

    public Image image;

    public byte width;

    public byte height;

    public byte offsetX;

    public byte offsetY;

    public byte frameHeight;

    public byte frameOffsetX;

    public byte frameOffsetY;

    public byte spacing;

    public byte pad;

    public byte flags;

    public String name;

    public byte group;

    public byte sheetId;

    public boolean loaded;

    public SpriteSheet3 frames;

    /**
     * Parsed SpriteData entries; after a cache hit this is the cached Vector, shared with other
     * sheets of the same id.
     */
    private Vector frameList;

    /**
     * Frame bytes from setRawData; when null, getFrames reads the bundled resource instead.
     */
    private byte[] rawData;

    private static String[] strings;

    static {
        Static.regClass(0xA5);
        cinitclone();
    }

    public static void cinitclone() {
        // Three decoded strings: the frame resource prefix used by getFrames, and the entry-name
        // suffix and second entry name used by load.
        strings = new String[0x3];
        decodeStrings("", 25817, strings, 0x0);
        "".toCharArray()[0x11] ^= 27416;
        int packedValue = (30805 << 16) | 23799;
        cache = new Hashtable();
    }

    public SpriteSheet4() {
        frameCount = -0x1;
        height = (byte) 0x1;
        flags = (byte) 0x0;
        loaded = false;
        frameList = new Vector();
        rawData = null;
    }

    public final void setFields(final int frameCount, final String name, final byte width, final byte height, final byte offsetX, final byte offsetY, final byte frameHeight, final byte frameOffsetX, final byte frameOffsetY, final byte spacing, final byte pad) {
        this.frameCount = frameCount;
        this.name = name;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.frameHeight = frameHeight;
        this.frameOffsetX = frameOffsetX;
        this.frameOffsetY = frameOffsetY;
        this.spacing = spacing;
        this.pad = pad;
    }

    /**
     * Draws frame n5 from a vertical strip. The source rectangle starts at x 0 and y
     * n5*frameHeight, is offsetY wide and frameHeight tall, and is placed at (n - frameOffsetX, n2
     * - frameOffsetY) with anchor 0, which means top-left. For example, frameHeight 16 and n5 3
     * take rows 48..63. Nothing is drawn without an image, and drawing errors are swallowed.
     */
    public final void drawFrame(final Graphics graphics, final int n, final int n2, final int n3, final int n4, final int n5) {
        if (image != null) {
            try {
                graphics.drawRegion(image, 0x0, n5 * frameHeight, offsetY, frameHeight, 0x0, n - frameOffsetX, n2 - frameOffsetY, 0x0 | 0x0);
            } catch (Exception ex) {
            }
        }
        System.currentTimeMillis();
    }

    /**
     * Returns the cached list for sheetId when there is one. Otherwise it parses rawData, or the
     * bundled resource named strings[0] plus sheetId. The file format is one count byte, then for
     * each entry a short length followed by that many bytes, each wrapped in a SpriteData. Any
     * exception, such as a missing resource or data that ends too soon, is swallowed and the list
     * built so far is returned.
     */
    public final Vector getFrames() {
        try {
            if (frameCount > -0x1) {
                Vector list;
                if ((list = (Vector) cache.get(new StringBuffer().append(sheetId).toString())) == null) {
                    DataInputStream dataInputStream = null;
                    if (rawData != null) {
                        dataInputStream = new DataInputStream(new ByteArrayInputStream(rawData));
                    } else {
                        final InputStream resourceAsStream = "".getClass().getResourceAsStream(new StringBuffer(strings[0x0]).append(sheetId).toString());
                        dataInputStream = new DataInputStream(resourceAsStream);
                    }
                    // The count byte is signed, so a value above 127 reads as negative and no
                    // entries are added.
                    for (int b = dataInputStream.readByte(), i = 0x0; i < b; i++) {
                        final short short1;
                        final byte[] array = new byte[short1 = dataInputStream.readShort()];
                        dataInputStream.read(array, 0x0, array.length);
                        frameList.addElement(new SpriteData(array));
                    }
                    // Caches this instance's own Vector, which later sheets with the same id will
                    // then share.
                    cache.put(new StringBuffer().append(sheetId).toString(), frameList);
                    dataInputStream.close();
                } else {
                    frameList = list;
                }
            }
            System.currentTimeMillis();
        } catch (Exception ex) {
        }
        return frameList;
    }

    /**
     * Sends one message with the group byte, the sheetId byte and frameCount as a short, keeping
     * its low 16 bits only. It does nothing while loaded is set. A write error is swallowed, and
     * the message is still sent with whatever was written.
     */
    public final void saveState() {
        if (!loaded && frameCount > -0x1) {
            final ServerSender instance = ServerSender.getInstance();
            final int frameCount = this.frameCount;
            final byte group = this.group;
            final byte sheetId = this.sheetId;
            final byte b = group;
            final int n = frameCount;
            final ServerSender serverSender = instance;
            final DataStreamHolder dataStreamHolder = new DataStreamHolder((byte) -47);
            try {
                dataStreamHolder.getWriter().writeByte(b);
                dataStreamHolder.getWriter().writeByte(sheetId);
                dataStreamHolder.getWriter().writeShort(n);
            } catch (Exception ex) {
            }
            serverSender.connection.sendMessage(dataStreamHolder);
            loaded = true;
        }
    }

    public final void load(final byte[] array) {
        try {
            // Picks how to decode the bytes. Groups 70..88 or 90..92, or flags 1, hand them to
            // SpriteSheet3 directly. Other groups open them as a resource pack: 39 and 40 build
            // SpriteSheet3 from sheetId, and the rest join two pack entries into image. For
            // example, group 80 takes the first branch and group 89 the pack path.
            if (group >= 0x46 && group <= 0x58 || group == 0x5A || group == 0x5B || group == 0x5C || flags == 0x1) {
                frames = new SpriteSheet3(array);
            } else {
                ResourcePack.openBytes(array);
                if (group == 0x27 || group == 0x28) {
                    frames = new SpriteSheet3(sheetId);
                } else {
                    image = Resources.joinImageBytes(ResourcePack.instance.readEntry(new StringBuffer(String.valueOf(sheetId)).append(strings[0x1]).toString()), ResourcePack.instance.readEntry(strings[0x2]));
                }
                // Runs only when the pack steps before it succeed.
                ResourcePack.reset();
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }
        // Cleared even after a failure, so saveState can request the data again.
        loaded = false;
    }

    /**
     * Returns null until load builds a SpriteSheet3; sheets decoded into image always return null
     * here.
     */
    public final Image getFrame(final int n) {
        if (frames == null) {
            return null;
        }
        return frames.getImage(n);
    }

    /**
     * Keeps the bytes for getFrames and parses them at once unless the cache already holds this
     * sheetId. sheetId must be set first, because it is the cache key. Parse errors are swallowed.
     */
    public final void setRawData(final byte[] rawData) {
        try {
            this.rawData = rawData;
            final Vector list;
            if ((list = (Vector) cache.get(new StringBuffer().append(sheetId).toString())) != null) {
                frameList = list;
                return;
            }
            final DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(rawData));
            for (int b = dataInputStream.readByte(), i = 0x0; i < b; i++) {
                final short short1;
                final byte[] array2 = new byte[short1 = dataInputStream.readShort()];
                dataInputStream.read(array2, 0x0, array2.length);
                frameList.addElement(new SpriteData(array2));
            }
            cache.put(new StringBuffer().append(sheetId).toString(), frameList);
            dataInputStream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns i for 1 through 5 and 0 for any other value.
     */
    private static int indexOrZero(int i) {
        switch (i) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed entries starting at out[start].
    private static void decodeStrings(String packed, int key, String[] out, int start) {
        char[] chars = packed.toCharArray();
        for (int i = 0x0; i < chars.length; i++) {
            int mask;
            // The mask for each char cycles through seven values by position mod 7 and is combined
            // with the key.
            switch (i % 0x7) {
                case 0:
                    mask = 25624;
                    break;
                case 1:
                    mask = 22731;
                    break;
                case 2:
                    mask = 60579;
                    break;
                case 3:
                    mask = 29759;
                    break;
                case 4:
                    mask = 52299;
                    break;
                case 5:
                    mask = 2127;
                    break;
                default:
                    mask = 1855;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0x0;
        int index = start;
        while (pos < chars.length) {
            // The first char of each entry gives its length; out needs one slot per entry counted
            // from start.
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {
    }
}
