/*
 * Frame data is taken from the shared dataCache by sprite id when an instance is built. loadData
 * parses it into a rectangle table, a list of part groups and a frame sequence. update then steps
 * through the sequence according to the mode chosen from endTime. Each render method draws one
 * group's parts as regions of the sprite image fetched from SpriteCache, using either the current
 * frame or a caller-chosen one, and either the primary or the secondary part list. dataCache must
 * be filled before construction; otherwise nothing is parsed and the effect has no groups to draw.
 */
package d.dorrara;

import d.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// Animated effect built from a binary frame description looked up by sprite id.
public final class Effect2 {
    /**
     * Shared by all instances and keyed by the sprite id as a decimal string; each value carries
     * the encoded frame description in its payload, and cinitclone replaces the table with a new
     * empty one.
     */
    public static Hashtable dataCache;
    /**
     * One EntryGroup per group, in the order the groups appear in the data; the render methods
     * index it with a frame number.
     */
    public Vector groups;
    /**
     * Play mode read by update: 0 and 1 play the sequence once, 2 cycles until endTime, and 3
     * loops, optionally pausing between loops.
     */
    private byte mode;
    public byte kind;
    /**
     * Group indices in play order, each read as a short and narrowed to a byte.
     */
    private byte[] frameSequence;
    /**
     * Source rectangles in the sprite image, indexed by a part's type.
     */
    private ShortRect[] rects;
    /**
     * Position in frameSequence; it starts at 0 and update increments it before reading, so the
     * first step shows entry 1, not entry 0.
     */
    private byte frameIndex;
    /**
     * Index into groups used by render, renderOverlay, triggerAction and renderOverlayAt; it
     * starts at 0, so group 0 is shown until the first update.
     */
    private byte currentFrame;
    /**
     * In mode 3, the minimum number of seconds between restarts of the sequence; 0 restarts
     * immediately.
     */
    private byte loopLimit;
    /**
     * When mode 3 last restarted; because it starts at 0, the first restart never waits.
     */
    private long lastLoopTime;
    /**
     * Set by update when a play-once sequence ends or when mode 2 passes endTime; nothing in this
     * class clears it.
     */
    public boolean finished;
    public boolean looping;
    public int spriteId;
    public long timer;
    /**
     * -1 selects mode 3 and 0 selects mode 1; any other value is an absolute time in milliseconds,
     * compared with System.currentTimeMillis in mode 2.
     */
    public long endTime;
    /**
     * loadData replaces tables 0, 1 and 3; slot 2 keeps its one-byte placeholder.
     */
    private byte[][] extraTables;

    /**
     * Leaves mode at 0, which update treats like mode 1, and does not narrow spriteId to a short
     * as the other constructors do.
     */
    public Effect2(int spriteId) {
        this.groups = new Vector();
        this.spriteId = 0;
        this.mode = 0;
        this.extraTables = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
        this.spriteId = spriteId;
        // With no cached entry for the id, loadData is skipped and groups stays empty, so the
        // render calls draw nothing and update fails silently on the missing sequence.
        Message2 message2 = (Message2) dataCache.get(spriteId + "");
        if (message2 != null) {
            loadData(message2.payload);
        }
    }

    public Effect2(int spriteId, long endTime) {
        this.groups = new Vector();
        this.spriteId = 0;
        this.mode = 0;
        this.extraTables = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
        this.endTime = endTime;
        this.spriteId = (short) spriteId;
        // Example: endTime -1 gives looping mode 3, 0 gives play-once mode 1, and a value such as
        // the current time plus 2000 gives mode 2, which cycles frames for about two seconds.
        if (endTime == -1) {
            this.mode = 3;
        } else if (endTime == 0) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
        Message2 message2 = (Message2) dataCache.get(spriteId + "");
        if (message2 != null) {
            loadData(message2.payload);
        }
    }

    /**
     * Sets the mode from endTime exactly as the two-argument form does, and also stores kind and
     * looping.
     */
    public Effect2(int spriteId, long endTime, boolean flag, boolean looping, boolean advanced, int speed, byte kind) {
        this.groups = new Vector();
        this.spriteId = 0;
        this.mode = 0;
        this.extraTables = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
        this.endTime = endTime;
        this.spriteId = (short) spriteId;
        this.kind = kind;
        if (endTime == -1) {
            this.mode = 3;
        } else if (endTime == 0) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
        this.looping = looping;
        Message2 message2 = (Message2) dataCache.get(spriteId + "");
        if (message2 != null) {
            loadData(message2.payload);
        }
    }

    /**
     * Only mode 3 reads this value, as the number of seconds to wait before restarting.
     */
    public final void setLoopLimit(byte loopLimit) {
        this.loopLimit = loopLimit;
    }

    /**
     * Reads, in order: a byte count of rectangles, each of five unsigned bytes; a short count of
     * groups, each a byte part count followed by parts of short, short and byte, then count and
     * subtype bytes; an unsigned-byte frame count with each frame stored as a short; one skipped
     * byte; and three byte tables, each prefixed by its count. Any read error is printed, and
     * whatever was loaded so far is kept.
     */
    private void loadData(byte[] data) {
        try {
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            byte readByte = dataInputStream.readByte();
            // The count is a signed byte, so at most 127 rectangles fit; a negative count throws
            // and ends loading here.
            this.rects = new ShortRect[readByte];
            for (int index = 0; index < readByte; index++) {
                this.rects[index] = new ShortRect(dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte());
            }
            short readShort = dataInputStream.readShort();
            for (int groupIndex = 0; groupIndex < readShort; groupIndex++) {
                byte readByte2 = dataInputStream.readByte();
                Vector vector = new Vector();
                Vector vector2 = new Vector();
                for (int partIndex = 0; partIndex < readByte2; partIndex++) {
                    Message2 message2 = new Message2(dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte());
                    message2.count = dataInputStream.readByte();
                    message2.subtype = dataInputStream.readByte();
                    // Subtype 0 parts go into the first list handed to EntryGroup, and every other
                    // subtype goes into the second.
                    if (message2.subtype == 0) {
                        vector.addElement(message2);
                    } else {
                        vector2.addElement(message2);
                    }
                }
                this.groups.addElement(new EntryGroup(vector, vector2));
            }
            // Read unsigned, so the sequence can hold up to 255 frames.
            short readUnsignedByte = (short) dataInputStream.readUnsignedByte();
            this.frameSequence = new byte[readUnsignedByte];
            for (int index = 0; index < readUnsignedByte; index++) {
                // Each entry is stored as a short in the data, but only the low byte is kept, so
                // group indices above 127 become negative.
                this.frameSequence[index] = (byte) dataInputStream.readShort();
            }
            // This byte is read only to advance the stream past it.
            dataInputStream.readByte();
            byte readByte3 = dataInputStream.readByte();
            this.extraTables[0] = new byte[readByte3];
            for (int index = 0; index < readByte3; index++) {
                this.extraTables[0][index] = dataInputStream.readByte();
            }
            byte readByte4 = dataInputStream.readByte();
            this.extraTables[1] = new byte[readByte4];
            for (int index = 0; index < readByte4; index++) {
                this.extraTables[1][index] = dataInputStream.readByte();
            }
            byte readByte5 = dataInputStream.readByte();
            // The third table goes into slot 3, leaving slot 2 untouched.
            this.extraTables[3] = new byte[readByte5];
            for (int index = 0; index < readByte5; index++) {
                this.extraTables[3][index] = dataInputStream.readByte();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Advances the frame sequence according to the play mode.
    public final void update() {
        // Every exception is swallowed here, so an effect without loaded data never advances.
        try {
            switch (this.mode) {
                case 0:
                case 1:
                    // Example with a 3-entry sequence: successive calls show entries 1 and 2; the
                    // third call resets frameIndex to 0 and sets finished, leaving currentFrame on
                    // entry 2.
                    this.frameIndex++;
                    if (this.frameIndex < this.frameSequence.length) {
                        this.currentFrame = this.frameSequence[this.frameIndex];
                    }
                    if (this.frameIndex >= this.frameSequence.length) {
                        this.frameIndex = (byte) 0;
                        this.finished = true;
                        return;
                    }
                    return;
                case 2:
                    this.frameIndex++;
                    // Wraps before reading, so a 3-entry sequence cycles 1, 2, 0, 1 and so on;
                    // finished is set once endTime has passed, and frames keep cycling after that.
                    if (this.frameIndex > this.frameSequence.length - 1) {
                        this.frameIndex = (byte) 0;
                    }
                    if (this.frameIndex < this.frameSequence.length) {
                        this.currentFrame = this.frameSequence[this.frameIndex];
                    }
                    if (this.endTime - System.currentTimeMillis() < 0) {
                        this.finished = true;
                        return;
                    }
                    return;
                case 3:
                    this.frameIndex++;
                    if (this.frameIndex < this.frameSequence.length) {
                        this.currentFrame = this.frameSequence[this.frameIndex];
                    }
                    // Uses > rather than >=, so the index equal to the length is a held step: a
                    // 3-entry sequence shows entries 1 and 2, then holds entry 2 for one more call
                    // before the restart check.
                    if (this.frameIndex > this.frameSequence.length) {
                        // With a limit, frameIndex keeps climbing past the end while waiting and
                        // the last frame stays shown; once loopLimit seconds have passed since
                        // lastLoopTime, the sequence restarts and the time is recorded.
                        if (this.loopLimit > 0) {
                            if (System.currentTimeMillis() - this.lastLoopTime > 1000 * this.loopLimit) {
                                this.frameIndex = (byte) 0;
                                this.lastLoopTime = System.currentTimeMillis();
                                return;
                            }
                            return;
                        }
                        // Without a limit, the sequence restarts at once.
                        this.frameIndex = (byte) 0;
                        return;
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the primary parts of the group numbered frame at x, y, whatever the current frame is.
     * Only the upper bound of frame is checked, and elementAt runs outside the try, so a negative
     * frame throws to the caller.
     */
    public final void renderFrame(Graphics graphics, int x, int y, int frame, int direction) {
        if (frame < this.groups.size()) {
            EntryGroup entryGroup = (EntryGroup) this.groups.elementAt(frame);
            try {
                Vector vector = entryGroup.primaryParts;
                for (int index = 0; index < vector.size(); index++) {
                    Message2 message2 = (Message2) vector.elementAt(index);
                    // A type outside rects throws; the exception is caught below and ends drawing
                    // for the rest of this group.
                    ShortRect shortRect = this.rects[message2.type];
                    // The sprite is looked up for each part; if the sprite or its image is not
                    // available, that part is skipped rather than failing.
                    SpriteEntry sprite = SpriteCache.getSprite((short) this.spriteId);
                    if (sprite != null && sprite.image != null) {
                        int regionX = message2.originX;
                        int regionWidth = shortRect.right;
                        int regionHeight = shortRect.bottom;
                        int regionLeft = shortRect.left;
                        int regionTop = shortRect.top;
                        int imageWidth = sprite.image.getWidth();
                        int imageHeight = sprite.image.getHeight();
                        // Clamps the source region into the image: an origin past the edge resets
                        // to 0 and the size is trimmed. Example: an image 64 wide with left 50 and
                        // width 20 gives width 14.
                        if (regionLeft > imageWidth) {
                            regionLeft = 0;
                        }
                        if (regionTop > imageHeight) {
                            regionTop = 0;
                        }
                        if (regionLeft + regionWidth > imageWidth) {
                            regionWidth = imageWidth - regionLeft;
                        }
                        if (regionTop + regionHeight > imageHeight) {
                            regionHeight = imageHeight - regionTop;
                        }
                        // Transform 2 is MIDP's Sprite.TRANS_MIRROR and 0 is TRANS_NONE, so a part
                        // whose count is 1 is drawn flipped horizontally.
                        int transform = message2.count == 1 ? 2 : 0;
                        // directions 2 and 6 draw the frame mirrored
                        if (direction == 2 || direction == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }
                            // Reflects the part about the anchor x. Example: originX 5 and width
                            // 10 cover x+5 to x+15 unmirrored; mirrored, the part starts at x-15
                            // and covers x-15 to x-5.
                            regionX = -(regionX + regionWidth);
                        }
                        // MIDP treats anchor 0 as top-left.
                        graphics.drawRegion(sprite.image, regionLeft, regionTop, regionWidth, regionHeight, transform, x + regionX, y + message2.originY, 0);
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the current frame's primary parts at their own origins, relative to the Graphics
     * translation, with no position argument and no mirroring.
     */
    public final void render(Graphics graphics) {
        if (this.currentFrame < this.groups.size()) {
            EntryGroup entryGroup = (EntryGroup) this.groups.elementAt(this.currentFrame);
            try {
                Vector vector = entryGroup.primaryParts;
                for (int index = 0; index < vector.size(); index++) {
                    Message2 message2 = (Message2) vector.elementAt(index);
                    ShortRect shortRect = this.rects[message2.type];
                    SpriteEntry sprite = SpriteCache.getSprite((short) this.spriteId);
                    if (sprite != null && sprite.image != null) {
                        int regionX = message2.originX;
                        int regionWidth = shortRect.right;
                        int regionHeight = shortRect.bottom;
                        int regionLeft = shortRect.left;
                        int regionTop = shortRect.top;
                        int imageWidth = sprite.image.getWidth();
                        // Here regionBottom holds the image height.
                        int regionBottom = sprite.image.getHeight();
                        if (regionLeft > imageWidth) {
                            regionLeft = 0;
                        }
                        if (regionTop > regionBottom) {
                            regionTop = 0;
                        }
                        if (regionLeft + regionWidth > imageWidth) {
                            regionWidth = imageWidth - regionLeft;
                        }
                        if (regionTop + regionHeight > regionBottom) {
                            regionHeight = regionBottom - regionTop;
                        }
                        graphics.drawRegion(sprite.image, regionLeft, regionTop, regionWidth, regionHeight, message2.count == 1 ? 2 : 0, regionX + 0, message2.originY + 0, 0);
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like render but draws the current frame's secondary parts.
     */
    public final void renderOverlay(Graphics graphics) {
        if (this.currentFrame < this.groups.size()) {
            EntryGroup entryGroup = (EntryGroup) this.groups.elementAt(this.currentFrame);
            try {
                Vector vector = entryGroup.secondaryParts;
                for (int index = 0; index < vector.size(); index++) {
                    Message2 message2 = (Message2) vector.elementAt(index);
                    ShortRect shortRect = this.rects[message2.type];
                    SpriteEntry sprite = SpriteCache.getSprite((short) this.spriteId);
                    if (sprite != null && sprite.image != null) {
                        int regionX = message2.originX;
                        int regionWidth = shortRect.right;
                        int regionHeight = shortRect.bottom;
                        int regionLeft = shortRect.left;
                        int regionTop = shortRect.top;
                        int imageWidth = sprite.image.getWidth();
                        int imageHeight = sprite.image.getHeight();
                        if (regionLeft > imageWidth) {
                            regionLeft = 0;
                        }
                        if (regionTop > imageHeight) {
                            regionTop = 0;
                        }
                        if (regionLeft + regionWidth > imageWidth) {
                            regionWidth = imageWidth - regionLeft;
                        }
                        if (regionTop + regionHeight > imageHeight) {
                            regionHeight = imageHeight - regionTop;
                        }
                        graphics.drawRegion(sprite.image, regionLeft, regionTop, regionWidth, regionHeight, message2.count == 1 ? 2 : 0, regionX + 0, 0 + message2.originY, 0);
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Counterpart of renderFrame for the secondary parts of a chosen group, with the same
     * mirroring; a negative frame likewise throws outside the try.
     */
    public final void renderOverlayFrame(Graphics graphics, int x, int y, int frame, int direction) {
        if (frame < this.groups.size()) {
            EntryGroup entryGroup = (EntryGroup) this.groups.elementAt(frame);
            try {
                Vector vector = entryGroup.secondaryParts;
                for (int index = 0; index < vector.size(); index++) {
                    Message2 message2 = (Message2) vector.elementAt(index);
                    ShortRect shortRect = this.rects[message2.type];
                    SpriteEntry sprite = SpriteCache.getSprite((short) this.spriteId);
                    if (sprite != null && sprite.image != null) {
                        int regionX = message2.originX;
                        int regionWidth = shortRect.right;
                        int regionHeight = shortRect.bottom;
                        int regionLeft = shortRect.left;
                        int regionTop = shortRect.top;
                        int imageWidth = sprite.image.getWidth();
                        int imageHeight = sprite.image.getHeight();
                        if (regionLeft > imageWidth) {
                            regionLeft = 0;
                        }
                        if (regionTop > imageHeight) {
                            regionTop = 0;
                        }
                        if (regionLeft + regionWidth > imageWidth) {
                            regionWidth = imageWidth - regionLeft;
                        }
                        if (regionTop + regionHeight > imageHeight) {
                            regionHeight = imageHeight - regionTop;
                        }
                        int transform = message2.count == 1 ? 2 : 0;
                        // directions 2 and 6 draw the frame mirrored
                        if (direction == 2 || direction == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }
                            regionX = -(regionX + regionWidth);
                        }
                        graphics.drawRegion(sprite.image, regionLeft, regionTop, regionWidth, regionHeight, transform, x + regionX, y + message2.originY, 0);
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the current frame's primary parts offset by x, y, with the same clamping as render and
     * no mirroring.
     */
    public final void triggerAction(Graphics graphics, int x, int y) {
        if (this.currentFrame < this.groups.size()) {
            try {
                Vector vector = ((EntryGroup) this.groups.elementAt(this.currentFrame)).primaryParts;
                for (int index = 0; index < vector.size(); index++) {
                    Message2 message2 = (Message2) vector.elementAt(index);
                    ShortRect shortRect = this.rects[message2.type];
                    SpriteEntry sprite = SpriteCache.getSprite((short) this.spriteId);
                    if (sprite != null && sprite.image != null) {
                        int regionX = message2.originX;
                        int regionWidth = shortRect.right;
                        int regionHeight = shortRect.bottom;
                        int regionLeft = shortRect.left;
                        int regionTop = shortRect.top;
                        int imageWidth = sprite.image.getWidth();
                        int regionBottom = sprite.image.getHeight();
                        if (regionLeft > imageWidth) {
                            regionLeft = 0;
                        }
                        if (regionTop > regionBottom) {
                            regionTop = 0;
                        }
                        if (regionLeft + regionWidth > imageWidth) {
                            regionWidth = imageWidth - regionLeft;
                        }
                        if (regionTop + regionHeight > regionBottom) {
                            regionHeight = regionBottom - regionTop;
                        }
                        graphics.drawRegion(sprite.image, regionLeft, regionTop, regionWidth, regionHeight, message2.count == 1 ? 2 : 0, x + regionX, y + message2.originY, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the current frame's secondary parts offset by x, y, without mirroring.
     */
    public final void renderOverlayAt(Graphics graphics, int x, int y) {
        if (this.currentFrame < this.groups.size()) {
            EntryGroup entryGroup = (EntryGroup) this.groups.elementAt(this.currentFrame);
            try {
                Vector vector = entryGroup.secondaryParts;
                for (int index = 0; index < vector.size(); index++) {
                    Message2 message2 = (Message2) vector.elementAt(index);
                    ShortRect shortRect = this.rects[message2.type];
                    SpriteEntry sprite = SpriteCache.getSprite((short) this.spriteId);
                    if (sprite != null && sprite.image != null) {
                        int regionX = message2.originX;
                        int regionWidth = shortRect.right;
                        int regionHeight = shortRect.bottom;
                        int regionLeft = shortRect.left;
                        int regionTop = shortRect.top;
                        int imageWidth = sprite.image.getWidth();
                        int imageHeight = sprite.image.getHeight();
                        if (regionLeft > imageWidth) {
                            regionLeft = 0;
                        }
                        if (regionTop > imageHeight) {
                            regionTop = 0;
                        }
                        if (regionLeft + regionWidth > imageWidth) {
                            regionWidth = imageWidth - regionLeft;
                        }
                        if (regionTop + regionHeight > imageHeight) {
                            regionHeight = imageHeight - regionTop;
                        }
                        graphics.drawRegion(sprite.image, regionLeft, regionTop, regionWidth, regionHeight, message2.count == 1 ? 2 : 0, x + regionX, y + message2.originY, 0);
                    }
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void clears() {
    }

    static {
        Static.regClass(283);
        cinitclone();
    }

    /**
     * Called from the static initializer; calling it again discards every cached frame
     * description.
     */
    public static void cinitclone() {
        dataCache = new Hashtable();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other code.
     */
    private static int lookupCode(int code) {
        switch (code) {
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
}
