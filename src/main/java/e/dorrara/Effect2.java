/*
 * Parses a packed binary payload, fetched from the shared cache by resource id, into source
 * rectangles, frame groups, a frame-index sequence and byte tables, then steps through and draws
 * those frames. A constructor picks a playback mode from its timeout and calls loadData. advance
 * moves step along the sequence and updates frameIndex and finished according to the mode. The
 * draw methods look up the sprite image for id and blit each entry's rectangle with drawRegion,
 * optionally mirrored. Payloads must be in cache before construction, because only the
 * constructors read it; an effect built without one has no groups, so every draw call returns
 * without drawing.
 */
package e.dorrara;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Represents an animated visual effect composed of a sequence of frames.
 * <p>
 * Each entry in {@link #groups} represents the sprite assembly drawn at a
 * particular animation step. Frame data is loaded from a packed binary payload
 * stored in {@link #cache}.
 * </p>
 */
public final class Effect2 {

    static {

        Static.regClass(283);

        // cinitclone creates cache here, before any constructor can read it; if cache were still
        // null, the constructors' cache.get call would throw NullPointerException.
        cinitclone();
    }

    /**
     * Paint-command groups; each element is an {@link EntryGroup} representing
     * one frame of the animation's numbered sequence.
     */
    public Vector groups = new Vector();

    /**
     * Lookup table from compressed region index to explicit pixel coordinates.
     */
    private ShortRect[] rects;

    /**
     * Extra byte tables read from the packed frame data.
     */
    private byte[][] frameData;

    /**
     * Frame index sequence: {@code sequence[step]} -> frame to render next.
     */
    private byte[] sequence;

    /**
     * Index of the group drawn for the current step.
     */
    private byte frameIndex;

    /**
     * Current position in the animation sequence.
     */
    private byte step;

    /**
     * Set to true when the animation has completed.
     */
    public boolean finished;

    /**
     * Pause in seconds between passes, used only in mode 3 and set through setDelay; as a byte it
     * reaches at most 127 seconds, and 0 or a negative value means the loop restarts at once.
     */
    private byte delaySeconds;

    /**
     * Sprite resource id used to look up the image and the cached payload.
     */
    public int id;

    public long startTime;

    public boolean reversed;

    /**
     * Playback mode read by advance: 0 (left by the one-argument constructor) and 1 play once, 2
     * cycles until timeout, and 3 loops forever with an optional delay.
     */
    private byte mode;

    /**
     * Payloads shared by all instances, keyed by the decimal string of a resource id (id 42 uses
     * key "42"); each value is a Packet whose payload field is handed to loadData.
     */
    public static Hashtable cache;

    /**
     * Identifier code passed to the full constructor.
     */
    public byte kind;

    /**
     * Time in ms of the last delayed restart in mode 3; it starts at 0, so the first end of a pass
     * restarts at once and only later passes wait delaySeconds.
     */
    private long lastTick;

    /**
     * End time in milliseconds for mode-2 animations.
     */
    public long timeout;

    /**
     * Replaces cache with an empty table, dropping every stored payload; effects already built
     * keep the data they parsed.
     */
    public static void cinitclone() {

        cache = new Hashtable();

    }

    /**
     * timeout selects the mode and, in mode 2, is an absolute end time compared with
     * System.currentTimeMillis, not a duration; kind and reversed are stored as given.
     */
    public Effect2(int resourceId, long timeout, boolean flag, boolean reversed, boolean secondFlag, int extra, byte kind) {

        new Vector();

        // Four one-byte placeholder tables; loadData replaces indexes 0, 1 and 3, so index 2 stays
        // a single zero byte.
        byte[][] tables = new byte[4][];
        tables[0] = new byte[1];
        tables[1] = new byte[1];
        tables[2] = new byte[1];
        tables[3] = new byte[1];
        this.frameData = tables;

        this.id = 0;

        this.mode = 0;

        this.timeout = timeout;

        // The short cast keeps only the low 16 bits, so an id of 70000 is stored as 4464; the draw
        // methods cast id to short again for the sprite lookup.
        this.id = (short) resourceId;

        this.kind = kind;

        // -1 loops with an optional delay, 0 plays once, anything else plays until the end time
        if (timeout == -1L) {
            this.mode = 3;
        } else if (timeout == 0L) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }

        this.reversed = reversed;

        Packet packet;
        // Only a cache hit fills rects, groups and sequence; on a miss rects and sequence stay
        // null and groups stays empty.
        if ((packet = (Packet) cache.get(new StringBuffer(String.valueOf(resourceId)).toString())) != null) {
            this.loadData(packet.payload);
        }
    }

    /**
     * Same steps as the full constructor, except that kind stays 0 and reversed stays false.
     */
    public Effect2(int resourceId, long timeout) {

        new Vector();

        byte[][] tables = new byte[4][];
        tables[0] = new byte[1];
        tables[1] = new byte[1];
        tables[2] = new byte[1];
        tables[3] = new byte[1];
        this.frameData = tables;

        this.id = 0;

        this.mode = 0;

        this.timeout = timeout;

        this.id = (short) resourceId;

        if (timeout == -1L) {
            this.mode = 3;
        } else if (timeout == 0L) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }

        Packet packet;
        if ((packet = (Packet) cache.get(new StringBuffer(String.valueOf(resourceId)).toString())) != null) {
            this.loadData(packet.payload);
        }
    }

    /**
     * Read only in mode 3, where it sets how long advance waits after a full pass before
     * restarting.
     */
    public final void setDelay(byte delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    /**
     * Leaves timeout and mode at 0, and advance treats mode 0 like mode 1 (play once); the id is
     * stored without the short cast, but every sprite lookup casts it.
     */
    public Effect2(int resourceId) {

        new Vector();

        byte[][] tables = new byte[4][];
        tables[0] = new byte[1];
        tables[1] = new byte[1];
        tables[2] = new byte[1];
        tables[3] = new byte[1];
        this.frameData = tables;

        this.id = 0;

        this.mode = 0;

        this.id = resourceId;

        Packet packet;
        if ((packet = (Packet) cache.get(new StringBuffer(String.valueOf(resourceId)).toString())) != null) {
            this.loadData(packet.payload);
        }
    }

    /**
     * Reads in order: a signed byte count of rectangles of five unsigned bytes each; a short count
     * of groups, each with a signed byte entry count and entries of short, short, byte, kind and
     * status; an unsigned byte sequence length with one short per step; one skipped byte; then
     * three byte tables, each prefixed by a signed byte length.
     */
    private void loadData(byte[] payload) {
        try {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(payload));
            // Read as a signed byte, so there are at most 127 rectangles; a negative count throws
            // NegativeArraySizeException, which the catch reports, and parsing stops.
            int count = stream.readByte();
            this.rects = new ShortRect[count];

            int index = 0;
            while (index < count) {
                this.rects[index] = new ShortRect(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(),
                        stream.readUnsignedByte());
                ++index;
            }

            short total = stream.readShort();
            index = 0;
            while (index < total) {
                int entryCount = stream.readByte();
                Vector firstLayer = new Vector();
                Vector secondLayer = new Vector();
                int entryIndex = 0;
                while (entryIndex < entryCount) {
                    Packet entry;
                    (entry = new Packet(stream.readShort(), stream.readShort(), stream.readByte())).kind = stream.readByte();
                    entry.status = stream.readByte();
                    // Status 0 puts the entry in the list passed first to EntryGroup; any other
                    // status puts it in the second list.
                    if (entry.status == 0) {
                        firstLayer.addElement(entry);
                    } else {
                        secondLayer.addElement(entry);
                    }
                    ++entryIndex;
                }

                this.groups.addElement(new EntryGroup(firstLayer, secondLayer));
                ++index;
            }

            // The sequence length is unsigned, from 0 to 255; each step is read as a short and
            // narrowed to a byte, so 300 becomes 44.
            total = (short) stream.readUnsignedByte();
            this.sequence = new byte[total];
            index = 0;
            while (index < total) {
                this.sequence[index] = (byte) stream.readShort();
                ++index;
            }

            // Read and discarded so that the stream is positioned at the first byte table.
            stream.readByte();

            count = stream.readByte();
            this.frameData[0] = new byte[count];
            index = 0;
            while (index < count) {
                this.frameData[0][index] = stream.readByte();
                ++index;
            }

            count = stream.readByte();
            this.frameData[1] = new byte[count];
            index = 0;
            while (index < count) {
                this.frameData[1][index] = stream.readByte();
                ++index;
            }

            // The third table goes to index 3.
            count = stream.readByte();
            this.frameData[3] = new byte[count];

            index = 0;
            while (index < count) {
                this.frameData[3][index] = stream.readByte();
                ++index;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 to 5 unchanged, and returns 0 for any other value, including 0 and negatives.
     */
    private static int mapIndex(int value) {
        switch (value) {
            case 5:
                return 5;
            case 4:
                return 4;
            case 3:
                return 3;
            case 2:
                return 2;
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Draws the first layer of the given group at an offset; directions 2 and 6
     * draw it mirrored.
     */
    public final void drawGroup(Graphics graphics, int x, int y, int groupIndex, int direction) {

        // An out-of-range groupIndex draws nothing; the caller picks the group, so frameIndex
        // plays no part here.
        if (groupIndex < this.groups.size()) {
            EntryGroup group = (EntryGroup) this.groups.elementAt(groupIndex);
            try {
                Vector entries = group.extras;

                int index = 0;
                while (index < entries.size()) {
                    Packet entry = (Packet) entries.elementAt(index);
                    // entry.type picks the source rectangle; an index past rects, or rects still
                    // null, throws, and the catch then skips the rest of this group.
                    ShortRect rect = this.rects[entry.type];
                    SpriteEntry sprite;
                    // The image is looked up again for every entry; if the store has no entry or
                    // no image, that entry is skipped without drawing.
                    if ((sprite = SpriteStore.getEntry((short) this.id)) != null && sprite.image != null) {
                        int offsetX = entry.x;
                        // right and bottom serve as the region's width and height, while left and
                        // top give its source corner.
                        int regionWidth = rect.right;
                        int regionHeight = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        int imageWidth = sprite.image.getWidth();
                        int imageHeight = sprite.image.getHeight();
                        // A corner past the image edge falls back to 0, and the size is then cut
                        // to fit: on a 64-pixel-wide image, srcX 50 with width 20 draws 14
                        // columns.
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }

                        if (srcY > imageHeight) {
                            srcY = 0;
                        }

                        if (srcX + regionWidth > imageWidth) {
                            regionWidth = imageWidth - srcX;
                        }

                        if (srcY + regionHeight > imageHeight) {
                            regionHeight = imageHeight - srcY;
                        }

                        // In drawRegion, transform 2 is Sprite.TRANS_MIRROR and 0 is TRANS_NONE,
                        // so kind 1 draws the entry mirrored.
                        int transform = entry.kind == 1 ? 2 : 0;
                        // Directions 2 and 6 toggle the mirror and reflect the offset around x:
                        // offset 5 with width 10 becomes -15, so the region covers x-15 to x-5
                        // instead of x+5 to x+15.
                        if (direction == 2 || direction == 6) {
                            transform = transform == 2 ? 0 : 2;
                            offsetX = -(offsetX + regionWidth);
                        }

                        // Graphics treats anchor 0 as TOP|LEFT, so x plus the offset places the
                        // region's top-left corner.
                        graphics.drawRegion(sprite.image, srcX, srcY, regionWidth, regionHeight, transform, x + offsetX, y + entry.y, 0);
                    }

                    ++index;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws group.extras for the group at frameIndex, the frame chosen by advance, at the entry
     * offsets relative to the Graphics origin; there is no direction mirroring, and clamping works
     * as in drawGroup.
     */
    public final void drawCurrent(Graphics graphics) {
        if (this.frameIndex < this.groups.size()) {

            EntryGroup group = (EntryGroup) this.groups.elementAt(this.frameIndex);

            try {
                Vector entries = group.extras;

                int index = 0;
                while (index < entries.size()) {
                    Packet entry = (Packet) entries.elementAt(index);
                    ShortRect rect = this.rects[entry.type];
                    SpriteEntry sprite;
                    if ((sprite = SpriteStore.getEntry((short) this.id)) != null && sprite.image != null) {
                        int offsetX = entry.x;
                        int regionWidth = rect.right;
                        int regionHeight = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        int imageWidth = sprite.image.getWidth();
                        int imageHeight = sprite.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }

                        if (srcY > imageHeight) {
                            srcY = 0;
                        }

                        if (srcX + regionWidth > imageWidth) {
                            regionWidth = imageWidth - srcX;
                        }

                        if (srcY + regionHeight > imageHeight) {
                            regionHeight = imageHeight - srcY;
                        }

                        int transform = entry.kind == 1 ? 2 : 0;
                        graphics.drawRegion(sprite.image, srcX, srcY, regionWidth, regionHeight, transform, offsetX + 0, 0 + entry.y, 0);
                    }

                    ++index;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as drawCurrent, but it walks group.allItems, the list that drawSecondaryGroup also
     * uses.
     */
    public final void drawSecondary(Graphics graphics) {
        if (this.frameIndex < this.groups.size()) {

            EntryGroup group = (EntryGroup) this.groups.elementAt(this.frameIndex);

            try {
                Vector entries = group.allItems;

                int index = 0;
                while (index < entries.size()) {
                    Packet entry = (Packet) entries.elementAt(index);
                    ShortRect rect = this.rects[entry.type];
                    SpriteEntry sprite;
                    if ((sprite = SpriteStore.getEntry((short) this.id)) != null && sprite.image != null) {
                        int regionWidth = rect.right;
                        int regionHeight = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        int imageWidth = sprite.image.getWidth();
                        int imageHeight = sprite.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }

                        if (srcY > imageHeight) {
                            srcY = 0;
                        }

                        if (srcX + regionWidth > imageWidth) {
                            regionWidth = imageWidth - srcX;
                        }

                        if (srcY + regionHeight > imageHeight) {
                            regionHeight = imageHeight - srcY;
                        }

                        int transform = entry.kind == 1 ? 2 : 0;
                        graphics.drawRegion(sprite.image, srcX, srcY, regionWidth, regionHeight, transform, entry.x + 0, 0 + entry.y, 0);
                    }

                    ++index;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counterpart of drawGroup for group.allItems, with the same clamping and the same mirroring
     * for directions 2 and 6.
     */
    public final void drawSecondaryGroup(Graphics graphics, int x, int y, int groupIndex, int direction) {
        if (groupIndex < this.groups.size()) {
            EntryGroup group = (EntryGroup) this.groups.elementAt(groupIndex);
            try {
                Vector entries = group.allItems;

                int index = 0;
                while (index < entries.size()) {
                    Packet entry = (Packet) entries.elementAt(index);
                    ShortRect rect = this.rects[entry.type];
                    SpriteEntry sprite;
                    if ((sprite = SpriteStore.getEntry((short) this.id)) != null && sprite.image != null) {
                        int offsetX = entry.x;
                        int regionWidth = rect.right;
                        int regionHeight = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        int imageWidth = sprite.image.getWidth();
                        int imageHeight = sprite.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }

                        if (srcY > imageHeight) {
                            srcY = 0;
                        }

                        if (srcX + regionWidth > imageWidth) {
                            regionWidth = imageWidth - srcX;
                        }

                        if (srcY + regionHeight > imageHeight) {
                            regionHeight = imageHeight - srcY;
                        }

                        int transform = entry.kind == 1 ? 2 : 0;
                        if (direction == 2 || direction == 6) {
                            transform = transform == 2 ? 0 : 2;
                            offsetX = -(offsetX + regionWidth);
                        }

                        graphics.drawRegion(sprite.image, srcX, srcY, regionWidth, regionHeight, transform, x + offsetX, y + entry.y, 0);
                    }

                    ++index;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like drawCurrent, but every entry is shifted by x and y; direction mirroring is not applied.
     */
    public final void drawCurrentAt(Graphics graphics, int x, int y) {
        if (this.frameIndex < this.groups.size()) {
            EntryGroup group = (EntryGroup) this.groups.elementAt(this.frameIndex);
            try {
                Object marker = null;
                Vector entries = group.extras;

                int index = 0;
                while (index < entries.size()) {
                    Packet entry = (Packet) entries.elementAt(index);
                    ShortRect rect = this.rects[entry.type];
                    SpriteEntry sprite;
                    if ((sprite = SpriteStore.getEntry((short) this.id)) != null && sprite.image != null) {
                        int offsetX = entry.x;
                        int regionWidth = rect.right;
                        int regionHeight = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        int imageWidth = sprite.image.getWidth();
                        int imageHeight = sprite.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }

                        if (srcY > imageHeight) {
                            srcY = 0;
                        }

                        if (srcX + regionWidth > imageWidth) {
                            regionWidth = imageWidth - srcX;
                        }

                        if (srcY + regionHeight > imageHeight) {
                            regionHeight = imageHeight - srcY;
                        }

                        int transform = entry.kind == 1 ? 2 : 0;
                        graphics.drawRegion(sprite.image, srcX, srcY, regionWidth, regionHeight, transform, x + offsetX, y + entry.y, 0);
                    }

                    ++index;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like drawSecondary, but every entry is shifted by x and y.
     */
    public final void drawSecondaryAt(Graphics graphics, int x, int y) {
        if (this.frameIndex < this.groups.size()) {

            EntryGroup group = (EntryGroup) this.groups.elementAt(this.frameIndex);

            try {
                Vector entries = group.allItems;

                int index = 0;
                while (index < entries.size()) {
                    Packet entry = (Packet) entries.elementAt(index);
                    ShortRect rect = this.rects[entry.type];
                    SpriteEntry sprite;
                    if ((sprite = SpriteStore.getEntry((short) this.id)) != null && sprite.image != null) {
                        int regionWidth = rect.right;
                        int regionHeight = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        int imageWidth = sprite.image.getWidth();
                        int imageHeight = sprite.image.getHeight();
                        if (srcX > imageWidth) {
                            srcX = 0;
                        }

                        if (srcY > imageHeight) {
                            srcY = 0;
                        }

                        if (srcX + regionWidth > imageWidth) {
                            regionWidth = imageWidth - srcX;
                        }

                        if (srcY + regionHeight > imageHeight) {
                            regionHeight = imageHeight - srcY;
                        }

                        int transform = entry.kind == 1 ? 2 : 0;
                        graphics.drawRegion(sprite.image, srcX, srcY, regionWidth, regionHeight, transform, x + entry.x, y + entry.y, 0);
                    }

                    ++index;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Increments step before reading sequence[step] into frameIndex, so the first call shows
     * sequence[1]; until then frameIndex is 0, which selects group 0.
     */
    public final void advance() {
        try {
            // All exceptions are swallowed, so with no payload (sequence null) a call only
            // increments step and changes nothing else.
            switch (this.mode) {
                case 0:
                // With a 3-step sequence, the first two calls show sequence[1] and sequence[2];
                // the third finds step 3, sets finished and resets step to 0, while frameIndex
                // keeps sequence[2].
                case 1: {
                    ++this.step;
                    if (this.step < this.sequence.length) {
                        this.frameIndex = this.sequence[this.step];
                    }

                    if (this.step >= this.sequence.length) {
                        this.step = 0;
                        this.finished = true;
                    }
                    break;
                }
                // After the last step it wraps to 0, so frames keep cycling; finished is set once
                // System.currentTimeMillis passes timeout, and frames still change if advance
                // keeps being called.
                case 2: {
                    ++this.step;
                    if (this.step > this.sequence.length - 1) {
                        this.step = 0;
                    }

                    if (this.step < this.sequence.length) {
                        this.frameIndex = this.sequence[this.step];
                    }

                    if (this.timeout - System.currentTimeMillis() < 0L) {
                        this.finished = true;
                    }
                    break;
                }
                // Never sets finished; at step equal to sequence.length the frame is held for one
                // call, and past it the loop restarts, at once if delaySeconds is 0 or less,
                // otherwise once more than delaySeconds*1000 ms have passed since lastTick, with
                // step still incrementing on each waiting call.
                case 3: {
                    ++this.step;
                    if (this.step < this.sequence.length) {
                        this.frameIndex = this.sequence[this.step];
                    }

                    if (this.step <= this.sequence.length) {
                        break;
                    }

                    if (this.delaySeconds > 0) {
                        if (System.currentTimeMillis() - this.lastTick > this.delaySeconds * 1000) {
                            this.step = 0;
                            this.lastTick = System.currentTimeMillis();
                        }

                        break;
                    }

                    this.step = 0;
                }
            }
        } catch (Exception e) {
        }
    }

    public static void clears() {

    }

}
