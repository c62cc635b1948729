/*
 * Plays a frame animation whose packed description is looked up in spriteCache under the decimal
 * text of the sprite id and parsed once by loadData in the constructor. Parsing fills regions
 * (source rectangles), frames (one EntryGroup of placed parts per frame) and frameSequence (the
 * order frames are shown). advance moves currentFrame along frameSequence according to playMode
 * and sets finished. The draw methods render the parts of currentFrame or of a caller-chosen
 * frame, cutting each region out of the image SpriteCache holds for spriteId. spriteCache must
 * hold the data before an instance is built, or the instance stays empty and draws nothing.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Effect2 {
    /**
     * Chosen by the deadline constructors: 3 when the deadline is -1, 1 when it is 0 and 2
     * otherwise; the single-int constructor leaves it 0, which advance handles exactly like 1.
     */
    private byte playMode;
    /**
     * Source rectangles indexed by each part's flags; stays null until loadData reads the region
     * table.
     */
    private ShortRect[] regions;
    /**
     * Frame numbers in display order; each entry indexes frames, and advance copies the entry at
     * sequenceIndex into currentFrame.
     */
    private byte[] frameSequence;
    private byte sequenceIndex;
    /**
     * Frame drawn by the draw methods that take no frame argument; it starts at 0, so before the
     * first advance they draw frames[0].
     */
    private byte currentFrame;
    /**
     * Read and written only by play mode 3, as the start of the pause between runs; its initial 0
     * makes the first pause test pass at once.
     */
    private long lastFrameTime;
    public int spriteId;
    public long frameDuration;
    /**
     * Absolute clock time in milliseconds, compared with System.currentTimeMillis in mode 2; the
     * values -1 and 0 act as mode selectors in the constructors instead.
     */
    public long deadline;
    /**
     * Set by advance when a one-shot run passes the end of frameSequence or a mode 2 deadline has
     * passed; nothing shown here clears it again.
     */
    public boolean finished;
    public boolean looping;
    /**
     * Pause in whole seconds before mode 3 restarts; 0 or a negative value restarts with no pause.
     */
    private byte loopDelay;
    public byte variant;
    /**
     * Packed animation data keyed by the decimal string of an id, for example key "12" for sprite
     * 12; each value is an ItemData whose data array loadData parses.
     */
    public static Hashtable spriteCache;
    /**
     * One EntryGroup per frame in file order; loadData appends to it, so a parse that fails midway
     * leaves the frames read so far.
     */
    public Vector frames = new Vector();
    /**
     * The three length-prefixed byte blocks at the end of the data go into slots 0, 1 and 3; slot
     * 2 keeps its initial one-byte array.
     */
    private byte[][] dataBlocks = {new byte[1], new byte[1], new byte[1], new byte[1]};

    static {
        Static.regClass(283);
        // Runs during class initialisation so spriteCache exists before any constructor looks up
        // data.
        cinitclone();
    }

    /**
     * Takes effect at the next mode 3 restart, the only place advance reads loopDelay.
     */
    public final void setLoopDelay(byte b) {
        this.loopDelay = b;
    }

    /**
     * Leaves playMode at 0, so advance plays frameSequence once; if spriteCache has no entry for
     * i, frames stays empty and every draw method returns without drawing.
     */
    public Effect2(int i) {
        this.spriteId = (short) 0;
        this.playMode = (byte) 0;
        this.spriteId = i;
        ItemData itemData = (ItemData) spriteCache.get(new StringBuffer().append(i).toString());
        if (itemData != null) {
            loadData(itemData.data);
        }
    }

    /**
     * Reads big-endian fields in this order: a signed byte region count, five unsigned bytes per
     * region, a short frame count, then for each frame a byte part count and, per part, two
     * shorts, a byte, a kind byte and a level byte.
     */
    private void loadData(byte[] bArr) {
        try {
            DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(bArr));
            // A count byte of 128 or more reads as negative, the array allocation throws and the
            // catch ends the parse with regions still null.
            byte readByte = dataInputStream.readByte();
            this.regions = new ShortRect[readByte];
            for (int i = 0; i < readByte; i++) {
                this.regions[i] = new ShortRect(dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte(), dataInputStream.readUnsignedByte());
            }
            short readShort = dataInputStream.readShort();
            for (int i2 = 0; i2 < readShort; i2++) {
                // Here a negative count does not throw; the loop runs zero times and the frame
                // gets two empty lists.
                byte readByte2 = dataInputStream.readByte();
                Vector vector = new Vector();
                Vector vector2 = new Vector();
                for (int i3 = 0; i3 < readByte2; i3++) {
                    ItemData itemData = new ItemData(dataInputStream.readShort(), dataInputStream.readShort(), dataInputStream.readByte());
                    itemData.kind = dataInputStream.readByte();
                    itemData.level = dataInputStream.readByte();
                    // Parts with level 0 go to the first list handed to EntryGroup and all others
                    // to the second, each list keeping file order.
                    if (itemData.level == 0) {
                        vector.addElement(itemData);
                    } else {
                        vector2.addElement(itemData);
                    }
                }
                this.frames.addElement(new EntryGroup(vector, vector2));
            }
            // The sequence length is unsigned (0 to 255), but each entry is a short narrowed to a
            // byte, so only its low eight bits survive: 0x0103 becomes frame 3.
            short readUnsignedByte = (short) dataInputStream.readUnsignedByte();
            this.frameSequence = new byte[readUnsignedByte];
            for (int i4 = 0; i4 < readUnsignedByte; i4++) {
                this.frameSequence[i4] = (byte) dataInputStream.readShort();
            }
            // One byte between the sequence and the blocks is skipped so the following block
            // lengths are read from the right position.
            dataInputStream.readByte();
            // Each block is a signed length byte followed by that many bytes; a length of 128 or
            // more reads as negative and the allocation throws.
            byte readByte3 = dataInputStream.readByte();
            this.dataBlocks[0] = new byte[readByte3];
            for (int i5 = 0; i5 < readByte3; i5++) {
                this.dataBlocks[0][i5] = dataInputStream.readByte();
            }
            byte readByte4 = dataInputStream.readByte();
            this.dataBlocks[1] = new byte[readByte4];
            for (int i6 = 0; i6 < readByte4; i6++) {
                this.dataBlocks[1][i6] = dataInputStream.readByte();
            }
            byte readByte5 = dataInputStream.readByte();
            this.dataBlocks[3] = new byte[readByte5];
            for (int i7 = 0; i7 < readByte5; i7++) {
                this.dataBlocks[3][i7] = dataInputStream.readByte();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws frame i3 with its origin at (i, i2), mirroring the whole frame horizontally about that
     * point when i4 is 2 or 6; an i3 at or beyond the frame count draws nothing.
     */
    public final void drawFrameAt(Graphics graphics, int i, int i2, int i3, int i4) {
        if (i3 < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(i3);
            try {
                // Only the group's selectedItems list is drawn here; drawSecondaryFrameAt walks
                // allItems instead.
                Vector vector = entryGroup.selectedItems;
                for (int i5 = 0; i5 < vector.size(); i5++) {
                    ItemData itemData = (ItemData) vector.elementAt(i5);
                    // A part's flags indexes regions; an index outside the table throws, and the
                    // catch then skips every later part of this frame.
                    ShortRect shortRect = this.regions[itemData.flags];
                    // The image is fetched for each part; when SpriteCache has no entry or no
                    // image yet, only that part is skipped.
                    SpriteEntry entry = SpriteCache.getEntry((short) this.spriteId);
                    if (entry != null && entry.image != null) {
                        int dx = itemData.x;
                        // The region's left and top give the source corner, while right and bottom
                        // are passed to drawRegion as width and height.
                        int i6 = shortRect.right;
                        int i7 = shortRect.bottom;
                        int i8 = shortRect.left;
                        int i9 = shortRect.top;
                        int width = entry.image.getWidth();
                        int height = entry.image.getHeight();
                        // Clamps the source to the image: a start beyond the edge restarts at 0
                        // and an overhanging size is cut back, so on a 64-pixel-wide image, left
                        // 60 with width 10 becomes width 4.
                        if (i8 > width) {
                            i8 = 0;
                        }
                        if (i9 > height) {
                            i9 = 0;
                        }
                        if (i8 + i6 > width) {
                            i6 = width - i8;
                        }
                        if (i9 + i7 > height) {
                            i7 = height - i9;
                        }
                        // Kind 1 selects transform 2, MIDP's Sprite.TRANS_MIRROR; any other kind
                        // draws untransformed with 0.
                        int i10 = itemData.kind == 1 ? 2 : 0;
                        // Mirroring the whole frame flips each part's own mirror flag and reflects
                        // its x about the origin: a part at x 5 that is 10 wide moves to x -15,
                        // covering -15 to -5 instead of 5 to 15.
                        if (i4 == 2 || i4 == 6) {
                            if (i10 == 2) {
                                i10 = 0;
                            } else {
                                i10 = 2;
                            }
                            dx = -(dx + i6);
                        }
                        // Anchor 0 is treated by MIDP as top-left, so (i + dx, i2 + y) is the
                        // part's top-left corner.
                        graphics.drawRegion(entry.image, i8, i9, i6, i7, i10, i + dx, i2 + itemData.y, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the current frame's selectedItems relative to the Graphics origin with no whole-frame
     * mirroring, so any placement has to come from the Graphics translation.
     */
    public final void drawPrimary(Graphics graphics) {
        if (this.currentFrame < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(this.currentFrame);
            try {
                Vector vector = entryGroup.selectedItems;
                for (int i = 0; i < vector.size(); i++) {
                    ItemData itemData = (ItemData) vector.elementAt(i);
                    ShortRect shortRect = this.regions[itemData.flags];
                    SpriteEntry entry = SpriteCache.getEntry((short) this.spriteId);
                    if (entry != null && entry.image != null) {
                        short s = itemData.x;
                        int i2 = shortRect.right;
                        int i3 = shortRect.bottom;
                        int i4 = shortRect.left;
                        int i5 = shortRect.top;
                        int width = entry.image.getWidth();
                        int height = entry.image.getHeight();
                        if (i4 > width) {
                            i4 = 0;
                        }
                        if (i5 > height) {
                            i5 = 0;
                        }
                        if (i4 + i2 > width) {
                            i2 = width - i4;
                        }
                        if (i5 + i3 > height) {
                            i3 = height - i5;
                        }
                        graphics.drawRegion(entry.image, i4, i5, i2, i3, itemData.kind == 1 ? 2 : 0, 0 + s, 0 + itemData.y, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same clamping and per-part mirroring as drawPrimary, but over the current group's allItems
     * list.
     */
    public final void drawSecondary(Graphics graphics) {
        if (this.currentFrame < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(this.currentFrame);
            try {
                Vector vector = entryGroup.allItems;
                for (int i = 0; i < vector.size(); i++) {
                    ItemData itemData = (ItemData) vector.elementAt(i);
                    ShortRect shortRect = this.regions[itemData.flags];
                    SpriteEntry entry = SpriteCache.getEntry((short) this.spriteId);
                    if (entry != null && entry.image != null) {
                        short s = itemData.x;
                        int i2 = shortRect.right;
                        int i3 = shortRect.bottom;
                        int i4 = shortRect.left;
                        int i5 = shortRect.top;
                        int width = entry.image.getWidth();
                        int height = entry.image.getHeight();
                        if (i4 > width) {
                            i4 = 0;
                        }
                        if (i5 > height) {
                            i5 = 0;
                        }
                        if (i4 + i2 > width) {
                            i2 = width - i4;
                        }
                        if (i5 + i3 > height) {
                            i3 = height - i5;
                        }
                        graphics.drawRegion(entry.image, i4, i5, i2, i3, itemData.kind == 1 ? 2 : 0, 0 + s, 0 + itemData.y, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * allItems counterpart of drawFrameAt: frame i3 drawn at (i, i2), mirrored about that point
     * when i4 is 2 or 6.
     */
    public final void drawSecondaryFrameAt(Graphics graphics, int i, int i2, int i3, int i4) {
        if (i3 < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(i3);
            try {
                Vector vector = entryGroup.allItems;
                for (int i5 = 0; i5 < vector.size(); i5++) {
                    ItemData itemData = (ItemData) vector.elementAt(i5);
                    ShortRect shortRect = this.regions[itemData.flags];
                    SpriteEntry entry = SpriteCache.getEntry((short) this.spriteId);
                    if (entry != null && entry.image != null) {
                        int dx = itemData.x;
                        int i6 = shortRect.right;
                        int i7 = shortRect.bottom;
                        int i8 = shortRect.left;
                        int i9 = shortRect.top;
                        int width = entry.image.getWidth();
                        int height = entry.image.getHeight();
                        if (i8 > width) {
                            i8 = 0;
                        }
                        if (i9 > height) {
                            i9 = 0;
                        }
                        if (i8 + i6 > width) {
                            i6 = width - i8;
                        }
                        if (i9 + i7 > height) {
                            i7 = height - i9;
                        }
                        int i10 = itemData.kind == 1 ? 2 : 0;
                        // Same flip as drawFrameAt: a mirrored part becomes unmirrored and the
                        // reverse, and x is reflected to -(x + width).
                        if (i4 == 2 || i4 == 6) {
                            if (i10 == 2) {
                                i10 = 0;
                            } else {
                                i10 = 2;
                            }
                            dx = -(dx + i6);
                        }
                        graphics.drawRegion(entry.image, i8, i9, i6, i7, i10, i + dx, i2 + itemData.y, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the current frame's selectedItems offset by (i, i2); unlike drawFrameAt it never
     * mirrors the whole frame.
     */
    public final void drawPrimaryAt(Graphics graphics, int i, int i2) {
        if (this.currentFrame < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(this.currentFrame);
            try {
                EntryGroup entryGroup2 = null;
                Vector vector = entryGroup.selectedItems;
                for (int i3 = 0; i3 < vector.size(); i3++) {
                    ItemData itemData = (ItemData) vector.elementAt(i3);
                    ShortRect shortRect = this.regions[itemData.flags];
                    SpriteEntry entry = SpriteCache.getEntry((short) this.spriteId);
                    if (entry != null && entry.image != null) {
                        short s = itemData.x;
                        int i4 = shortRect.right;
                        int i5 = shortRect.bottom;
                        int i6 = shortRect.left;
                        int i7 = shortRect.top;
                        int width = entry.image.getWidth();
                        int height = entry.image.getHeight();
                        if (i6 > width) {
                            i6 = 0;
                        }
                        if (i7 > height) {
                            i7 = 0;
                        }
                        if (i6 + i4 > width) {
                            i4 = width - i6;
                        }
                        if (i7 + i5 > height) {
                            i5 = height - i7;
                        }
                        graphics.drawRegion(entry.image, i6, i7, i4, i5, itemData.kind == 1 ? 2 : 0, i + s, i2 + itemData.y, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * allItems counterpart of drawPrimaryAt, offsetting every part by (i, i2).
     */
    public final void drawSecondaryAt(Graphics graphics, int i, int i2) {
        if (this.currentFrame < this.frames.size()) {
            EntryGroup entryGroup = (EntryGroup) this.frames.elementAt(this.currentFrame);
            try {
                Vector vector = entryGroup.allItems;
                for (int i3 = 0; i3 < vector.size(); i3++) {
                    ItemData itemData = (ItemData) vector.elementAt(i3);
                    ShortRect shortRect = this.regions[itemData.flags];
                    SpriteEntry entry = SpriteCache.getEntry((short) this.spriteId);
                    if (entry != null && entry.image != null) {
                        short s = itemData.x;
                        int i4 = shortRect.right;
                        int i5 = shortRect.bottom;
                        int i6 = shortRect.left;
                        int i7 = shortRect.top;
                        int width = entry.image.getWidth();
                        int height = entry.image.getHeight();
                        if (i6 > width) {
                            i6 = 0;
                        }
                        if (i7 > height) {
                            i7 = 0;
                        }
                        if (i6 + i4 > width) {
                            i4 = width - i6;
                        }
                        if (i7 + i5 > height) {
                            i5 = height - i7;
                        }
                        graphics.drawRegion(entry.image, i6, i7, i4, i5, itemData.kind == 1 ? 2 : 0, i + s, i2 + itemData.y, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // playMode 0/1 plays once, 2 loops until the deadline, 3 loops with an optional pause between runs
    public final void advance() {
        // Every exception is swallowed without a trace; with no loaded data frameSequence is null
        // and each call does nothing.
        try {
            switch (this.playMode) {
                case 0:
                case 1:
                    // The index is incremented before it is read: with a 3-entry sequence, two
                    // calls show entries 1 and 2, then the third sets finished and resets the
                    // index to 0 while currentFrame keeps entry 2.
                    this.sequenceIndex = (byte) (this.sequenceIndex + 1);
                    if (this.sequenceIndex < this.frameSequence.length) {
                        this.currentFrame = this.frameSequence[this.sequenceIndex];
                    }
                    if (this.sequenceIndex >= this.frameSequence.length) {
                        this.sequenceIndex = (byte) 0;
                        this.finished = true;
                        return;
                    }
                    return;
                case 2:
                    this.sequenceIndex = (byte) (this.sequenceIndex + 1);
                    // Wraps to 0 after the last entry, so a 3-entry sequence cycles through
                    // entries 1, 2, 0, 1 and so on until the deadline passes.
                    if (this.sequenceIndex > this.frameSequence.length - 1) {
                        this.sequenceIndex = (byte) 0;
                    }
                    if (this.sequenceIndex < this.frameSequence.length) {
                        this.currentFrame = this.frameSequence[this.sequenceIndex];
                    }
                    // finished is set on the first call after the deadline, and the frame still
                    // advances on that call.
                    if (this.deadline - System.currentTimeMillis() < 0) {
                        this.finished = true;
                        return;
                    }
                    return;
                case 3:
                    this.sequenceIndex = (byte) (this.sequenceIndex + 1);
                    if (this.sequenceIndex < this.frameSequence.length) {
                        this.currentFrame = this.frameSequence[this.sequenceIndex];
                    }
                    // The restart waits until the index passes the length, so the call at index
                    // equal to the length changes nothing: with 3 entries the indices run 1, 2, 3
                    // (holding entry 2), then 4 triggers the restart test.
                    if (this.sequenceIndex > this.frameSequence.length) {
                        if (this.loopDelay > 0) {
                            // loopDelay counts seconds; until the pause has elapsed the call
                            // returns with the index left at its incremented value and the test
                            // repeats on the next call.
                            if (System.currentTimeMillis() - this.lastFrameTime > this.loopDelay * 1000) {
                                this.sequenceIndex = (byte) 0;
                                this.lastFrameTime = System.currentTimeMillis();
                                return;
                            }
                            return;
                        }
                        this.sequenceIndex = (byte) 0;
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
     * j is an absolute deadline or a mode selector (-1 loops with pauses, 0 plays once, any other
     * value loops until that time); b is stored as variant and z2 as looping.
     */
    public Effect2(int i, long j, boolean z, boolean z2, boolean z3, int i2, byte b) {
        this.spriteId = (short) 0;
        this.playMode = (byte) 0;
        this.deadline = j;
        // The id is narrowed to a short while the cache key uses the unnarrowed i: 40000 is stored
        // as -25536 but looked up as "40000".
        this.spriteId = (short) i;
        this.variant = b;
        if (j == -1) {
            this.playMode = (byte) 3;
        } else if (j == 0) {
            this.playMode = (byte) 1;
        } else {
            this.playMode = (byte) 2;
        }
        this.looping = z2;
        ItemData itemData = (ItemData) spriteCache.get(new StringBuffer().append(i).toString());
        if (itemData != null) {
            loadData(itemData.data);
        }
    }

    /**
     * Picks the play mode from j as the longer constructor does, leaving variant at 0 and looping
     * false.
     */
    public Effect2(int i, long j) {
        this.spriteId = (short) 0;
        this.playMode = (byte) 0;
        this.deadline = j;
        this.spriteId = (short) i;
        if (j == -1) {
            this.playMode = (byte) 3;
        } else if (j == 0) {
            this.playMode = (byte) 1;
        } else {
            this.playMode = (byte) 2;
        }
        ItemData itemData = (ItemData) spriteCache.get(new StringBuffer().append(i).toString());
        if (itemData != null) {
            loadData(itemData.data);
        }
    }

    /**
     * Returns 1 to 5 unchanged and any other value as 0.
     */
    private static int mapIndex(int i) {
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

    /**
     * Replaces spriteCache with a new empty table, so calling it after startup drops every cached
     * entry; instances already built keep their parsed fields.
     */
    public static void cinitclone() {
        spriteCache = new Hashtable();
    }

    public static void clears() {
    }
}
