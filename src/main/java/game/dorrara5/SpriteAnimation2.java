/*
 * Plays a frame animation for one sprite image. On construction an instance parses a binary
 * record, taken from the shared frameCache under the sprite id's decimal string, into source
 * regions, frames split into two part lists, a play sequence and byte blocks. advance() steps
 * through the sequence under one of four modes chosen from the timeout, updating frameIndex and
 * finished. The draw methods blit each part's region of the image from SpriteManager, either for
 * the current frameIndex or for a given frame with optional mirroring. The cache entry must be
 * present before construction; otherwise the instance has no frames and draws nothing.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SpriteAnimation2 {
    /**
     * Shared by all instances and keyed by String.valueOf(spriteId). Each value's data field is
     * the record loadData parses. cinitclone creates it when the class loads.
     */
    public static Hashtable frameCache;
    public Vector frames = new Vector();
    /**
     * Four blocks. loadData replaces slots 0, 1 and 3, while slot 2 keeps its one-byte
     * placeholder.
     */
    private byte[][] blocks = {new byte[1], new byte[1], new byte[1], new byte[1]};
    /**
     * Source rectangles in the image, indexed by each part's kind.
     */
    private ShortRect[] regions;
    /**
     * Frame numbers in play order; advance copies sequence[sequencePos] into frameIndex.
     */
    private byte[] sequence;
    private byte frameIndex;
    private byte sequencePos;
    /**
     * Set by advance at the end of a play-once pass, or after the timeout in mode 2. This class
     * never sets it back to false.
     */
    public boolean finished;
    /**
     * In mode 3, the pause in seconds before the sequence restarts.
     */
    private byte loops;
    public int imageId;
    public long delay;
    public byte priority;
    public boolean active;
    /**
     * 0 or 1 plays once, 2 loops until the timeout, 3 loops with optional pauses. Only the
     * one-argument constructor leaves it at 0.
     */
    private byte mode;
    /**
     * In mode 2 it is compared with System.currentTimeMillis(), so it acts as an absolute time in
     * milliseconds. The values -1 and 0 only select a mode.
     */
    public long timeout;
    /**
     * Time of the last mode-3 restart. It starts at 0, so the first pause check passes at once.
     */
    private long lastTick;

    /**
     * Full form: besides the mode and image id it sets priority, and sets active from defaultLoop.
     */
    public SpriteAnimation2(int spriteId, long timeoutMs, boolean useFlagB, boolean defaultLoop, boolean useFlagC, int subIndex, byte prio) {
        new Vector();
        this.imageId = 0;
        this.mode = 0;
        this.timeout = timeoutMs;
        // The short cast keeps only the low 16 bits of spriteId, so 70000 is stored as 4464. The
        // cache lookup below still uses the full id.
        this.imageId = (short)spriteId;
        this.priority = prio;
        // -1: timed loop, 0: play once, otherwise loop until the timeout passes
        if (this.timeout == -1L) {
            this.mode = 3;
        } else if (this.timeout == 0L) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
        this.active = defaultLoop;
        // With no cached entry, loadData is skipped: frames stays empty, so every draw method
        // draws nothing. sequence stays null, so advance fails silently.
        SpriteInfo entry = (SpriteInfo)frameCache.get(String.valueOf(spriteId));
        if (entry != null) {
            this.loadData(entry.data);
        }
    }

    /**
     * Same mode rule as the full constructor; priority and active keep their defaults.
     */
    public SpriteAnimation2(int spriteId, long timeoutMs) {
        new Vector();
        this.imageId = 0;
        this.mode = 0;
        this.timeout = timeoutMs;
        this.imageId = (short)spriteId;
        if (this.timeout == -1L) {
            this.mode = 3;
        } else if (this.timeout == 0L) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
        SpriteInfo entry = (SpriteInfo)frameCache.get(String.valueOf(spriteId));
        if (entry != null) {
            this.loadData(entry.data);
        }
    }

    /**
     * In mode 3, a positive count is the pause in seconds between passes; 0 or less restarts with
     * no pause.
     */
    public final void setLoops(byte count) {
        this.loops = count;
    }

    /**
     * Mode stays 0, which advance treats as play-once. Here imageId keeps the full int id, though
     * every draw method casts it to short for the image lookup.
     */
    public SpriteAnimation2(int spriteId) {
        new Vector();
        this.imageId = 0;
        this.mode = 0;
        this.imageId = spriteId;
        SpriteInfo entry = (SpriteInfo)frameCache.get(String.valueOf(spriteId));
        if (entry != null) {
            this.loadData(entry.data);
        }
    }

    /**
     * Fills regions, frames, sequence and blocks from one record. The fields must be read in
     * exactly this order, since the record has no markers.
     */
    private void loadData(byte[] rawData) {
        try {
            // Record order: a region count, then five unsigned bytes per region; a 16-bit frame
            // count; per frame a part count, and per part two shorts and a byte for SpriteInfo
            // followed by visibleFlag and lockFlag; an unsigned-byte sequence length and 16-bit
            // entries; one skipped byte; then three length-prefixed blocks for slots 0, 1 and 3.
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(rawData));
            // regionCount is signed, so a count above 127 reads as negative. The array allocation
            // then throws and is caught below.
            byte regionCount = stream.readByte();
            this.regions = new ShortRect[regionCount];
            for (int i = 0; i < regionCount; ++i) {
                this.regions[i] = new ShortRect(stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte(), stream.readUnsignedByte());
            }
            short frameCount = stream.readShort();
            for (int j = 0; j < frameCount; ++j) {
                byte partCount = stream.readByte();
                Vector primary = new Vector();
                Vector secondary = new Vector();
                for (int k = 0; k < partCount; ++k) {
                    SpriteInfo part = new SpriteInfo(stream.readShort(), stream.readShort(), stream.readByte());
                    part.visibleFlag = stream.readByte();
                    part.lockFlag = stream.readByte();
                    // lockFlag 0 puts the part in primary, which the overlay methods draw. Any
                    // other value puts it in secondary, which the frame methods draw.
                    if (part.lockFlag == 0) {
                        primary.addElement(part);
                        continue;
                    }
                    secondary.addElement(part);
                }
                this.frames.addElement(new EntityGroup(primary, secondary));
            }
            // The length is unsigned, up to 255. Each entry is read as a short but cast to byte,
            // so 300 is stored as 44.
            short seqLen = (short)stream.readUnsignedByte();
            this.sequence = new byte[seqLen];
            for (int idx = 0; idx < seqLen; ++idx) {
                this.sequence[idx] = (byte)stream.readShort();
            }
            stream.readByte();
            // Block lengths are signed bytes; a length above 127 is negative and throws, ending
            // the parse.
            byte blockLen = stream.readByte();
            this.blocks[0] = new byte[blockLen];
            for (int position = 0; position < blockLen; ++position) {
                this.blocks[0][position] = stream.readByte();
            }
            blockLen = stream.readByte();
            this.blocks[1] = new byte[blockLen];
            for (int position = 0; position < blockLen; ++position) {
                this.blocks[1][position] = stream.readByte();
            }
            blockLen = stream.readByte();
            this.blocks[3] = new byte[blockLen];
            for (int position = 0; position < blockLen; ++position) {
                this.blocks[3][position] = stream.readByte();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the secondary parts of frame frameIdx at (baseX, baseY), mirrored for flipMode 2 or 6.
     * A frameIdx at or past frames.size() draws nothing, while a negative one throws from
     * elementAt before the try.
     */
    public final void drawFrameAt(Graphics g, int baseX, int baseY, int frameIdx, int flipMode) {
        int regionW;
        int regionH;
        int regionX;
        int regionY;
        int drawH;
        int drawW;
        if (frameIdx < this.frames.size()) {
            EntityGroup frame = (EntityGroup)this.frames.elementAt(frameIdx);
            try {
                Vector entries = frame.secondary;
                int i = 0;
                while (i < entries.size()) {
                    SpriteInfo entry = (SpriteInfo)entries.elementAt(i);
                    ShortRect region = this.regions[entry.kind];
                    // The image is looked up for every part, and a part is skipped while the
                    // lookup gives null or a slot with no image.
                    ImageSlot img = SpriteManager.getSprite((short)this.imageId);
                    if (img != null && img.image != null) {
                        int offset = entry.posX;
                        regionW = region.width;
                        regionH = region.height;
                        regionX = region.x;
                        regionY = region.y;
                        drawW = img.image.getWidth();
                        drawH = img.image.getHeight();
                        // A region starting past the image edge falls back to 0, and its size is
                        // cut to what fits. For example, x 90 with width 20 on a 100-pixel-wide
                        // image draws width 10.
                        if (regionX > drawW) {
                            regionX = 0;
                        }
                        if (regionY > drawH) {
                            regionY = 0;
                        }
                        if (regionX + regionW > drawW) {
                            regionW = drawW - regionX;
                        }
                        if (regionY + regionH > drawH) {
                            regionH = drawH - regionY;
                        }
                        // visibleFlag 1 selects MIDP's TRANS_MIRROR (2), a horizontal flip of the
                        // region.
                        int flip = 0;
                        if (entry.visibleFlag == 1) {
                            flip = 2;
                        }
                        // mirrored directions swap the transform and reflect the offset
                        if (flipMode == 2 || flipMode == 6) {
                            flip = flip == 2 ? 0 : 2;
                            // Reflecting the offset around baseX keeps the part's span mirrored.
                            // Offset 5 with width 10 becomes -15, so the part covers baseX-15 to
                            // baseX-5 instead of baseX+5 to baseX+15.
                            offset = -(offset + regionW);
                        }
                        // Anchor 0 places the region's top-left corner at the computed point.
                        g.drawRegion(img.image, regionX, regionY, regionW, regionH, flip, baseX + offset, baseY + entry.posY, 0);
                    }
                    ++i;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Draws the current frameIndex's secondary parts at their own offsets from the graphics
     * origin, with no base position and no direction mirroring.
     */
    public final void drawFrame(Graphics g) {
        int imgW;
        int imgH;
        if (this.frameIndex < this.frames.size()) {
            EntityGroup frame = (EntityGroup)this.frames.elementAt(this.frameIndex);
            try {
                Vector entries = frame.secondary;
                int i = 0;
                while (i < entries.size()) {
                    SpriteInfo entry = (SpriteInfo)entries.elementAt(i);
                    ShortRect region = this.regions[entry.kind];
                    ImageSlot img = SpriteManager.getSprite((short)this.imageId);
                    if (img != null && img.image != null) {
                        short offset = entry.posX;
                        int regionW2 = region.width;
                        int regionH2 = region.height;
                        int regionX2 = region.x;
                        int regionY2 = region.y;
                        imgW = img.image.getWidth();
                        imgH = img.image.getHeight();
                        if (regionX2 > imgW) {
                            regionX2 = 0;
                        }
                        if (regionY2 > imgH) {
                            regionY2 = 0;
                        }
                        if (regionX2 + regionW2 > imgW) {
                            regionW2 = imgW - regionX2;
                        }
                        if (regionY2 + regionH2 > imgH) {
                            regionH2 = imgH - regionY2;
                        }
                        int flip = 0;
                        if (entry.visibleFlag == 1) {
                            flip = 2;
                        }
                        g.drawRegion(img.image, regionX2, regionY2, regionW2, regionH2, flip, offset + 0, 0 + entry.posY, 0);
                    }
                    ++i;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Like drawFrame, but draws the current frame's primary parts (lockFlag 0).
     */
    public final void drawOverlay(Graphics g) {
        int imgW;
        int imgH;
        if (this.frameIndex < this.frames.size()) {
            EntityGroup frame = (EntityGroup)this.frames.elementAt(this.frameIndex);
            try {
                Vector entries = frame.primary;
                int i = 0;
                while (i < entries.size()) {
                    SpriteInfo entry = (SpriteInfo)entries.elementAt(i);
                    ShortRect region = this.regions[entry.kind];
                    ImageSlot img = SpriteManager.getSprite((short)this.imageId);
                    if (img != null && img.image != null) {
                        short offset = entry.posX;
                        int regionW2 = region.width;
                        int regionH2 = region.height;
                        int regionX2 = region.x;
                        int regionY2 = region.y;
                        imgW = img.image.getWidth();
                        imgH = img.image.getHeight();
                        if (regionX2 > imgW) {
                            regionX2 = 0;
                        }
                        if (regionY2 > imgH) {
                            regionY2 = 0;
                        }
                        if (regionX2 + regionW2 > imgW) {
                            regionW2 = imgW - regionX2;
                        }
                        if (regionY2 + regionH2 > imgH) {
                            regionH2 = imgH - regionY2;
                        }
                        int flip = 0;
                        if (entry.visibleFlag == 1) {
                            flip = 2;
                        }
                        g.drawRegion(img.image, regionX2, regionY2, regionW2, regionH2, flip, offset + 0, entry.posY + 0, 0);
                    }
                    ++i;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The primary-part counterpart of drawFrameAt, with the same bounds rule, clamping and
     * mirroring for flipMode 2 or 6.
     */
    public final void drawOverlayAt(Graphics g, int baseX, int baseY, int frameIdx, int flipMode) {
        int regionW;
        int regionH;
        int regionX;
        int regionY;
        int drawW;
        int drawH;
        if (frameIdx < this.frames.size()) {
            EntityGroup frame = (EntityGroup)this.frames.elementAt(frameIdx);
            try {
                Vector entries = frame.primary;
                int i = 0;
                while (i < entries.size()) {
                    SpriteInfo entry = (SpriteInfo)entries.elementAt(i);
                    ShortRect region = this.regions[entry.kind];
                    ImageSlot img = SpriteManager.getSprite((short)this.imageId);
                    if (img != null && img.image != null) {
                        int offset = entry.posX;
                        regionW = region.width;
                        regionH = region.height;
                        regionX = region.x;
                        regionY = region.y;
                        drawW = img.image.getWidth();
                        drawH = img.image.getHeight();
                        if (regionX > drawW) {
                            regionX = 0;
                        }
                        if (regionY > drawH) {
                            regionY = 0;
                        }
                        if (regionX + regionW > drawW) {
                            regionW = drawW - regionX;
                        }
                        if (regionY + regionH > drawH) {
                            regionH = drawH - regionY;
                        }
                        int flip = 0;
                        if (entry.visibleFlag == 1) {
                            flip = 2;
                        }
                        if (flipMode == 2 || flipMode == 6) {
                            flip = flip == 2 ? 0 : 2;
                            offset = -(offset + regionW);
                        }
                        g.drawRegion(img.image, regionX, regionY, regionW, regionH, flip, baseX + offset, baseY + entry.posY, 0);
                    }
                    ++i;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Draws the current frame's secondary parts shifted by (baseX, baseY). Only each part's own
     * flag can flip it; there is no direction mirroring.
     */
    public final void drawFrameOffset(Graphics g, int baseX, int baseY) {
        ShortRect region;
        SpriteInfo entry;
        ImageSlot img;
        if (this.frameIndex < this.frames.size()) {
            EntityGroup frame = (EntityGroup)this.frames.elementAt(this.frameIndex);
            try {
                Object img2 = null;
                Vector entries = frame.secondary;
                int i = 0;
                while (i < entries.size()) {
                    entry = (SpriteInfo)entries.elementAt(i);
                    region = this.regions[entry.kind];
                    img = SpriteManager.getSprite((short)this.imageId);
                    if (img != null && img.image != null) {
                        short offset = entry.posX;
                        int regionW = region.width;
                        int regionH = region.height;
                        int regionX = region.x;
                        int regionY = region.y;
                        int drawW = img.image.getWidth();
                        int drawH = img.image.getHeight();
                        if (regionX > drawW) {
                            regionX = 0;
                        }
                        if (regionY > drawH) {
                            regionY = 0;
                        }
                        if (regionX + regionW > drawW) {
                            regionW = drawW - regionX;
                        }
                        if (regionY + regionH > drawH) {
                            regionH = drawH - regionY;
                        }
                        int flip = 0;
                        if (entry.visibleFlag == 1) {
                            flip = 2;
                        }
                        g.drawRegion(img.image, regionX, regionY, regionW, regionH, flip, baseX + offset, baseY + entry.posY, 0);
                    }
                    ++i;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Draws the current frame's primary parts shifted by (baseX, baseY), with the same clamping as
     * the other draw methods.
     */
    public final void drawOverlayOffset(Graphics g, int baseX, int baseY) {
        int regionW;
        int regionH;
        int regionX;
        int regionY;
        int drawW;
        int drawH;
        if (this.frameIndex < this.frames.size()) {
            EntityGroup frame = (EntityGroup)this.frames.elementAt(this.frameIndex);
            try {
                Vector entries = frame.primary;
                int i = 0;
                while (i < entries.size()) {
                    SpriteInfo entry = (SpriteInfo)entries.elementAt(i);
                    ShortRect region = this.regions[entry.kind];
                    ImageSlot img = SpriteManager.getSprite((short)this.imageId);
                    if (img != null && img.image != null) {
                        short offset = entry.posX;
                        regionW = region.width;
                        regionH = region.height;
                        regionX = region.x;
                        regionY = region.y;
                        drawW = img.image.getWidth();
                        drawH = img.image.getHeight();
                        if (regionX > drawW) {
                            regionX = 0;
                        }
                        if (regionY > drawH) {
                            regionY = 0;
                        }
                        if (regionX + regionW > drawW) {
                            regionW = drawW - regionX;
                        }
                        if (regionY + regionH > drawH) {
                            regionH = drawH - regionY;
                        }
                        int flip = 0;
                        if (entry.visibleFlag == 1) {
                            flip = 2;
                        }
                        g.drawRegion(img.image, regionX, regionY, regionW, regionH, flip, baseX + offset, baseY + entry.posY, 0);
                    }
                    ++i;
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Moves one step through sequence and updates frameIndex and finished according to mode. Any
     * exception, including a null sequence when nothing was loaded, is swallowed and leaves the
     * state as it was.
     */
    public final void advance() {
        try {
            switch (this.mode) {
                case 0:
                case 1: {
                    // Example with length 3: calls one and two show sequence[1] and sequence[2].
                    // The third call reaches 3, resets the position to 0 and sets finished, while
                    // frameIndex still shows sequence[2].
                    ++this.sequencePos;
                    if (this.sequencePos < this.sequence.length) {
                        this.frameIndex = (byte)this.sequence[this.sequencePos];
                    }
                    if (this.sequencePos < this.sequence.length) break;
                    this.sequencePos = 0;
                    this.finished = true;
                    break;
                }
                case 2: {
                    // The position wraps to 0 after the last entry, so with length 3 it runs 1, 2,
                    // 0, 1 and so on. finished is set once the current time passes timeout, but
                    // the frames keep cycling.
                    ++this.sequencePos;
                    if (this.sequencePos > this.sequence.length - 1) {
                        this.sequencePos = 0;
                    }
                    if (this.sequencePos < this.sequence.length) {
                        this.frameIndex = (byte)this.sequence[this.sequencePos];
                    }
                    if (this.timeout - System.currentTimeMillis() >= 0L) break;
                    this.finished = true;
                    break;
                }
                case 3: {
                    // Example with length 3: positions 1 and 2 show frames, and the call reaching
                    // 3 holds the last frame. The next call passes the length. With loops 0 or
                    // less it resets to 0 at once; otherwise it resets only after more than
                    // loops×1000 ms since lastTick. finished is never set in this mode.
                    ++this.sequencePos;
                    if (this.sequencePos < this.sequence.length) {
                        this.frameIndex = (byte)this.sequence[this.sequencePos];
                    }
                    if (this.sequencePos <= this.sequence.length) break;
                    if (this.loops <= 0) {
                        this.sequencePos = 0;
                        break;
                    }
                    // restart only after a pause of "loops" seconds
                    if (System.currentTimeMillis() - this.lastTick <= (long)this.loops * 1000L) break;
                    this.sequencePos = 0;
                    this.lastTick = System.currentTimeMillis();
                }
            }
        }
        catch (Exception exception) {
            // empty catch block
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    public static void cinitclone() {
        // Runs from the static initializer, so the table exists before any constructor reads it.
        // Calling it again replaces the table and drops every cached entry.
        frameCache = new Hashtable();
    }

    public static void clears() {
    }

    static {
        Static.regClass(283);
        cinitclone();
    }
}
