/*
 * Keeps a shared, id-keyed cache of images, plus the persistent records those images and two
 * status bytes come from. load() reads the saved records once, rebuilds the entries list and
 * reports two stored bytes through PacketSender2; save() and saveRecord() write the same layouts
 * back. The draw methods look up each id through getEntry, which creates a cache entry and sends
 * the id through PacketSender2 on first use. While an entry's visible flag is true, they draw an
 * animated 18-pixel placeholder cut from a shared sheet instead. All cache state is static, so
 * every caller sees the same entries.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.RecordStore;

public final class SpriteStore
{
    /**
     * Created on the first getInstance() call and returned unchanged afterwards; only the
     * initialized flag lives on the instance.
     */
    private static SpriteStore instance;
    /**
     * Guards load() so the records are read and reported once per instance.
     */
    private boolean initialized;
    public static SpriteSheet5 frameSet;
    /**
     * Grows by one element for each image buffer passed to addEntries, from both load() and
     * save(); nothing here removes elements.
     */
    public static Vector entries;
    /**
     * Maps the decimal text of a short id, such as "42", to its ImageEntry.
     */
    public static Hashtable imageCache;
    /**
     * Index of the current 18-pixel-high placeholder frame in sheet, advanced by advanceFrame().
     */
    private static byte frame;
    private static Image sheet;
    private static String[] strings;
    
    public SpriteStore() {
        super();
        this.initialized = false;
    }
    
    static {
        Static.regClass(63);
        cinitclone();
    }
    
    public static void cinitclone() {
        SpriteStore.strings = new String[4];
        decodeStringTable3("", 4905, SpriteStore.strings, 0);
        final char[] charArray = "".toCharArray();
        charArray[8] ^= (char)3022;
        int n = 8863;
        final int n2 = 16;
        int n3 = 7068;
        int ch = n << n2 | n3;
        // The collections and the frame counter are set before the sheet image is loaded, so a
        // failed image load still leaves them usable.
        SpriteStore.entries = new Vector();
        SpriteStore.imageCache = new Hashtable();
        SpriteStore.frame = (byte)0;
        try {
            // Keeps a sheet that is already loaded; returning here skips nothing else, since
            // loading the sheet is the last step.
            if (SpriteStore.sheet != null) {
                return;
            }
            SpriteStore.sheet = Image.createImage(SpriteStore.strings[0]);
        }
        catch (Exception ex) {
            // A failed image load is only printed, and sheet stays as it was.
            ex.printStackTrace();
        }
    }
    
    public static SpriteStore getInstance() {
        if (SpriteStore.instance == null) {
            return SpriteStore.instance = new SpriteStore();
        }
        return SpriteStore.instance;
    }
    
    public final void load() {
        if (this.initialized) {
            return;
        }
        try {
            // Any failure to delete this store is swallowed so that loading continues.
            RecordStore.eeleteRecordStore(SpriteStore.strings[1]);
        }
        catch (Exception ex) {}
        // A null record means nothing is restored and 0 is reported.
        final byte[] readRecord = RecordStoreUtil.readRecord(SpriteStore.strings[2]);
        int readByte = 0;
        if (readRecord == null) {
            readByte = 0;
        }
        else {
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(readRecord);
            final DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
            Object o = null;
            Object o2 = null;
            try {
                // Layout written by save(): a short-prefixed block that is skipped here, then a
                // byte count of groups. Each group is a short-prefixed shared buffer followed by a
                // byte count of short-prefixed image buffers. A trailing byte ends the record.
                dataInputStream.read(new byte[dataInputStream.readShort()]);
                final byte byte1 = dataInputStream.readByte();
                for (int i = 0; i < byte1; ++i) {
                    final byte[] array = new byte[dataInputStream.readShort()];
                    dataInputStream.read(array);
                    // Counts are read with the signed readByte, so save() must keep each count at
                    // or below 127 for it to read back unchanged.
                    final byte[][] array2 = new byte[dataInputStream.readByte()][];
                    for (int j = 0; j < array2.length; ++j) {
                        array2[j] = new byte[dataInputStream.readShort()];
                        dataInputStream.read(array2[j]);
                    }
                    addEntries(array, array2);
                }
                // If an IOException stops parsing earlier, this byte is never read and 0 is
                // reported; groups already parsed stay in entries.
                readByte = dataInputStream.readByte();
                dataInputStream.close();
            }
            catch (IOException ex2) {
                ex2.printStackTrace();
            }
        }
        // Reported even when the record was missing or only partly readable.
        PacketSender2.getInstance().sendByteByteB((byte)2, readByte);
        final byte[] readRecord2 = RecordStoreUtil.readRecord(SpriteStore.strings[3]);
        int readByte2 = 0;
        if (readRecord2 == null) {
            readByte2 = 0;
        }
        else {
            final ByteArrayInputStream byteArrayInputStream2 = new ByteArrayInputStream(readRecord2);
            final DataInputStream dataInputStream2 = new DataInputStream(byteArrayInputStream2);
            Object o3 = null;
            try {
                // Layout from saveRecord(): the byte comes first, then a short-prefixed block that
                // is skipped.
                readByte2 = dataInputStream2.readByte();
                dataInputStream2.read(new byte[dataInputStream2.readShort()]);
                dataInputStream2.close();
            }
            catch (IOException ex3) {
                ex3.printStackTrace();
            }
        }
        PacketSender2.getInstance().sendByteByteB((byte)3, readByte2);
        // Set even after a parse error, so a later load() call on this instance does nothing.
        this.initialized = true;
    }
    
    /**
     * Each buffer in array2 is combined with the shared array through Resources.joinImage and
     * appended in order; an empty array2 adds nothing.
     */
    private static void addEntries(final byte[] array, final byte[][] array2) {
        for (int i = 0; i < array2.length; ++i) {
            SpriteStore.entries.addElement(Resources.joinImage(array2[i], array));
        }
    }
    
    /**
     * Writes the layout load() reads, and also adds each group to entries as it is written.
     * array3[i] must hold the image buffers for the shared buffer array2[i]. Any exception is
     * printed and the record is not written, but groups added before the failure stay in entries.
     */
    public static void save(final byte b, final byte[] array, final byte[][] array2, final byte[][][] array3) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeShort(array.length);
            dataOutputStream.write(array);
            dataOutputStream.writeByte(array2.length);
            for (int i = 0; i < array2.length; ++i) {
                dataOutputStream.writeShort(array2[i].length);
                dataOutputStream.write(array2[i]);
                dataOutputStream.writeByte(array3[i].length);
                for (int j = 0; j < array3[i].length; ++j) {
                    dataOutputStream.writeShort(array3[i][j].length);
                    dataOutputStream.write(array3[i][j]);
                }
                addEntries(array2[i], array3[i]);
            }
            // Written last, so load() reads it after all the groups.
            dataOutputStream.writeByte(b);
            RecordStoreUtil.writeRecord(SpriteStore.strings[2], byteArrayOutputStream.toByteArray());
            dataOutputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public static void loadSheet(final byte[] array) {
        // Replaces any previous frameSet. Image.createImage throws IllegalArgumentException for
        // bytes that are not a decodable image, and that exception reaches the caller.
        SpriteStore.frameSet = new SpriteSheet5(Image.createImage(array, 0, array.length), 20, 20);
    }
    
    /**
     * Writes the layout load() reads from the second record: b first, then array with a short
     * length prefix.
     */
    public static void saveRecord(final byte b, final byte[] array) {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeByte(b);
            dataOutputStream.writeShort(array.length);
            dataOutputStream.write(array);
            RecordStoreUtil.writeRecord(SpriteStore.strings[3], byteArrayOutputStream.toByteArray());
            dataOutputStream.close();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private static void advanceFrame() {
        // Advances only on ticks divisible by 5 and wraps at the number of 18-pixel rows in sheet,
        // so a 72-pixel-high sheet gives frames 0, 1, 2, 3, 0. Every placeholder draw calls this,
        // so several placeholders drawn during such a tick each advance it.
        if (Game.tickCount % 5 == 0) {
            SpriteStore.frame = (byte)((SpriteStore.frame + 1) % (SpriteStore.sheet.getHeight() / 18));
        }
    }
    
    /**
     * Draws entry n centered on (n2, n3); anchor 3 is HCENTER|VCENTER.
     */
    public static void drawSprite(final Graphics graphics, final short n, final int n2, final int n3) {
        final ImageEntry entry;
        if ((entry = getEntry(n)) != null) {
            if (!entry.visible) {
                final int width = entry.image.getWidth();
                int height = entry.image.getHeight();
                int n4 = 1;
                // Images taller than 25 pixels are treated as three stacked frames of equal
                // height. A 20x60 image shows rows 0, 20 and 40 in turn, changing every fifth
                // tick. Shorter images have one frame, because priority % 1 is 0.
                if (height > 25) {
                    height /= 3;
                    n4 = 3;
                }
                if (Game.tickCount % 5 == 0) {
                    entry.priority = (byte)((entry.priority + 1) % n4);
                }
                graphics.drawRegion(entry.image, 0, entry.priority * height, width, height, 0, n2, n3, 3);
                return;
            }
            // While visible is true, as getEntry sets it for a new entry, the current placeholder
            // frame is drawn instead of the image.
            graphics.drawRegion(SpriteStore.sheet, 0, SpriteStore.frame * 18, 18, 18, 0, n2, n3, 3);
            advanceFrame();
        }
    }
    
    /**
     * Same as drawSprite, except that the loaded image uses the caller's anchor n4; the
     * placeholder stays centered.
     */
    public static void drawSpriteRegion(final Graphics graphics, final short n, final int n2, final int n3, final int n4) {
        final ImageEntry entry;
        if ((entry = getEntry(n)) != null) {
            if (!entry.visible) {
                final int width = entry.image.getWidth();
                int height = entry.image.getHeight();
                int n5 = 1;
                if (height > 25) {
                    height /= 3;
                    n5 = 3;
                }
                if (Game.tickCount % 5 == 0) {
                    entry.priority = (byte)((entry.priority + 1) % n5);
                }
                graphics.drawRegion(entry.image, 0, entry.priority * height, width, height, 0, n2, n3, n4);
                return;
            }
            graphics.drawRegion(SpriteStore.sheet, 0, SpriteStore.frame * 18, 18, 18, 0, n2, n3, 3);
            advanceFrame();
        }
    }
    
    /**
     * Ignores its id and position arguments: it looks up id 800 and draws it centered at (98, 95),
     * without splitting it into frames.
     */
    public static void drawBackground(final Graphics graphics, final short n, final int n2, final int n3) {
        final ImageEntry entry;
        if ((entry = getEntry((short)800)) != null) {
            if (!entry.visible) {
                graphics.drawImage(entry.image, 98, 95, 3);
                return;
            }
            graphics.drawRegion(SpriteStore.sheet, 0, SpriteStore.frame * 18, 18, 18, 0, 98, 95, 3);
            advanceFrame();
        }
    }
    
    /**
     * Draws the whole loaded image with the caller's anchor, without splitting it into frames.
     */
    public static void drawImageAt(final Graphics graphics, final short n, final int n2, final int n3, final int n4) {
        final ImageEntry entry;
        if ((entry = getEntry(n)) != null) {
            if (!entry.visible) {
                graphics.drawImage(entry.image, n2, n3, n4);
                return;
            }
            graphics.drawRegion(SpriteStore.sheet, 0, SpriteStore.frame * 18, 18, 18, 0, n2, n3, 3);
            advanceFrame();
        }
    }
    
    /**
     * On a miss, the new entry is cached and the id is sent through PacketSender2 at once. On a
     * hit with no image yet, the id is sent again only after more than 30 seconds. For example, a
     * first lookup at second 100 sends, a lookup at 120 does not, and one at 131 sends and resets
     * startTime to 131. Times are whole seconds since the epoch, cast to int.
     */
    public static ImageEntry getEntry(final short n) {
        ImageEntry value;
        // StringBuffer and String.valueOf both give the decimal text of n, so the lookup and the
        // put use the same key; for example, -5 becomes "-5".
        if ((value = (ImageEntry)SpriteStore.imageCache.get(new StringBuffer(String.valueOf(n)).toString())) == null) {
            (value = new ImageEntry()).visible = true;
            SpriteStore.imageCache.put(new StringBuffer().append(n).toString(), value);
            PacketSender2.getInstance().sendShortDebugB(n);
            value.startTime = (int)(System.currentTimeMillis() / 1000L);
        }
        else {
            if (value.image == null && System.currentTimeMillis() / 1000L - value.startTime > 30L) {
                PacketSender2.getInstance().sendShortDebugB(n);
                value.startTime = (int)(System.currentTimeMillis() / 1000L);
            }
            // On every hit, frame records the current second, whether or not the image has
            // arrived.
            value.frame = (int)(System.currentTimeMillis() / 1000L);
        }
        return value;
    }
    
    /**
     * Returns 1 to 5 unchanged and 0 for any other n.
     */
    private static int selectKey4(final int n) {
        switch (n) {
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
            default: {
                return 0;
            }
        }
    }
    
    /**
     * Same scheme as decodeStringTable2 in ActionRunner, with its own seven keys: each char is
     * XORed with n and the key for i % 7, then the result is split into runs, each led by a length
     * char.
     */
    private static void decodeStringTable3(final String s, final int n, final String[] array, int n2) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int n3 = 0;
            switch (i % 7) {
                case 0: {
                    n3 = 55230;
                    break;
                }
                case 1: {
                    n3 = 3411;
                    break;
                }
                case 2: {
                    n3 = 47849;
                    break;
                }
                case 3: {
                    n3 = 51949;
                    break;
                }
                case 4: {
                    n3 = 32208;
                    break;
                }
                case 5: {
                    n3 = 28002;
                    break;
                }
                case 6: {
                    n3 = 47009;
                    break;
                }
            }
            charArray[i] ^= (char)(n ^ n3);
        }
        int n4 = 0;
        int n5 = n2;
        while (n4 < charArray.length) {
            final char c = charArray[n4];
            array[n5] = new String(charArray, ++n4, c).intern();
            n4 += c;
            ++n5;
        }
    }
    
    public static void clears() {
    }
}
