/*
 * Plays a sprite effect whose frame layout comes from a binary record in the static cache, looked
 * up by the resource id as a decimal string when an instance is built. loadData turns that record
 * into clip regions, one EntryGroup per frame that splits its placed parts into tertiary and
 * secondary lists, a frame order and small payload arrays. advance steps frameIndex through the
 * frame order according to a mode chosen from the pattern argument, and sets finished when play
 * ends. The draw methods cut each part's region out of the sprite image, clamp it to the image,
 * optionally mirror it and paint it.
 */
package game.dorrara;

import c.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Effect2 {
    /**
     * Resource id used both as the cache key and to fetch the image from SpriteManager; the
     * two-argument and seven-argument constructors narrow it to a short before storing it.
     */
    public int spriteId;
    /**
     * In mode 2 this is an absolute time in milliseconds compared with System.currentTimeMillis;
     * in the other modes it only holds the -1 or 0 pattern, or stays 0.
     */
    public long deadline;
    public long startTime;
    /**
     * Set by advance when a one-shot play reaches its end or a timed play passes its deadline;
     * nothing in this class clears it again.
     */
    public boolean finished;
    /**
     * Holds one EntryGroup per frame, in file order; frameIndex and the dirIndex arguments index
     * into it.
     */
    public Vector sequences;
    /**
     * Source rectangles in the sprite image, indexed by each entry's kind; the draw code reads
     * left and top as the source corner and right and bottom as the width and height.
     */
    private Bounds[] regions;
    public boolean looping;
    /**
     * Position within frameOrder, moved by one on each advance call.
     */
    private byte frameCounter;
    /**
     * Index of the group that the frameIndex-based draw methods paint; starts at 0 and afterwards
     * is copied from frameOrder.
     */
    private byte frameIndex;
    /**
     * Group indices in play order, each stored as a byte after being read as a short.
     */
    private byte[] frameOrder;
    /**
     * Playback mode: 0 or 1 plays once, 2 cycles until deadline, 3 cycles without end.
     */
    private byte mode;
    /**
     * Time of the last restart in mode 3; it starts at 0, so the first restart is never held back
     * by a loop delay.
     */
    private long lastTickTime;
    /**
     * Seconds that mode 3 waits past the end of the order before restarting; 0 restarts without
     * waiting.
     */
    private byte loopDelaySec;
    /**
     * Four byte arrays, each a one-byte placeholder until loadData replaces slots 0, 1 and 3.
     */
    private byte[][] payloads;
    /**
     * Encoded effect records keyed by the decimal string of the resource id; each value is a
     * PacketData whose data field holds the bytes that loadData parses.
     */
    public static Hashtable cache;
    /**
     * Filled from the entityId argument of the seven-argument constructor; the other constructors
     * leave it 0.
     */
    public byte priority;

    static {
        Static.regClass(283);
        // The cache must exist before any constructor runs, because every constructor calls
        // cache.get.
        cinitclone();
    }

    /**
     * Chooses the mode from pattern and loads the cached record for resId if there is one.
     */
    public Effect2(int resId, long pattern) {
        sequences = new Vector();
        payloads = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
        spriteId = 0;
        mode = 0;
        deadline = pattern;
        spriteId = (short) resId;
        // -1 repeats forever, 0 plays once, anything else repeats until that time
        if (pattern == -1L) {
            mode = 3;
        } else if (pattern == 0L) {
            mode = 1;
        } else {
            mode = 2;
        }

        // A missing key leaves the effect without frames: sequences stays empty, so every draw
        // method paints nothing, and frameOrder stays null.
        PacketData cachedEntry = (PacketData) cache.get(new StringBuffer().append(resId).toString());
        if (cachedEntry != null) {
            loadData(cachedEntry.data);
        }
    }

    /**
     * Works like the two-argument form, except that looping takes the isAlly argument and priority
     * takes entityId.
     */
    public Effect2(int resId, long pattern, boolean isLooping, boolean isAlly, boolean flag3, int priority, byte entityId) {
        sequences = new Vector();
        payloads = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
        spriteId = 0;
        mode = 0;
        deadline = pattern;
        spriteId = (short) resId;
        this.priority = entityId;
        // -1 repeats forever, 0 plays once, anything else repeats until that time
        if (pattern == -1L) {
            mode = 3;
        } else if (pattern == 0L) {
            mode = 1;
        } else {
            mode = 2;
        }

        looping = isAlly;
        PacketData cachedEntry = (PacketData) cache.get(new StringBuffer().append(resId).toString());
        if (cachedEntry != null) {
            loadData(cachedEntry.data);
        }
    }

    /**
     * Only mode 3 of advance reads this value.
     */
    public final void setLoopDelay(byte delaySec) {
        loopDelaySec = delaySec;
    }

    /**
     * Leaves deadline and mode at 0, so advance plays the frame order once, as in mode 1.
     */
    public Effect2(int resId) {
        sequences = new Vector();
        payloads = new byte[][]{new byte[1], new byte[1], new byte[1], new byte[1]};
        spriteId = 0;
        mode = 0;
        spriteId = resId;
        PacketData cachedEntry = (PacketData) cache.get(new StringBuffer().append(resId).toString());
        if (cachedEntry != null) {
            loadData(cachedEntry.data);
        }
    }

    /**
     * Reads, in order: a byte region count with five unsigned bytes per region; a short group
     * count, each group being a byte entry count and, per entry, two shorts and three bytes; an
     * unsigned byte frame-order length with one short per frame; one skipped byte; then three
     * payloads, each prefixed by a byte length, for slots 0, 1 and 3.
     */
    private void loadData(byte[] data) {
        try {
            DataInputStream in;
            short groupCount;
            int i;
            // Counts read with readByte are signed, so a value above 127 comes out negative, the
            // array allocation throws and parsing ends in the catch below.
            byte regionCount = (in = new DataInputStream(new ByteArrayInputStream(data))).readByte();
            regions = new Bounds[regionCount];

            for (i = 0; i < regionCount; ++i) {
                regions[i] = new Bounds(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
            }

            groupCount = in.readShort();

            for (i = 0; i < groupCount; ++i) {
                byte entryCount = in.readByte();
                Vector tertiary = new Vector();
                Vector secondary = new Vector();

                for (int j = 0; j < entryCount; ++j) {
                    PacketData entry;
                    (entry = new PacketData(in.readShort(), in.readShort(), in.readByte())).size = in.readByte();
                    entry.extra = in.readByte();
                    // The byte after size routes the entry: 0 puts it in the tertiary list, and
                    // any other value puts it in the secondary list.
                    if (entry.extra == 0) {
                        tertiary.addElement(entry);
                    } else {
                        secondary.addElement(entry);
                    }
                }

                // Groups are appended in file order, so a group's position in sequences is the
                // frame index that frameOrder refers to.
                sequences.addElement(new EntryGroup(tertiary, secondary));
            }

            short length = (short) in.readUnsignedByte();
            frameOrder = new byte[length];

            int len;
            for (int k = 0; k < length; ++k) {
                // Only the low eight bits of each short survive the cast, so a stored index of 128
                // or more turns negative.
                frameOrder[k] = (byte) in.readShort();
            }

            // This byte is read and discarded to reach the payload lengths.
            in.readByte();
            len = in.readByte();
            payloads[0] = new byte[len];

            int lix;
            for (lix = 0; lix < len; ++lix) {
                payloads[0][lix] = in.readByte();
            }

            len = in.readByte();
            payloads[1] = new byte[len];

            for (lix = 0; lix < len; ++lix) {
                payloads[1][lix] = in.readByte();
            }

            len = in.readByte();
            // Slot 2 is never filled from the stream and keeps its one-byte placeholder.
            payloads[3] = new byte[len];

            for (lix = 0; lix < len; ++lix) {
                payloads[3][lix] = in.readByte();
            }

        } catch (Exception e) {
            // Any read failure stops parsing here; fields filled before the failure keep their new
            // values, and later ones keep their earlier values.
            Exception ex = e;
            e.printStackTrace();
        }
    }

    /**
     * Paints the secondary parts of group dirIndex, chosen by the caller rather than by
     * frameIndex, around centerX and centerY; flip 2 or 6 mirrors the whole group about the
     * vertical line through centerX.
     */
    public final void drawSecondaryFrame(Graphics g, int centerX, int centerY, int dirIndex, int flip) {
        if (dirIndex < sequences.size()) {
            EntryGroup group = (EntryGroup) sequences.elementAt(dirIndex);

            try {
                Vector secondary = group.secondary;

                for (int i = 0; i < secondary.size(); ++i) {
                    PacketData entry = (PacketData) secondary.elementAt(i);
                    // entry.kind picks the source rectangle; an index outside regions throws, and
                    // the catch then ends drawing for the rest of the group.
                    Bounds region = regions[entry.kind];
                    SpriteEntry frame;
                    // The sprite is fetched for each part by the short form of spriteId, and the
                    // part is skipped if the sprite or its image is missing.
                    if ((frame = SpriteManager.getOrLoadSprite((short) spriteId)) != null && frame.image != null) {
                        int posX = entry.posX;
                        int width = region.right;
                        int height = region.bottom;
                        int srcX = region.left;
                        int srcY = region.top;
                        int imgW = frame.image.getWidth();
                        int imgH = frame.image.getHeight();
                        // A source corner beyond the image edge is moved back to 0, so left 70 on
                        // a 64-wide image draws from column 0.
                        if (srcX > imgW) {
                            srcX = 0;
                        }

                        if (srcY > imgH) {
                            srcY = 0;
                        }

                        // Width and height are cut to what remains of the image: left 50 with
                        // width 20 on a 64-wide image draws 14 columns.
                        if (srcX + width > imgW) {
                            width = imgW - srcX;
                        }

                        if (srcY + height > imgH) {
                            height = imgH - srcY;
                        }

                        // A size of 1 selects transform 2, the mirror transform of drawRegion; any
                        // other value draws without flipping.
                        int transform = entry.size == 1 ? 2 : 0;
                        // directions 2 and 6 mirror the region horizontally
                        if (flip == 2 || flip == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }

                            // Reflects the part's span about centerX: offset 5 with width 10
                            // covers 5 to 15 and becomes -15 to -5.
                            posX = -(posX + width);
                        }

                        // Anchor 0 puts the part's top-left corner at the computed point.
                        g.drawRegion(frame.image, srcX, srcY, width, height, transform, centerX + posX, centerY + entry.posY, 0);
                    }
                }

            } catch (Exception e) {
                Exception ex = e;
                e.printStackTrace();
            }
        }
    }

    /**
     * Paints the secondary parts of the current frame at each entry's own coordinates, with no
     * centre offset and no direction mirroring, using the same clamping as drawSecondaryFrame.
     */
    public final void drawSecondary(Graphics g) {
        // A frame index at or past the group count, including the empty list left when no record
        // was loaded, paints nothing.
        if (frameIndex < sequences.size()) {
            EntryGroup group = (EntryGroup) sequences.elementAt(frameIndex);

            try {
                Vector buffer = group.secondary;

                for (int i = 0; i < buffer.size(); ++i) {
                    PacketData entry = (PacketData) buffer.elementAt(i);
                    Bounds region = regions[entry.kind];
                    SpriteEntry frame;
                    if ((frame = SpriteManager.getOrLoadSprite((short) spriteId)) != null && frame.image != null) {
                        short posX = entry.posX;
                        int width = region.right;
                        int height = region.bottom;
                        int srcX = region.left;
                        int srcY = region.top;
                        int imgW = frame.image.getWidth();
                        int imgH = frame.image.getHeight();
                        if (srcX > imgW) {
                            srcX = 0;
                        }

                        if (srcY > imgH) {
                            srcY = 0;
                        }

                        if (srcX + width > imgW) {
                            width = imgW - srcX;
                        }

                        if (srcY + height > imgH) {
                            height = imgH - srcY;
                        }

                        int transform = entry.size == 1 ? 2 : 0;
                        // Coordinates are used as stored, so the current translation of g decides
                        // where the part appears.
                        g.drawRegion(frame.image, srcX, srcY, width, height, transform, posX, entry.posY, 0);
                    }
                }

            } catch (Exception e) {
                Exception ex = e;
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as drawSecondary, but for the tertiary list, the parts whose routing byte was 0.
     */
    public final void drawTertiary(Graphics g) {
        if (frameIndex < sequences.size()) {
            EntryGroup group = (EntryGroup) sequences.elementAt(frameIndex);

            try {
                Vector buffer = group.tertiary;

                for (int i = 0; i < buffer.size(); ++i) {
                    PacketData entry = (PacketData) buffer.elementAt(i);
                    Bounds region = regions[entry.kind];
                    SpriteEntry frame;
                    if ((frame = SpriteManager.getOrLoadSprite((short) spriteId)) != null && frame.image != null) {
                        short posX = entry.posX;
                        int width = region.right;
                        int height = region.bottom;
                        int srcX = region.left;
                        int srcY = region.top;
                        int imgW = frame.image.getWidth();
                        int imgH = frame.image.getHeight();
                        if (srcX > imgW) {
                            srcX = 0;
                        }

                        if (srcY > imgH) {
                            srcY = 0;
                        }

                        if (srcX + width > imgW) {
                            width = imgW - srcX;
                        }

                        if (srcY + height > imgH) {
                            height = imgH - srcY;
                        }

                        int transform = entry.size == 1 ? 2 : 0;
                        g.drawRegion(frame.image, srcX, srcY, width, height, transform, posX, entry.posY, 0);
                    }
                }

            } catch (Exception e) {
                Exception ex = e;
                ex.printStackTrace();
            }
        }
    }

    /**
     * Tertiary counterpart of drawSecondaryFrame, with the same clamping and the same mirroring
     * for flip 2 or 6.
     */
    public final void drawTertiaryFrame(Graphics g, int centerX, int centerY, int dirIndex, int flip) {
        if (dirIndex < sequences.size()) {
            EntryGroup group = (EntryGroup) sequences.elementAt(dirIndex);

            try {
                Vector buffer = group.tertiary;

                for (int i = 0; i < buffer.size(); ++i) {
                    PacketData entry = (PacketData) buffer.elementAt(i);
                    Bounds region = regions[entry.kind];
                    SpriteEntry frame;
                    if ((frame = SpriteManager.getOrLoadSprite((short) spriteId)) != null && frame.image != null) {
                        int posX = entry.posX;
                        int width = region.right;
                        int height = region.bottom;
                        int srcX = region.left;
                        int srcY = region.top;
                        int imgW = frame.image.getWidth();
                        int imgH = frame.image.getHeight();
                        if (srcX > imgW) {
                            srcX = 0;
                        }

                        if (srcY > imgH) {
                            srcY = 0;
                        }

                        if (srcX + width > imgW) {
                            width = imgW - srcX;
                        }

                        if (srcY + height > imgH) {
                            height = imgH - srcY;
                        }

                        int transform = entry.size == 1 ? 2 : 0;
                        // directions 2 and 6 mirror the region horizontally
                        if (flip == 2 || flip == 6) {
                            if (transform == 2) {
                                transform = 0;
                            } else {
                                transform = 2;
                            }

                            // Uses the same reflection as the secondary version, so both lists of
                            // a group stay aligned when mirrored.
                            posX = -(posX + width);
                        }

                        g.drawRegion(frame.image, srcX, srcY, width, height, transform, centerX + posX, centerY + entry.posY, 0);
                    }
                }

            } catch (Exception e) {
                Exception ex = e;
                e.printStackTrace();
            }
        }
    }

    /**
     * Paints the current frame's secondary parts offset by centerX and centerY, without direction
     * mirroring.
     */
    public final void drawSecondaryAt(Graphics g, int centerX, int centerY) {
        if (frameIndex < sequences.size()) {
            EntryGroup group = (EntryGroup) sequences.elementAt(frameIndex);

            try {
                Object buffer = null;
                Vector secondary = group.secondary;

                for (int i = 0; i < secondary.size(); ++i) {
                    PacketData entry = (PacketData) secondary.elementAt(i);
                    Bounds region = regions[entry.kind];
                    SpriteEntry frame;
                    if ((frame = SpriteManager.getOrLoadSprite((short) spriteId)) != null && frame.image != null) {
                        short posX = entry.posX;
                        int width = region.right;
                        int height = region.bottom;
                        int srcX = region.left;
                        int srcY = region.top;
                        int imgW = frame.image.getWidth();
                        int imgH = frame.image.getHeight();
                        if (srcX > imgW) {
                            srcX = 0;
                        }

                        if (srcY > imgH) {
                            srcY = 0;
                        }

                        if (srcX + width > imgW) {
                            width = imgW - srcX;
                        }

                        if (srcY + height > imgH) {
                            height = imgH - srcY;
                        }

                        int transform = entry.size == 1 ? 2 : 0;
                        g.drawRegion(frame.image, srcX, srcY, width, height, transform, centerX + posX, centerY + entry.posY, 0);
                    }
                }

            } catch (Exception e) {
                Exception ex = e;
                e.printStackTrace();
            }
        }
    }

    /**
     * Tertiary counterpart of drawSecondaryAt, offsetting each part by centerX and centerY.
     */
    public final void drawTertiaryAt(Graphics g, int centerX, int centerY) {
        if (frameIndex < sequences.size()) {
            EntryGroup group = (EntryGroup) sequences.elementAt(frameIndex);

            try {
                Vector buffer = group.tertiary;

                for (int i = 0; i < buffer.size(); ++i) {
                    PacketData entry = (PacketData) buffer.elementAt(i);
                    Bounds region = regions[entry.kind];
                    SpriteEntry frame;
                    if ((frame = SpriteManager.getOrLoadSprite((short) spriteId)) != null && frame.image != null) {
                        short posX = entry.posX;
                        int width = region.right;
                        int height = region.bottom;
                        int srcX = region.left;
                        int srcY = region.top;
                        int imgW = frame.image.getWidth();
                        int imgH = frame.image.getHeight();
                        if (srcX > imgW) {
                            srcX = 0;
                        }

                        if (srcY > imgH) {
                            srcY = 0;
                        }

                        if (srcX + width > imgW) {
                            width = imgW - srcX;
                        }

                        if (srcY + height > imgH) {
                            height = imgH - srcY;
                        }

                        int transform = entry.size == 1 ? 2 : 0;
                        g.drawRegion(frame.image, srcX, srcY, width, height, transform, centerX + posX, centerY + entry.posY, 0);
                    }
                }

            } catch (Exception e) {
                Exception ex = e;
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves one step through frameOrder per call, so the caller's call rate sets the playback
     * speed; frameIndex changes only while the counter is inside the order. Any exception, such as
     * a null frameOrder when no record was loaded, is swallowed after frameCounter has already
     * moved.
     */
    public final void advance() {
        try {
            switch (mode) {
                case 0:
                case 1:
                    // With a 3-entry order, successive calls show frameOrder[1], then
                    // frameOrder[2], and the third call resets the counter and sets finished,
                    // leaving frameIndex on frameOrder[2].
                    frameCounter = (byte) (frameCounter + 1);
                    if (frameCounter < frameOrder.length) {
                        frameIndex = frameOrder[frameCounter];
                    }

                    if (frameCounter >= frameOrder.length) {
                        frameCounter = 0;
                        finished = true;
                    }
                    break;
                case 2:
                    // The counter wraps straight back to 0, so a 3-entry order visits positions 1,
                    // 2, 0, 1 and so on.
                    frameCounter = (byte) (frameCounter + 1);
                    if (frameCounter > frameOrder.length - 1) {
                        frameCounter = 0;
                    }

                    if (frameCounter < frameOrder.length) {
                        frameIndex = frameOrder[frameCounter];
                    }

                    // Play is marked finished once the current time passes deadline, but the
                    // frames keep cycling if advance is still called.
                    if (deadline - System.currentTimeMillis() < 0L) {
                        finished = true;
                    }
                    break;
                case 3:
                    // The counter runs past the last entry before restarting: with 3 entries it
                    // goes 1, 2, 3, then 4 resets it to 0, and frameIndex stays on frameOrder[2]
                    // for the calls at 3 and 4.
                    ++frameCounter;
                    if (frameCounter < frameOrder.length) {
                        frameIndex = frameOrder[frameCounter];
                    }

                    if (frameCounter > frameOrder.length) {
                        // restart only after the loop delay has passed
                        if (loopDelaySec > 0) {
                            // With a delay set, the counter keeps climbing on each call until more
                            // than the delay times 1000 ms has passed since the last restart; the
                            // restart time is then recorded.
                            if (System.currentTimeMillis() - lastTickTime > loopDelaySec * 1000) {
                                frameCounter = 0;
                                lastTickTime = System.currentTimeMillis();
                            }
                        } else {
                            frameCounter = 0;
                        }
                    }
                // Mode 3 falls into this empty default, which does nothing.
                default:
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other code.
     */
    private static int stepFor(int code) {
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

    /**
     * Has no body, so calling it changes nothing.
     */
    public static void clears() {

    }

    /**
     * Replaces cache with a new empty table, dropping all stored records; the static initializer
     * calls it so that constructors can look records up.
     */
    public static void cinitclone() {
        cache = new Hashtable();
    }
}
