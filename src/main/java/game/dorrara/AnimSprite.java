/*
 * Plays and draws a frame animation whose layout comes from a byte blob looked up in the static
 * cache by resource id. loadData parses that blob into image regions, frame groups and a sequence
 * of group indexes, and splits each group's pieces into two lists by a flag so they can be drawn
 * in separate passes. advance walks the sequence and picks the current group under a mode chosen
 * from the expiry value given at construction. The draw methods cut each piece's region out of the
 * image SpriteManager returns for the id and draw it, optionally mirrored.
 */
package game.dorrara;

import b.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimSprite {


    /**
     * Id used both as the cache key for the layout blob and, narrowed to a short, to fetch the
     * image when drawing.
     */
    public int resourceId;

    /**
     * In mode 2 an absolute wall-clock deadline in milliseconds; the values -1 and 0 instead
     * select modes 3 and 1.
     */
    public long expireTime;
    /**
     * Time of the last mode-3 restart after a pause; it starts at 0, so the first pause check
     * passes at once.
     */
    private long lastTick;

    /**
     * Playback mode: 0 and 1 play the sequence once, 2 loops until expireTime, and 3 repeats with
     * an optional pause.
     */
    private byte mode;


    public boolean looping;


    /**
     * Index into frameGroups, not into sequence; it starts at 0, so group 0 is shown before the
     * first advance.
     */
    private byte frameIndex;

    /**
     * Current position in sequence; a byte, advanced by one per advance call.
     */
    private byte tick;

    public byte kind;

    /**
     * Set by advance when a mode 0/1 pass ends or a mode 2 deadline passes; nothing here clears
     * it.
     */
    public boolean finished;

    /**
     * Only read in mode 3, where it sets the wait between repeats in seconds.
     */
    private byte pauseSeconds;

    /**
     * Group indexes in play order; null until loadData succeeds.
     */
    private byte[] sequence;

    public long duration;


    /**
     * One EntryGroup per frame, each holding its extras and parts piece lists, in the order
     * parsed.
     */
    public Vector frameGroups = new Vector();

    /**
     * Source rectangles in the image, indexed by a piece's mode field.
     */
    private ShortBox[] regions;
    /**
     * Four byte tables; loadData fills slots 0, 1 and 3 and leaves slot 2 as its initial one-byte
     * array.
     */
    private byte[][] frameData = new byte[][] { new byte[1], new byte[1], new byte[1], new byte[1] };

    /**
     * Layout blobs keyed by the decimal string of a resource id; created by cinitclone at class
     * load.
     */
    public static Hashtable cache;

    /**
     * Returns its argument for 1 to 5 and 0 for anything else.
     */
    private static int mapIndex(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
        }
        return 0;
    }

    /**
     * Leaves mode at 0, which advance treats like mode 1: a single pass that sets finished.
     */
    public AnimSprite(int resId) {
        this.resourceId = 0;
        this.mode = 0;
        this.resourceId = resId;
        // When no blob is cached under this id, nothing is parsed, sequence stays null and every
        // advance call does nothing.
        PacketHeader packetHeader = (PacketHeader) cache.get(new StringBuffer(String.valueOf(resId)).toString());
        if (packetHeader != null) {
            loadData(packetHeader.data);
        }
    }

    public final void setPauseSeconds(byte seconds) {
        this.pauseSeconds = seconds;
    }

    /**
     * Only the expiry, id, kind and loop flag are stored; the remaining arguments are not kept.
     */
    public AnimSprite(int resId, long expireMs, boolean flag, boolean loop, boolean option, int extraSeconds, byte kind) {
        this.resourceId = 0;
        this.mode = 0;
        this.expireTime = expireMs;
        // The id is narrowed to 16 bits, e.g. 70000 becomes 4464, while the cache lookup below
        // still uses the full int.
        this.resourceId = (short) resId;
        this.kind = kind;
        // Example: -1 gives mode 3 (repeat), 0 gives mode 1 (one pass), and a future time such as
        // now + 5000 gives mode 2, which loops for about five seconds.
        if (this.expireTime == -1) {
            this.mode = 3;
        } else if (this.expireTime == 0) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
        this.looping = loop;
        PacketHeader packetHeader = (PacketHeader) cache.get(new StringBuffer(String.valueOf(resId)).toString());
        if (packetHeader != null) {
            loadData(packetHeader.data);
        }
    }

    /**
     * Same mode choice as the fuller constructor, without a kind or loop flag.
     */
    public AnimSprite(int resId, long currentTimeMs) {
        this.resourceId = 0;
        this.mode = 0;
        this.expireTime = currentTimeMs;
        this.resourceId = (short) resId;
        if (currentTimeMs == -1) {
            this.mode = 3;
        } else if (currentTimeMs == 0) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
        PacketHeader packetHeader = (PacketHeader) cache.get(new StringBuffer(String.valueOf(resId)).toString());
        if (packetHeader != null) {
            loadData(packetHeader.data);
        }
    }

    /**
     * Call once per game tick; any exception, such as a null sequence, is swallowed and leaves the
     * state as it was.
     */
    public final void advance() {
        try {
            switch (this.mode) {
                // With a 3-entry sequence, successive calls set frameIndex to entries 1 and 2, and
                // the third call resets tick to 0 and sets finished.
                case 0:
                case 1:
                    this.tick = (byte) (this.tick + 1);
                    if (this.tick < this.sequence.length) {
                        this.frameIndex = this.sequence[this.tick];
                    }
                    if (this.tick >= this.sequence.length) {
                        this.tick = (byte) 0;
                        this.finished = true;
                        return;
                    }
                    return;
                // Loops the whole sequence, wrapping to entry 0 after the last, until the clock
                // passes expireTime.
                case 2:
                    this.tick = (byte) (this.tick + 1);
                    if (this.tick > this.sequence.length - 1) {
                        this.tick = (byte) 0;
                    }
                    if (this.tick < this.sequence.length) {
                        this.frameIndex = this.sequence[this.tick];
                    }
                    // finished is set once the deadline has passed, but the frame still advances
                    // on every call.
                    if (this.expireTime - System.currentTimeMillis() < 0) {
                        this.finished = true;
                        return;
                    }
                    return;
                // Repeats the sequence; after the last entry, the frame shown holds for at least
                // two more calls before the restart.
                case 3:
                    this.tick = (byte) (this.tick + 1);
                    if (this.tick < this.sequence.length) {
                        this.frameIndex = this.sequence[this.tick];
                    }
                    // The restart needs tick to exceed the length, so with 3 entries the reset
                    // happens on the call where tick reaches 4.
                    if (this.tick > this.sequence.length) {
                        if (this.pauseSeconds > 0) {
                            // With a pause set, tick keeps counting on each call until
                            // pauseSeconds × 1000 ms have passed since lastTick; 2 seconds means
                            // 2000 ms.
                            if (System.currentTimeMillis() - this.lastTick > ((long) (this.pauseSeconds * 1000))) {
                                this.tick = (byte) 0;
                                this.lastTick = System.currentTimeMillis();
                                return;
                            }
                            return;
                        }
                        this.tick = (byte) 0;
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }

    // Reads the regions, frame groups, frame sequence and the extra byte tables
    private void loadData(byte[] data) {
        try {
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            // Counts are read as signed bytes; each region is five unsigned bytes whose meaning is
            // fixed by the ShortBox constructor.
            byte regionCount = dataInputStream.readByte();
            this.regions = new ShortBox[regionCount];
            int index = 0;
            while (index < regionCount) {
                this.regions[index] = new ShortBox(dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte());
                index++;
            }
            // The group count is a signed short, and each group starts with its own piece count as
            // a byte.
            short groupCount = dataInputStream.readShort();
            for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
                byte subIndex = dataInputStream.readByte();
                Vector extras = new Vector();
                Vector parts = new Vector();
                int subIndex2 = 0;
                while (subIndex2 < subIndex) {
                    // Each piece is two shorts and a byte passed to the PacketHeader constructor,
                    // then flagD, which mirrors the piece when 1, and flagE.
                    PacketHeader packetHeader = new PacketHeader(dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte());
                    packetHeader.flagD = dataInputStream.readByte();
                    packetHeader.flagE = dataInputStream.readByte();
                    // flagE 0 puts the piece in extras, drawn by drawFrame, drawFrameGroup and
                    // drawFrameAt; any other value puts it in parts, drawn by the Secondary
                    // variants.
                    if (packetHeader.flagE == 0) {
                        extras.addElement(packetHeader);
                    } else {
                        parts.addElement(packetHeader);
                    }
                    subIndex2++;
                }
                this.frameGroups.addElement(new EntryGroup(extras, parts));
            }
            // The sequence length is an unsigned byte, 0 to 255, while each entry is read as a
            // short and narrowed to a byte, so only its low 8 bits survive; 300 becomes 44.
            short seqLen = (short) dataInputStream.readUnsignedByte();
            this.sequence = new byte[seqLen];
            for (short j = (short) 0; j < seqLen; j = (short) (j + 1)) {
                this.sequence[j] = (byte) dataInputStream.readShort();
            }
            // A single byte between the sequence and the tables is read and discarded so the table
            // counts that follow line up.
            dataInputStream.readByte();
            int i = 0;
            // Each table is a signed byte count followed by that many bytes.
            byte count0 = dataInputStream.readByte();
            this.frameData[0] = new byte[count0];
            while (i < count0) {
                this.frameData[0][i] = dataInputStream.readByte();
                i++;
            }
            int count1 = dataInputStream.readByte();
            this.frameData[1] = new byte[count1];
            int k = 0;
            while (k < count1) {
                this.frameData[1][k] = dataInputStream.readByte();
                k++;
            }
            byte count2 = dataInputStream.readByte();
            // The third table goes into slot 3, not slot 2.
            this.frameData[3] = new byte[count2];
            for (int xPos = 0; xPos < count2; xPos++) {
                this.frameData[3][xPos] = dataInputStream.readByte();
            }
        } catch (Exception e) {
            // A truncated or malformed blob stops parsing here and keeps whatever was filled so
            // far, so sequence may stay null.
            e.printStackTrace();
        }
    }

    /**
     * Draws the extras of the current group at the pieces' own offsets, relative to the graphics'
     * current translation.
     */
    public final void drawFrame(Graphics g) {
        if (this.frameIndex < this.frameGroups.size()) {
            EntryGroup frame = (EntryGroup) this.frameGroups.elementAt(this.frameIndex);
            try {
                Vector vector = frame.extras;
                for (int i = 0; i < vector.size(); i++) {
                    PacketHeader entry = (PacketHeader) vector.elementAt(i);
                    // entry.mode indexes regions; an index outside the array throws, and the catch
                    // ends drawing of the rest of this group.
                    ShortBox bitmap = this.regions[entry.mode];
                    // The image is fetched for every piece; a piece is skipped whenever no entry
                    // or image is available.
                    SpriteEntry entry2 = SpriteManager.getEntry((short) this.resourceId);
                    if (!(entry2 == null || entry2.image == null)) {
                        int xPos = entry.xPos;
                        // A region's endX and endY serve as width and height, not as corner
                        // coordinates.
                        int width = bitmap.endX;
                        int height = bitmap.endY;
                        int x = bitmap.startX;
                        int y = bitmap.startY;
                        int gWidth = entry2.image.getWidth();
                        int gHeight = entry2.image.getHeight();
                        // Keeps the source rectangle inside the image: a start past the edge moves
                        // to 0, then the size is cut to what remains, e.g. image width 64, startX
                        // 50 and endX 20 give a width of 14.
                        if (x > gWidth) {
                            x = 0;
                        }
                        if (y > gHeight) {
                            y = 0;
                        }
                        if (x + width > gWidth) {
                            width = gWidth - x;
                        }
                        if (y + height > gHeight) {
                            height = gHeight - y;
                        }
                        // Transform 2 is Sprite.TRANS_MIRROR and 0 is TRANS_NONE; an anchor of 0
                        // is treated by MIDP as top-left.
                        g.drawRegion(entry2.image, x, y, width, height, entry.flagD == 1 ? 2 : 0, xPos + 0, entry.yPos + 0, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as drawFrame, but draws the parts list of the current group.
     */
    public final void drawSecondaryFrame(Graphics g) {
        if (this.frameIndex < this.frameGroups.size()) {
            EntryGroup frame = (EntryGroup) this.frameGroups.elementAt(this.frameIndex);
            try {
                Vector vector = frame.parts;
                for (int i = 0; i < vector.size(); i++) {
                    PacketHeader entry = (PacketHeader) vector.elementAt(i);
                    ShortBox bitmap = this.regions[entry.mode];
                    SpriteEntry entry2 = SpriteManager.getEntry((short) this.resourceId);
                    if (!(entry2 == null || entry2.image == null)) {
                        int xPos = entry.xPos;
                        int width = bitmap.endX;
                        int height = bitmap.endY;
                        int x = bitmap.startX;
                        int y = bitmap.startY;
                        int gWidth = entry2.image.getWidth();
                        int gHeight = entry2.image.getHeight();
                        if (x > gWidth) {
                            x = 0;
                        }
                        if (y > gHeight) {
                            y = 0;
                        }
                        if (x + width > gWidth) {
                            width = gWidth - x;
                        }
                        if (y + height > gHeight) {
                            height = gHeight - y;
                        }
                        g.drawRegion(entry2.image, x, y, width, height, entry.flagD == 1 ? 2 : 0, xPos + 0, entry.yPos + 0, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the extras of an explicit group at origin x, y instead of the current frame; an index
     * past the end draws nothing.
     */
    public final void drawFrameGroup(Graphics g, int x, int y, int index, int flip) {
        if (index < this.frameGroups.size()) {
            EntryGroup frame = (EntryGroup) this.frameGroups.elementAt(index);
            try {
                Vector vector = frame.extras;
                for (int i = 0; i < vector.size(); i++) {
                    PacketHeader entry = (PacketHeader) vector.elementAt(i);
                    ShortBox bitmap = this.regions[entry.mode];
                    SpriteEntry entry2 = SpriteManager.getEntry((short) this.resourceId);
                    if (!(entry2 == null || entry2.image == null)) {
                        int xPos = entry.xPos;
                        int width = bitmap.endX;
                        int height = bitmap.endY;
                        int x2 = bitmap.startX;
                        int y2 = bitmap.startY;
                        int gWidth = entry2.image.getWidth();
                        int gHeight = entry2.image.getHeight();
                        if (x2 > gWidth) {
                            x2 = 0;
                        }
                        if (y2 > gHeight) {
                            y2 = 0;
                        }
                        if (x2 + width > gWidth) {
                            width = gWidth - x2;
                        }
                        if (y2 + height > gHeight) {
                            height = gHeight - y2;
                        }
                        int transform = entry.flagD == 1 ? 2 : 0;
                        // Flip 2 or 6 toggles the piece's mirror and reflects its offset about x:
                        // xPos 5 with width 10 becomes -15, so the piece that covered 5 to 15 now
                        // covers -15 to -5.
                        if (flip == 2 || flip == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }
                            xPos = -(xPos + width);
                        }
                        // Piece offsets are added to the caller's origin here.
                        g.drawRegion(entry2.image, x2, y2, width, height, transform, x + xPos, y + entry.yPos, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as drawFrameGroup, but for the parts list of the given group.
     */
    public final void drawSecondaryGroup(Graphics g, int x, int y, int index, int flip) {
        if (index < this.frameGroups.size()) {
            EntryGroup frame = (EntryGroup) this.frameGroups.elementAt(index);
            try {
                Vector parts = frame.parts;
                for (int i = 0; i < parts.size(); i++) {
                    PacketHeader entry = (PacketHeader) parts.elementAt(i);
                    ShortBox bitmap = this.regions[entry.mode];
                    SpriteEntry entry2 = SpriteManager.getEntry((short) this.resourceId);
                    if (!(entry2 == null || entry2.image == null)) {
                        int xPos = entry.xPos;
                        int width = bitmap.endX;
                        int height = bitmap.endY;
                        int x2 = bitmap.startX;
                        int y2 = bitmap.startY;
                        int gWidth = entry2.image.getWidth();
                        int gHeight = entry2.image.getHeight();
                        if (x2 > gWidth) {
                            x2 = 0;
                        }
                        if (y2 > gHeight) {
                            y2 = 0;
                        }
                        if (x2 + width > gWidth) {
                            width = gWidth - x2;
                        }
                        if (y2 + height > gHeight) {
                            height = gHeight - y2;
                        }
                        int transform = entry.flagD == 1 ? 2 : 0;
                        if (flip == 2 || flip == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }
                            xPos = -(xPos + width);
                        }
                        g.drawRegion(entry2.image, x2, y2, width, height, transform, x + xPos, y + entry.yPos, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the current group's extras shifted by x, y, with no flip option.
     */
    public final void drawFrameAt(Graphics g, int x, int y) {
        if (this.frameIndex < this.frameGroups.size()) {
            EntryGroup frame = (EntryGroup) this.frameGroups.elementAt(this.frameIndex);
            try {
                Object entry = null;
                Vector extras = frame.extras;
                for (int i = 0; i < extras.size(); i++) {
                    PacketHeader entry2 = (PacketHeader) extras.elementAt(i);
                    ShortBox bitmap = this.regions[entry2.mode];
                    SpriteEntry entry3 = SpriteManager.getEntry((short) this.resourceId);
                    if (!(entry3 == null || entry3.image == null)) {
                        int xPos = entry2.xPos;
                        int width = bitmap.endX;
                        int height = bitmap.endY;
                        int x2 = bitmap.startX;
                        int y2 = bitmap.startY;
                        int gWidth = entry3.image.getWidth();
                        int gHeight = entry3.image.getHeight();
                        if (x2 > gWidth) {
                            x2 = 0;
                        }
                        if (y2 > gHeight) {
                            y2 = 0;
                        }
                        if (x2 + width > gWidth) {
                            width = gWidth - x2;
                        }
                        if (y2 + height > gHeight) {
                            height = gHeight - y2;
                        }
                        g.drawRegion(entry3.image, x2, y2, width, height, entry2.flagD == 1 ? 2 : 0, x + xPos, y + entry2.yPos, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the current group's parts shifted by x, y, with no flip option.
     */
    public final void drawSecondaryFrameAt(Graphics g, int x, int y) {
        if (this.frameIndex < this.frameGroups.size()) {
            EntryGroup frame = (EntryGroup) this.frameGroups.elementAt(this.frameIndex);
            try {
                Vector parts = frame.parts;
                for (int i = 0; i < parts.size(); i++) {
                    PacketHeader entry = (PacketHeader) parts.elementAt(i);
                    ShortBox bitmap = this.regions[entry.mode];
                    SpriteEntry entry2 = SpriteManager.getEntry((short) this.resourceId);
                    if (!(entry2 == null || entry2.image == null)) {
                        int xPos = entry.xPos;
                        int width = bitmap.endX;
                        int height = bitmap.endY;
                        int x2 = bitmap.startX;
                        int y2 = bitmap.startY;
                        int gWidth = entry2.image.getWidth();
                        int gHeight = entry2.image.getHeight();
                        if (x2 > gWidth) {
                            x2 = 0;
                        }
                        if (y2 > gHeight) {
                            y2 = 0;
                        }
                        if (x2 + width > gWidth) {
                            width = gWidth - x2;
                        }
                        if (y2 + height > gHeight) {
                            height = gHeight - y2;
                        }
                        g.drawRegion(entry2.image, x2, y2, width, height, entry.flagD == 1 ? 2 : 0, x + xPos, y + entry.yPos, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void clears() {
    }

    /**
     * Replaces the cache with an empty table, so blobs put into it before a later call are lost.
     */
    public static void cinitclone() {
        cache = new Hashtable();
    }

    static {
        Static.regClass(283);
        cinitclone();
    }
}
