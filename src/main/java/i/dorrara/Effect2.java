/*
 * Plays a frame animation cut from one sprite image. A constructor looks up the encoded
 * description for an image id in the shared cache, and load parses it into source rectangles,
 * frames of drawing entries and a frame sequence. Each frame holds two entry lists, split by each
 * entry's size byte. The paint methods draw one of the two lists for either the current frame or a
 * given one, cutting regions from the image SpriteCache returns for imageId, with an optional
 * offset and mirroring. advance steps through the sequence by a mode fixed at construction, and
 * sets finished when a single run ends or the deadline passes.
 */
package i.dorrara;

import i.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// ============================================================
// SINGLE EFFECT
// ============================================================
public final class Effect2 {
    /**
     * Index into frames of the frame drawn by the paint methods that take no index. advance sets
     * it from sequence; before the first advance it is 0, which is the first element of frames
     * rather than sequence[0].
     */
    private byte frameIndex;
    /**
     * Current position in sequence, moved forward by advance and reset to 0 when a run ends or
     * starts again.
     */
    private byte step;
    
    public int imageId;
    /**
     * In mode 2 this is an absolute time in milliseconds that advance compares with
     * System.currentTimeMillis. The constructors also read -1 and 0 here as mode selectors.
     */
    public long deadline;
    public long timestamp;
    // 0/1: play once, 2: loop until deadline, 3: loop with optional pause
    private byte mode;
    /**
     * Set by advance when a single run ends or a mode-2 deadline passes; nothing in this class
     * sets it back to false.
     */
    public boolean finished;
    public boolean looping;
    
    /**
     * Wait in seconds that mode 3 holds between runs of the sequence; 0 starts the next run at
     * once.
     */
    private byte pauseSeconds;
    /**
     * Time in milliseconds of the last mode-3 restart after a pause. It starts at 0, so the first
     * wait ends immediately.
     */
    private long lastTick;
    /**
     * Source rectangles in the sprite image, indexed by each entry's flags value. An out-of-range
     * value throws inside a paint method's try, so the rest of that frame's entries are not drawn.
     */
    private ScreenRect[] frameRects;
    public byte kind;
    
    /**
     * Frame indices in play order, read by advance.
     */
    private byte[] sequence;
    /**
     * Encoded effect descriptions keyed by the image id as a decimal string. Each value is a
     * MessageHeader whose data bytes load parses.
     */
    public static Hashtable cache;
    /**
     * One EntryGroup per frame, in the order the data lists them. It stays empty when the cache
     * has no entry for the id, and then every paint method draws nothing.
     */
    public Vector frames = new Vector();
    
    static {
        // Runs once when the class loads, so the cache exists before any constructor reads it.
        Static.regClass(283);
        cinitclone();
    }
    
    /**
     * Replacing the table drops every cached description, so effects built afterwards for those
     * ids get no frames.
     */
    public static void cinitclone() {
        cache = new Hashtable();
    }
    
    // Constructor 1: Full parameters
    public Effect2(int id, long deadline, boolean flag, boolean looping, boolean flag2, int index, byte kind) {
        this.deadline = deadline;
        this.imageId = (short) id;
        this.kind = kind;
        if (deadline == -1L) {
            this.mode = 3;
        } else if (deadline == 0L) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
        this.looping = looping;
        // Without a cached description, frames stays empty and sequence stays null. Each advance
        // call then throws inside its try, so a mode-1 effect never sets finished.
        MessageHeader data = (MessageHeader) cache.get(id + "");

        if (data != null) {
            this.load(data.data);
        }
    }
    
    /**
     * Chooses the mode and loads data the same way as the full constructor, but leaves kind and
     * looping at their defaults.
     */
    public Effect2(int id, long deadline) {
        this.deadline = deadline;
        this.imageId = (short) id;
        if (deadline == -1L) {
            this.mode = 3;
        } else if (deadline == 0L) {
            this.mode = 1;
        } else {
            this.mode = 2;
        }
        MessageHeader data = (MessageHeader) cache.get(id + "");
        if (data != null) {
            this.load(data.data);
        }
    }
    
    /**
     * Read only by advance, and only in mode 3.
     */
    public final void setPauseSeconds(byte seconds) {
        this.pauseSeconds = seconds;
    }
    
    /**
     * Mode 0 plays the sequence once in advance, like mode 1. Unlike the other constructors,
     * imageId keeps the full int here, though the paint methods cast it to short for the lookup.
     */
    public Effect2(int id) {
        this.mode = 0;
        this.imageId = id;
        MessageHeader data = (MessageHeader) cache.get(id + "");
        if (data != null) {
            this.load(data.data);
        }
    }
   
    /**
     * load replaces slots 0, 1 and 3 with arrays read from the end of the data; slot 2 keeps its
     * one-byte array.
     */
    private final byte[][] pixelData = {new byte[1], new byte[1], new byte[1], new byte[1]};
    
    /**
     * Reads, in order: a byte rectangle count followed by five unsigned bytes per rectangle; a
     * short frame count, then for each frame a byte entry count and for each entry two shorts, a
     * byte, a kind byte and a size byte; an unsigned-byte sequence length and one short per step;
     * one skipped byte; and three byte arrays, each preceded by its length. Any exception, such as
     * the data ending early, is printed and leaves the fields filled only up to the point where it
     * was thrown.
     */
    private void load(byte[] input) {
        try {
            DataInputStream reader = new DataInputStream(new ByteArrayInputStream(input));
            // This is a signed byte, so a count above 127 becomes negative and the array
            // allocation throws.
            byte rectCount = reader.readByte();
            this.frameRects = new ScreenRect[rectCount];
            
            for (int i = 0; i < rectCount; i++) {
                this.frameRects[i] = new ScreenRect(
                    reader.readUnsignedByte(),
                    reader.readUnsignedByte(),
                    reader.readUnsignedByte(),
                    reader.readUnsignedByte(),
                    reader.readUnsignedByte()
                );
            }
            
            short frameCount = reader.readShort();
            
            for (int i = 0; i < frameCount; i++) {
                byte entryCount = reader.readByte();
                
                Vector mainEntries = new Vector();
                Vector sourceEntries = new Vector();
                
                for (int j = 0; j < entryCount; j++) {
                    MessageHeader entry = new MessageHeader(
                        reader.readShort(),
                        reader.readShort(),
                        reader.readByte()
                    );
                    entry.kind = reader.readByte();
                    entry.size = reader.readByte();
                    
                    // Entries with size 0 go to the group's first list and all others to its
                    // second. The paint methods reach the lists through extras or sourceEntries.
                    if (entry.size == 0) {
                        mainEntries.addElement(entry);
                    } else {
                        sourceEntries.addElement(entry);
                    }
                }
                
                this.frames.addElement(new EntryGroup(mainEntries, sourceEntries));
            }
            
            short sequenceLength = (short) reader.readUnsignedByte();
            this.sequence = new byte[sequenceLength];
            
            for (int i = 0; i < sequenceLength; i++) {
                // Each step is stored as a byte, so only the low 8 bits of the short are kept; a
                // step of 300 becomes frame index 44.
                this.sequence[i] = (byte) reader.readShort();
            }
            
            // this byte is not used
            reader.readByte();
            
            // Each of the three arrays is preceded by its signed-byte length, and they fill
            // pixelData slots 0, 1 and 3 in that order.
            byte width = reader.readByte();
            this.pixelData[0] = new byte[width];
            
            for (int row = 0; row < width; row++) {
                this.pixelData[0][row] = reader.readByte();
            }
            
            byte col1Height = reader.readByte();
            this.pixelData[1] = new byte[col1Height];
            
            for (int row = 0; row < col1Height; row++) {
                this.pixelData[1][row] = reader.readByte();
            }
            
            byte col2Height = reader.readByte();
            this.pixelData[3] = new byte[col2Height];
            
            for (int row = 0; row < col2Height; row++) {
                this.pixelData[3][row] = reader.readByte();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // Paint frame at position (mirrored)
    public final void paintFrame(Graphics g, int x, int y, int frameIndex, int flipFlag) {
        // Draws the extras of the given frame rather than the current one, offset by x and y.
        // frameIndex must not be negative: a negative value passes this check, and elementAt then
        // throws before the try.
        if (frameIndex < this.frames.size()) {
            EntryGroup entry = (EntryGroup) this.frames.elementAt(frameIndex);
            
            try {
                Vector entries = entry.extras;

                for (int i = 0; i < entries.size(); i++) {
                    MessageHeader e = (MessageHeader) entries.elementAt(i);
                    ScreenRect rect = this.frameRects[e.flags];
                    // The image is looked up again for every entry, and entries are skipped while
                    // SpriteCache has no image for imageId.
                    SpriteEntry image = SpriteCache.lookupEntry((short) this.imageId);
                    
                    if (image != null && image.image != null) {
                        int posX = e.x;
                        int width = rect.right;
                        int height = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        
                        int imgWidth = image.image.getWidth();
                        int imgHeight = image.image.getHeight();
                        
                        // A source origin past the image edge is reset to 0, and a region that
                        // runs past the edge is cut down. With image width 64, srcX 50 and width
                        // 20, width becomes 14.
                        if (srcX > imgWidth) srcX = 0;
                        if (srcY > imgHeight) srcY = 0;
                        
                        if (srcX + width > imgWidth) {
                            width = imgWidth - srcX;
                        }
                        if (srcY + height > imgHeight) {
                            height = imgHeight - srcY;
                        }
                        
                        // An entry with kind 1 is drawn mirrored; 2 and 0 are the Sprite
                        // TRANS_MIRROR and TRANS_NONE transform values.
                        int transform = e.kind == 1 ? 2 : 0;
                        
                        // Flip values 2 and 6 toggle the mirror and reflect the entry about the
                        // origin. posX 5 with width 10 becomes -15, so a region that spanned 5 to
                        // 15 now spans -15 to -5.
                        if (flipFlag == 2 || flipFlag == 6) {
                            transform = transform == 2 ? 0 : 2;
                            posX = -((posX) + width);
                        }
                        
                        // drawRegion treats anchor 0 as top-left.
                        g.drawRegion(image.image, srcX, srcY, width, height, transform, x + posX, y + e.y, 0);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Draws the current frame's extras at the entries' own coordinates, with no offset and no
     * flip.
     */
    public final void paint(Graphics g) {
        if (this.frameIndex < this.frames.size()) {
            EntryGroup entry = (EntryGroup) this.frames.elementAt(this.frameIndex);
            
            try {
                Vector entries = entry.extras;
                SpriteEntry image = null;
                for (int i = 0; i < entries.size(); i++) {
                    MessageHeader e = (MessageHeader) entries.elementAt(i);
                    ScreenRect rect = this.frameRects[e.flags];
                   
                    image = SpriteCache.lookupEntry((short) this.imageId);
                    
                    if (image != null && image.image != null) {
                        short posX = e.x;
                        int width = rect.right;
                        int height = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        
                        int imgWidth = image.image.getWidth();
                        int imgHeight = image.image.getHeight();
                        
                        if (srcX > imgWidth) srcX = 0;
                        if (srcY > imgHeight) srcY = 0;
                        
                        if (srcX + width > imgWidth) {
                            width = imgWidth - srcX;
                        }
                        if (srcY + height > imgHeight) {
                            height = imgHeight - srcY;
                        }
                        
                        int transform = e.kind == 1 ? 2 : 0;
                        g.drawRegion(image.image, srcX, srcY, width, height, transform, posX, e.y, 0);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Same as paint, but over the current frame's sourceEntries list.
     */
    public final void paintSecondary(Graphics g) {
        if (this.frameIndex < this.frames.size()) {
            EntryGroup entry = (EntryGroup) this.frames.elementAt(this.frameIndex);
            
            try {
                Vector entries = entry.sourceEntries;
                SpriteEntry image = null;
                for (int i = 0; i < entries.size(); i++) {
                    MessageHeader e = (MessageHeader) entries.elementAt(i);
                    ScreenRect rect = this.frameRects[e.flags];
                   
                    image = SpriteCache.lookupEntry((short) this.imageId);
                    
                    if (image != null && image.image != null) {
                        short posX = e.x;
                        int width = rect.right;
                        int height = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        
                        int imgWidth = image.image.getWidth();
                        int imgHeight = image.image.getHeight();
                        
                        if (srcX > imgWidth) srcX = 0;
                        if (srcY > imgHeight) srcY = 0;
                        
                        if (srcX + width > imgWidth) {
                            width = imgWidth - srcX;
                        }
                        if (srcY + height > imgHeight) {
                            height = imgHeight - srcY;
                        }
                        
                        int transform = e.kind == 1 ? 2 : 0;
                        g.drawRegion(image.image, srcX, srcY, width, height, transform, posX, e.y, 0);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    // Paint secondary frame entries at position (mirrored)
    public final void paintSecondaryFrame(Graphics g, int x, int y, int frameIndex, int flipFlag) {
        // Counterpart of paintFrame over sourceEntries, with the same flip rule and the same need
        // for a non-negative frameIndex.
        if (frameIndex < this.frames.size()) {
            EntryGroup entry = (EntryGroup) this.frames.elementAt(frameIndex);
            
            try {
                Vector entries = entry.sourceEntries;
                SpriteEntry image = null;
                for (int i = 0; i < entries.size(); i++) {
                    MessageHeader e = (MessageHeader) entries.elementAt(i);
                    ScreenRect rect = this.frameRects[e.flags];
                   
                    image = SpriteCache.lookupEntry((short) this.imageId);
                    
                    if (image != null && image.image != null) {
                        int posX = e.x;
                        int width = rect.right;
                        int height = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        
                        int imgWidth = image.image.getWidth();
                        int imgHeight = image.image.getHeight();
                        
                        if (srcX > imgWidth) srcX = 0;
                        if (srcY > imgHeight) srcY = 0;
                        
                        if (srcX + width > imgWidth) {
                            width = imgWidth - srcX;
                        }
                        if (srcY + height > imgHeight) {
                            height = imgHeight - srcY;
                        }
                        
                        int transform = e.kind == 1 ? 2 : 0;
                        
                        if (flipFlag == 2 || flipFlag == 6) {
                            transform = transform == 2 ? 0 : 2;
                            posX = -((posX) + width);
                        }
                        
                        g.drawRegion(image.image, srcX, srcY, width, height, transform, x + posX, y + e.y, 0);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    // Paint frame at position (simple)
    public final void paintAt(Graphics g, int x, int y) {
        // Draws the current frame's extras shifted by x and y, without the flip that paintFrame
        // offers.
        if (this.frameIndex < this.frames.size()) {
            EntryGroup entry = (EntryGroup) this.frames.elementAt(this.frameIndex);
            
            try {
                Vector entries = entry.extras;
                SpriteEntry image = null;
                for (int i = 0; i < entries.size(); i++) {
                    MessageHeader e = (MessageHeader) entries.elementAt(i);
                    ScreenRect rect = this.frameRects[e.flags];
                    image = SpriteCache.lookupEntry((short) this.imageId);
                    
                    if (image != null && image.image != null) {
                        short posX = e.x;
                   
                        int width = rect.right;
                        int height = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        
                        int imgWidth = image.image.getWidth();
                        int imgHeight = image.image.getHeight();
                        
                        if (srcX > imgWidth) srcX = 0;
                        if (srcY > imgHeight) srcY = 0;
                        
                        if (srcX + width > imgWidth) {
                            width = imgWidth - srcX;
                        }
                        if (srcY + height > imgHeight) {
                            height = imgHeight - srcY;
                        }

                        int transform = e.kind == 1 ? 2 : 0;
                        
                        g.drawRegion(image.image, srcX, srcY, width, height, transform, x + posX, y + e.y, 0);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Like paintAt, but over sourceEntries, the list that paintSecondary draws without an offset.
     */
    public final void paintSecondaryAt(Graphics g, int x, int y) {
        if (this.frameIndex < this.frames.size()) {
            EntryGroup entry = (EntryGroup) this.frames.elementAt(this.frameIndex);
            
            try {
                Vector entries = entry.sourceEntries;
                SpriteEntry image = null;
                for (int i = 0; i < entries.size(); i++) {
                    MessageHeader e = (MessageHeader) entries.elementAt(i);
                    ScreenRect rect = this.frameRects[e.flags];
                    image = SpriteCache.lookupEntry((short) this.imageId);
                    
                    if (image != null && image.image != null) {
                        short posX = e.x;
                   
                        int width = rect.right;
                        int height = rect.bottom;
                        int srcX = rect.left;
                        int srcY = rect.top;
                        
                        int imgWidth = image.image.getWidth();
                        int imgHeight = image.image.getHeight();
                        
                        if (srcX > imgWidth) srcX = 0;
                        if (srcY > imgHeight) srcY = 0;
                        
                        if (srcX + width > imgWidth) {
                            width = imgWidth - srcX;
                        }
                        if (srcY + height > imgHeight) {
                            height = imgHeight - srcY;
                        }
                        int transform = e.kind == 1 ? 2 : 0;
                        
                        g.drawRegion(image.image, srcX, srcY, width, height, transform, x + posX, y + e.y, 0);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Moves one step through sequence per call. Any exception is swallowed, including the one from
     * the null sequence of an effect with no loaded data, so such a call changes only step.
     */
    public final void advance() {
        try {
            switch (this.mode) {
                // Modes 0 and 1 play once. With a 3-step sequence, the first two calls move step
                // to 1 and 2 and show sequence[1] and sequence[2]. The third call resets step and
                // sets finished, while frameIndex keeps the last frame.
                case 0:
                case 1:
                    this.step = (byte) (this.step + 1);
                    if (this.step < this.sequence.length)
                        this.frameIndex = this.sequence[this.step];
                    if (this.step >= this.sequence.length)
                    {
                        this.step = 0;
                        this.finished = true;
                        return;
                    }
                    break;
                    
                // Mode 2 wraps step to 0 after the last entry, so a 3-step sequence cycles 1, 2,
                // 0, 1. It finishes on the first call after deadline has passed, after that call
                // has already set its frame.
                case 2:
                    this.step = (byte) (this.step + 1);
                    if (this.step > this.sequence.length - 1) {
                        this.step = 0;
                    }
                    if (this.step < this.sequence.length)
                        this.frameIndex = this.sequence[this.step];
                    if (this.deadline - System.currentTimeMillis() < 0L) {
                        this.finished = true;
                        return;
                    }
                    break;
                    
                // Mode 3 never sets finished. Because the restart test is step > length, a 3-step
                // sequence holds its last frame for one extra call at step 3 and restarts on the
                // call that reaches step 4.
                case 3:
                    this.step = (byte) (this.step + 1);
                    if (this.step < this.sequence.length)
                        this.frameIndex = this.sequence[this.step];
                    if (this.step > sequence.length)
                    {
                        // While a pause is set, step keeps rising on each call until more than
                        // pauseSeconds * 1000 ms have passed since lastTick; only then does the
                        // restart happen.
                        if (this.pauseSeconds > 0) {
                            if (System.currentTimeMillis() - this.lastTick > this.pauseSeconds * 1000) {
                                this.step = 0;
                                this.lastTick = System.currentTimeMillis();
                                return;
                            }
                            break;
                        }
                        this.step = 0;
                        return;
                    }
                    break;
                    
                default:
                    return;
            }
        } catch (Exception ex) {
        }
    }
    
    /**
     * Returns codes 1 to 5 unchanged and maps any other value to 0.
     */
    private static int mapCodeA(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    
    /**
     * Has no body, so calling it leaves cache and every effect as they are.
     */
    public static void clears() {
    }
}
