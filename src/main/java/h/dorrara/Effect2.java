/*
 * Plays a frame animation whose layout is read from a byte record in the shared static cache,
 * looked up by the page id written as a decimal string. Loading builds source rectangles, one
 * EntryGroup of DataRecords per frame and a playback sequence of frame numbers. update walks that
 * sequence in one of four modes chosen from the deadline. The draw methods then copy rectangles of
 * the page's sprite image from SpriteCache onto a Graphics, optionally mirrored. The cache must be
 * filled before an Effect2 is built, because loading happens only in the constructors.
 */
package h.dorrara;

import h.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Effect2 {

    /**
     * One EntryGroup per frame, in file order; loadData appends to it and never clears it.
     */
    public Vector frames = new Vector();

    /**
     * Source rectangles, indexed by a DataRecord's kind. The draw methods use left and top as the
     * source corner and right and bottom as the width and height.
     */
    private Rect[] regions;
    /**
     * Four extra byte arrays. loadData fills slots 0, 1 and 3 from the record, and slot 2 keeps
     * its one-byte placeholder.
     */
    private byte[][] frameData;
    /**
     * Playback order: each entry is an index into frames, and update copies it into currentFrame.
     */
    private byte[] frameIndices;

    private byte currentFrame;
    /**
     * Position within frameIndices, advanced once per update call.
     */
    private byte frameCounter;
    public boolean finished;
    private byte loopDelay;
    public int pageId;
    public long duration;
    public boolean looping;
    /**
     * 0 when built with the page id alone, 1 for deadline 0, 2 for any other deadline that is not
     * -1, and 3 for deadline -1. See update for what each mode does.
     */
    private byte mode;
    public static Hashtable cache;
    public byte priority;
    {
        // Gives every frameData slot a one-byte array, so a slot that loadData never fills is
        // still non-null.
        frameData = new byte[4][];
        frameData[0] = new byte[1];
        frameData[1] = new byte[1];
        frameData[2] = new byte[1];
        frameData[3] = new byte[1];
        pageId = 0;
        mode = 0;
    }
    private long lastDelayTime;
    public long deadline;

    static {
        Static.regClass(283);
        // Creates the cache when the class loads, so the constructors can look records up at once.
        cinitclone();
    }

    /**
     * Replaces the cache with an empty table, which drops every record stored so far.
     */
    public static void cinitclone() {
        cache = new Hashtable();
    }

    /**
     * The page id is cast to short before it is stored, but the cache is looked up with the full
     * int. If there is no cached record, nothing is loaded, and the draw methods and update then
     * have no data to work with.
     */
    public Effect2(int var_pageId, long var_deadline, boolean var_bln, boolean var_looping, boolean var_flipped, int var_id, byte var_priority) {
        this.deadline = var_deadline;
        this.pageId = (short) var_pageId;
        this.priority = var_priority;
        // A deadline of -1 means repeat forever (mode 3), 0 means play once (mode 1), and any
        // other value is treated as an end time in milliseconds compared with
        // System.currentTimeMillis (mode 2).
        if (var_deadline == -1L) {
            mode = 3;
        } else if (var_deadline == 0L) {
            mode = 1;
        } else {
            mode = 2;
        }
        this.looping = var_looping;
        DataRecord dr = (DataRecord) cache.get(Integer.valueOf(var_pageId).toString());
        if (dr != null) {
            loadData(dr.data);
        }
    }

    /**
     * Does the same as the longer constructor, but leaves looping and priority at their defaults.
     */
    public Effect2(int var_pageId, long var_deadline) {
        this.deadline = var_deadline;
        this.pageId = (short) var_pageId;
        if (var_deadline == -1L) {
            mode = 3;
        } else if (var_deadline == 0L) {
            mode = 1;
        } else {
            mode = 2;
        }
        DataRecord dr = (DataRecord) cache.get(Integer.valueOf(var_pageId).toString());
        if (dr != null) {
            loadData(dr.data);
        }
    }

    /**
     * Pause, in seconds, that mode 3 waits between repeats. A value of 0 or less repeats at once.
     */
    public final void setLoopDelay(byte var_loopDelay) {
        this.loopDelay = var_loopDelay;
    }

    /**
     * Leaves mode at 0, which update handles the same as play-once mode 1. The id is stored
     * without the short cast used by the other constructors.
     */
    public Effect2(int var_pageId) {
        this.pageId = var_pageId;
        DataRecord dr = (DataRecord) cache.get(Integer.valueOf(var_pageId).toString());
        if (dr != null) {
            loadData(dr.data);
        }
    }

    /**
     * Parses the record in this order: the rectangles, the frames with their records, the playback
     * sequence, one skipped byte, and then three length-prefixed byte arrays. If an exception
     * occurs, its trace is printed and the fields keep whatever was read before it.
     */
    private void loadData(byte[] var_data) {
        try {
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(var_data));
            // The region count is a signed byte, so the file can hold at most 127 regions. Each
            // region is five unsigned bytes.
            byte b = dis.readByte();
            this.regions = new Rect[b];
            for (int i = 0; i < b; i++) {
                this.regions[i] = new Rect(dis.readUnsignedByte(), dis.readUnsignedByte(), dis.readUnsignedByte(), dis.readUnsignedByte(), dis.readUnsignedByte());
            }
            // Frame count. Each frame starts with a byte giving how many records it holds.
            short s = dis.readShort();
            for (int i = 0; i < s; i++) {
                byte b1 = dis.readByte();
                Vector vector1 = new Vector();
                Vector vector2 = new Vector();
                for (int j = 0; j < b1; j++) {
                    DataRecord dr;
                    (dr = new DataRecord(dis.readShort(), dis.readShort(), dis.readByte())).active = dis.readByte();
                    dr.flags = dis.readByte();
                    // A record with flags 0 goes in one list, and any non-zero flags put it in the
                    // other. Both lists become this frame's EntryGroup.
                    if (dr.flags == 0) {
                        vector1.addElement(dr);
                    } else {
                        vector2.addElement(dr);
                    }
                }
                frames.addElement(new EntryGroup(vector1, vector2));
            }
            // The sequence length is an unsigned byte (0 to 255). Each entry is stored as a short
            // but narrowed to a byte, so frame numbers above 127 wrap to negative values.
            s = (short) dis.readUnsignedByte();
            this.frameIndices = new byte[s];
            for (int i = 0; i < s; i++) {
                this.frameIndices[i] = (byte) dis.readShort();
            }
            // Skips a single byte of the record, which this class never uses.
            dis.readByte();
            b = dis.readByte();
            this.frameData[0] = new byte[b];
            int j;
            for (j = 0; j < b; j++) {
                this.frameData[0][j] = dis.readByte();
            }
            b = dis.readByte();
            this.frameData[1] = new byte[b];
            for (j = 0; j < b; j++) {
                this.frameData[1][j] = dis.readByte();
            }
            b = dis.readByte();
            // Slot 3 is filled directly after slot 1, so slot 2 is never read from the data.
            this.frameData[3] = new byte[b];
            for (j = 0; j < b; j++) {
                this.frameData[3][j] = dis.readByte();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the secondary list of the frame at var_index, not currentFrame, offset to (var_x,
     * var_y). A var_flipped value of 2 or 6 mirrors the whole frame around var_x. An index beyond
     * the frame count draws nothing.
     */
    public final void drawFlipped(Graphics g, int var_x, int var_y, int var_index, int var_flipped) {
        if (var_index < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(var_index);
            try {
                Vector vector = entryGroup.secondary;
                for (int i = 0; i < vector.size(); i++) {
                    DataRecord dataRecord = (DataRecord) vector.elementAt(i);
                    Rect rect = this.regions[dataRecord.kind];
                    // Fetched for every record. If the page's image is not loaded, that record is
                    // skipped rather than drawn.
                    SpriteEntry spriteEntry = SpriteCache.getEntry((short) this.pageId);
                    if (spriteEntry != null && spriteEntry.image != null) {
                        int b3 = dataRecord.posX;
                        int destWidth = rect.right;
                        int destHeight = rect.bottom;
                        int sourceX = rect.left;
                        int sourceY = rect.top;
                        int sourceWidth = spriteEntry.image.getWidth();
                        int sourceHeight = spriteEntry.image.getHeight();
                        // A source corner beyond the image edge falls back to 0 on that axis. The
                        // width and height are then cut to fit. Example: with image width 64, left
                        // 50 and right 20, the width becomes 64 - 50 = 14.
                        if (sourceX > sourceWidth) {
                            sourceX = 0;
                        }
                        if (sourceY > sourceHeight) {
                            sourceY = 0;
                        }
                        if (sourceX + destWidth > sourceWidth) {
                            destWidth = sourceWidth - sourceX;
                        }
                        if (sourceY + destHeight > sourceHeight) {
                            destHeight = sourceHeight - sourceY;
                        }
                        // In MIDP, transform 2 is Sprite.TRANS_MIRROR, so records with active 1
                        // are drawn mirrored horizontally.
                        int transform = (dataRecord.active == 1) ? 2 : 0;
                        // Flipping swaps the mirroring and reflects the x offset around var_x.
                        // Example: posX 5 with width 14 gives -(5 + 14) = -19, so the piece covers
                        // var_x-19 to var_x-5 instead of var_x+5 to var_x+19.
                        if (var_flipped == 2 || var_flipped == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }
                            b3 = -(b3 + destWidth);
                        }
                        // Anchor 0 is treated as top-left, so the record's offset positions the
                        // top-left corner of the piece.
                        g.drawRegion(spriteEntry.image, sourceX, sourceY, destWidth, destHeight, transform, var_x + b3, var_y + dataRecord.posY, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the secondary list of the current frame, using each record's offset as an absolute
     * position with no base point and no flip.
     */
    public final void drawFrame(Graphics g) {
        if (this.currentFrame < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(this.currentFrame);
            try {
                Vector vector = entryGroup.secondary;
                for (int i = 0; i < vector.size(); i++) {
                    DataRecord dataRecord = (DataRecord) vector.elementAt(i);
                    Rect rect = this.regions[dataRecord.kind];
                    SpriteEntry spriteEntry = SpriteCache.getEntry((short) this.pageId);
                    if (spriteEntry != null && spriteEntry.image != null) {
                        short b3 = dataRecord.posX;
                        int destWidth = rect.right;
                        int destHeight = rect.bottom;
                        int sourceX = rect.left;
                        int sourceY = rect.top;
                        int sourceWidth = spriteEntry.image.getWidth();
                        int sourceHeight = spriteEntry.image.getHeight();
                        if (sourceX > sourceWidth) {
                            sourceX = 0;
                        }
                        if (sourceY > sourceHeight) {
                            sourceY = 0;
                        }
                        if (sourceX + destWidth > sourceWidth) {
                            destWidth = sourceWidth - sourceX;
                        }
                        if (sourceY + destHeight > sourceHeight) {
                            destHeight = sourceHeight - sourceY;
                        }
                        int transform = (dataRecord.active == 1) ? 2 : 0;
                        g.drawRegion(spriteEntry.image, sourceX, sourceY, destWidth, destHeight, transform, 0 + b3, 0 + dataRecord.posY, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the source list of the current frame at the records' absolute offsets, otherwise
     * working like drawFrame.
     */
    public final void drawSecondaryFrame(Graphics g) {
        if (this.currentFrame < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(this.currentFrame);
            try {
                Vector vector = entryGroup.source;
                for (int i = 0; i < vector.size(); i++) {
                    DataRecord dataRecord = (DataRecord) vector.elementAt(i);
                    Rect rect = this.regions[dataRecord.kind];
                    SpriteEntry spriteEntry = SpriteCache.getEntry((short) this.pageId);
                    if (spriteEntry != null && spriteEntry.image != null) {
                        short b3 = dataRecord.posX;
                        int destWidth = rect.right;
                        int destHeight = rect.bottom;
                        int sourceX = rect.left;
                        int sourceY = rect.top;
                        int sourceWidth = spriteEntry.image.getWidth();
                        int sourceHeight = spriteEntry.image.getHeight();
                        if (sourceX > sourceWidth) {
                            sourceX = 0;
                        }
                        if (sourceY > sourceHeight) {
                            sourceY = 0;
                        }
                        if (sourceX + destWidth > sourceWidth) {
                            destWidth = sourceWidth - sourceX;
                        }
                        if (sourceY + destHeight > sourceHeight) {
                            destHeight = sourceHeight - sourceY;
                        }
                        int transform = (dataRecord.active == 1) ? 2 : 0;
                        g.drawRegion(spriteEntry.image, sourceX, sourceY, destWidth, destHeight, transform, 0 + b3, 0 + dataRecord.posY, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the source list of a chosen frame, with the same offset, clamping and flip rules as
     * drawFlipped.
     */
    public final void drawSecondaryFlipped(Graphics g, int var_x, int var_y, int var_index, int var_flipped) {
        if (var_index < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(var_index);
            try {
                Vector vector = entryGroup.source;
                for (int i = 0; i < vector.size(); i++) {
                    DataRecord dataRecord = (DataRecord) vector.elementAt(i);
                    Rect rect = this.regions[dataRecord.kind];
                    SpriteEntry spriteEntry = SpriteCache.getEntry((short) this.pageId);
                    if (spriteEntry != null && spriteEntry.image != null) {
                        int b3 = dataRecord.posX;
                        int destWidth = rect.right;
                        int destHeight = rect.bottom;
                        int sourceX = rect.left;
                        int sourceY = rect.top;
                        int sourceWidth = spriteEntry.image.getWidth();
                        int sourceHeight = spriteEntry.image.getHeight();
                        if (sourceX > sourceWidth) {
                            sourceX = 0;
                        }
                        if (sourceY > sourceHeight) {
                            sourceY = 0;
                        }
                        if (sourceX + destWidth > sourceWidth) {
                            destWidth = sourceWidth - sourceX;
                        }
                        if (sourceY + destHeight > sourceHeight) {
                            destHeight = sourceHeight - sourceY;
                        }
                        int transform = (dataRecord.active == 1) ? 2 : 0;
                        if (var_flipped == 2 || var_flipped == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }
                            b3 = -(b3 + destWidth);
                        }
                        g.drawRegion(spriteEntry.image, sourceX, sourceY, destWidth, destHeight, transform, var_x + b3, var_y + dataRecord.posY, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the secondary list of the current frame relative to (var_x, var_y), with mirroring
     * only from each record's active byte.
     */
    public final void drawFrameAt(Graphics g, int var_x, int var_y) {
        if (this.currentFrame < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(this.currentFrame);
            try {
                Object entryGroup2 = null;
                Vector vector = entryGroup.secondary;
                for (int i = 0; i < vector.size(); i++) {
                    DataRecord dataRecord = (DataRecord) vector.elementAt(i);
                    Rect rect = this.regions[dataRecord.kind];
                    SpriteEntry spriteEntry = SpriteCache.getEntry((short) this.pageId);
                    if (spriteEntry != null && spriteEntry.image != null) {
                        short b3 = dataRecord.posX;
                        int destWidth = rect.right;
                        int destHeight = rect.bottom;
                        int sourceX = rect.left;
                        int sourceY = rect.top;
                        int sourceWidth = spriteEntry.image.getWidth();
                        int sourceHeight = spriteEntry.image.getHeight();
                        if (sourceX > sourceWidth) {
                            sourceX = 0;
                        }
                        if (sourceY > sourceHeight) {
                            sourceY = 0;
                        }
                        if (sourceX + destWidth > sourceWidth) {
                            destWidth = sourceWidth - sourceX;
                        }
                        if (sourceY + destHeight > sourceHeight) {
                            destHeight = sourceHeight - sourceY;
                        }
                        g.drawRegion(spriteEntry.image, sourceX, sourceY, destWidth, destHeight, (dataRecord.active == 1) ? 2 : 0, var_x + b3, var_y + dataRecord.posY, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the source list of the current frame relative to (var_x, var_y), with no flip option.
     */
    public final void drawSecondaryFrameAt(Graphics g, int var_x, int var_y) {
        if (this.currentFrame < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(this.currentFrame);
            try {
                Vector vector = entryGroup.source;
                for (int i = 0; i < vector.size(); i++) {
                    DataRecord dataRecord = (DataRecord) vector.elementAt(i);
                    Rect rect = this.regions[dataRecord.kind];
                    SpriteEntry spriteEntry = SpriteCache.getEntry((short) this.pageId);
                    if (spriteEntry != null && spriteEntry.image != null) {
                        short b3 = dataRecord.posX;
                        int destWidth = rect.right;
                        int destHeight = rect.bottom;
                        int sourceX = rect.left;
                        int sourceY = rect.top;
                        int sourceWidth = spriteEntry.image.getWidth();
                        int sourceHeight = spriteEntry.image.getHeight();
                        if (sourceX > sourceWidth) {
                            sourceX = 0;
                        }
                        if (sourceY > sourceHeight) {
                            sourceY = 0;
                        }
                        if (sourceX + destWidth > sourceWidth) {
                            destWidth = sourceWidth - sourceX;
                        }
                        if (sourceY + destHeight > sourceHeight) {
                            destHeight = sourceHeight - sourceY;
                        }
                        g.drawRegion(spriteEntry.image, sourceX, sourceY, destWidth, destHeight, (dataRecord.active == 1) ? 2 : 0, var_x + b3, var_y + dataRecord.posY, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Advances the animation by one step per call. If frameIndices was never loaded, the resulting
     * exception is caught and ignored, and currentFrame stays as it was.
     */
    public final void update() {
        try {
            switch (this.mode) {
                // Play-once modes. With a 3-entry sequence, calls 1 and 2 show entries 1 and 2.
                // Call 3 reaches 3, resets the counter to 0 and sets finished, without showing a
                // new frame.
                case 0:
                case 1:
                    this.frameCounter += 1;
                    if (this.frameCounter < this.frameIndices.length) {
                        this.currentFrame = this.frameIndices[this.frameCounter];
                    }
                    if (this.frameCounter >= this.frameIndices.length) {
                        this.frameCounter = 0;
                        this.finished = true;
                    }
                    break;
                // Cycles through the sequence with wraparound until the deadline passes. After
                // that, finished becomes true, but the frames keep cycling.
                case 2:
                    this.frameCounter += 1;
                    if (this.frameCounter > this.frameIndices.length - 1) {
                        this.frameCounter = 0;
                    }
                    if (this.frameCounter < this.frameIndices.length) {
                        this.currentFrame = this.frameIndices[this.frameCounter];
                    }
                    if (this.deadline - System.currentTimeMillis() < 0L) {
                        this.finished = true;
                    }
                    break;
                // Endless mode. The counter is reset only once it goes past the sequence length,
                // so every repeat includes one call with no frame change. When a loop delay is
                // set, the reset waits until loopDelay seconds have passed since the previous
                // reset.
                case 3:
                    this.frameCounter += 1;
                    if (this.frameCounter < this.frameIndices.length) {
                        this.currentFrame = this.frameIndices[this.frameCounter];
                    }
                    if (this.frameCounter > this.frameIndices.length) {
                        if (this.loopDelay > 0) {
                            // lastDelayTime starts at 0, so the first repeat is not delayed. Later
                            // repeats measure from the previous reset.
                            if (System.currentTimeMillis() - this.lastDelayTime > this.loopDelay * 1000) {
                                this.frameCounter = 0;
                                this.lastDelayTime = System.currentTimeMillis();
                            }
                        } else {
                            this.frameCounter = 0;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns indexes 0 to 5 unchanged, and 0 for any other value because the default label falls
     * into case 0.
     */
    private static int mapIndex(int var_index) {
        switch (var_index) {
            default:
            case 0:
                return 0;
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
        }
    }

    public static void clears(){
        
    }

}
