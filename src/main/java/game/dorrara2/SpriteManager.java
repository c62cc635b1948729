/*
 * Caches sprite images by numeric id and draws them, showing an animated 18-pixel spinner while a
 * requested image has not arrived. getOrLoadSprite keys the Hashtable ht by the decimal text of
 * the id. On a miss it stores a placeholder and asks the server through PacketSender, then asks
 * again if the image is still missing after 30 seconds. loadFromStore, saveRecords and saveSingle
 * share two record formats. Stored image groups are rebuilt into the Vector v, and stored bytes
 * are reported to the server as message types 2 and 3. The static block registers the class and
 * then builds the tables and the spinner image, so it must run before any drawing.
 */
package game.dorrara2;

import c.Static;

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

public final class SpriteManager {
    /**
     * Lazily created by getInstance.
     */
    private static SpriteManager i;
    /**
     * While false, loadFromStore does its work. The call ends by reassigning it.
     */
    private boolean normalMode = false;

    /**
     * Maps the decimal text of a sprite id, such as "800", to its SpriteEntry.
     */
    public static Hashtable ht;
    /**
     * Spinner strip: frames 18 pixels square stacked vertically.
     */
    private static Image sl = null;
    public static Vector v;
    /**
     * Current spinner frame, shared by every sprite that is still loading.
     */
    private static byte frame = 0;
    public static Animation2 animation;

    public static SpriteManager getInstance() {
        return i == null ? (i = new SpriteManager()) : i;
    }

    public final void loadFromStore() {
        if (!this.normalMode) {
            try {
                // A failure to delete this store is ignored, so loading continues.
                RecordStore.celeteRecordStore(stringTable[1]);
            } catch (Exception ignored) {
            }

            byte[] data;
            int value = 0;
            // With no record, 0 is reported as the type 2 value.
            if ((data = RecordStoreUtil.loadRecord(stringTable[2])) == null) {
                value = 0;
            } else {
                ByteArrayInputStream bytes = new ByteArrayInputStream(data);
                DataInputStream in = new DataInputStream(bytes);

                byte[][] parts;
                int group;
                try {
                    short length;
                    // Skips the prefix written by saveRecords: a short length followed by that
                    // many bytes.
                    in.read(new byte[length = in.readShort()]);
                    // Counts are read as signed bytes. Counts must stay within 0..127 and lengths
                    // within short range to be read back as written.
                    byte groupCount = in.readByte();

                    for (group = 0; group < groupCount; ++group) {
                        byte[] header = new byte[length = in.readShort()];
                        in.read(header);
                        byte partCount;
                        parts = new byte[partCount = in.readByte()][];

                        for (int part = 0; part < partCount; ++part) {
                            parts[part] = new byte[length = in.readShort()];
                            in.read(parts[part]);
                        }

                        // Each group's parts are joined with its header into images, appended to v
                        // in stored order.
                        addSprites(header, parts);
                    }

                    // The trailing byte written by saveRecords. If an IOException is raised
                    // earlier, value keeps whatever it held when the read stopped.
                    value = in.readByte();
                    in.close();
                } catch (IOException e) {
                    IOException failure = e;
                    e.printStackTrace();
                }
            }

            PacketSender.getInstance().sendByteIntPair((byte) 2, value);
            value = 0;
            if ((data = RecordStoreUtil.loadRecord(stringTable[3])) == null) {
                value = 0;
            } else {
                ByteArrayInputStream bytes = new ByteArrayInputStream(data);
                DataInputStream in = new DataInputStream(bytes);

                try {
                    // Matches saveSingle: the value byte comes first, then the length-prefixed
                    // data, which is skipped here.
                    value = in.readByte();
                    in.read(new byte[in.readShort()]);
                    in.close();
                } catch (IOException e) {
                    IOException failure = e;
                    e.printStackTrace();
                }
            }

            PacketSender.getInstance().sendByteIntPair((byte) 3, value);
            this.normalMode = (683 & 617 & 361 & 273) != 0;
        }

    }

    /**
     * Adds one image to v per part, each built from that part and the shared header.
     */
    private static void addSprites(byte[] header, byte[][] parts) {
        for (int index = 0; index < parts.length; ++index) {
            v.addElement(Resources.concatImage(parts[index], header));
        }

    }

    /**
     * Writes the layout loadFromStore reads: the prefix, the group count, then for each group its
     * header, part count and parts, and finally value. Images are added to v while each group is
     * written, so they are usable without reloading.
     */
    public static void saveRecords(byte value, byte[] prefix, byte[][] headers, byte[][][] parts) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);

        try {
            out.writeShort(prefix.length);
            out.write(prefix);
            out.writeByte(headers.length);

            for (int group = 0; group < headers.length; ++group) {
                out.writeShort(headers[group].length);
                out.write(headers[group]);
                out.writeByte(parts[group].length);

                for (int part = 0; part < parts[group].length; ++part) {
                    out.writeShort(parts[group][part].length);
                    out.write(parts[group][part]);
                }

                addSprites(headers[group], parts[group]);
            }

            out.writeByte(value);
            RecordStoreUtil.saveRecord(stringTable[2], bytes.toByteArray());
            out.close();
        } catch (Exception e) {
            Exception failure = e;
            e.printStackTrace();
        }

    }

    /**
     * Builds an Animation2 from the encoded image bytes, passing 20 and 20.
     */
    public static void setAnimationImage(byte[] data) {
        animation = new Animation2(Image.createImage(data, 0, data.length), 20, 20);
    }

    /**
     * Stores one value byte and a length-prefixed data block under the record loadFromStore
     * reports as type 3.
     */
    public static void saveSingle(byte value, byte[] data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);

        try {
            out.writeByte(value);
            out.writeShort(data.length);
            out.write(data);
            RecordStoreUtil.saveRecord(stringTable[3], bytes.toByteArray());
            out.close();
        } catch (Exception e) {
            Exception failure = e;
            e.printStackTrace();
        }

    }

    // advances the loading spinner every fifth frame
    private static void update() {
        if (Game.frameCount % 5 == 0) {
            // The frame count is the strip height divided by 18. A 72-pixel strip gives frames 0
            // to 3, wrapping back to 0. update runs once per spinner draw, so several loading
            // sprites drawn in one qualifying frame each advance it.
            frame = (byte) ((frame + 1) % (sl.getHeight() / 18));
        }

    }

    /**
     * Draws the sprite centered on x,y. Anchor 3 is HCENTER|VCENTER in MIDP Graphics. While the
     * entry's visible flag is set, the spinner is drawn instead; new placeholders have it set.
     */
    public static void drawSprite(Graphics graphics, short id, int x, int y) {
        SpriteEntry entry;
        if ((entry = getOrLoadSprite(id)) != null) {
            if (!entry.visible) {
                int width = entry.image.getWidth();
                int height = entry.image.getHeight();
                int frames = 1;
                // taller images hold three stacked frames
                if (height > 25) {
                    height /= 3;
                    frames = 3;
                }

                if (Game.frameCount % 5 == 0) {
                    // The frame index advances every fifth game frame. For a 20x60 image, frames
                    // are 20 pixels tall and kind 1 draws rows 20 to 39.
                    entry.kind = (byte) ((entry.kind + 1) % frames);
                }

                graphics.drawRegion(entry.image, 0, entry.kind * height, width, height, 0,
                                x, y, 3);
            } else {
                graphics.drawRegion(sl, 0, frame * 18, 18,
                                18, 0, x, y, 3);
                update();
            }

        }
    }

    /**
     * Same as drawSprite, but the image uses the caller's anchor while the spinner stays centered.
     */
    public static void drawSpriteClipped(Graphics graphics, short id, int x, int y, int anchor) {
        SpriteEntry entry;
        if ((entry = getOrLoadSprite(id)) != null) {
            if (!entry.visible) {
                int width = entry.image.getWidth();
                int height = entry.image.getHeight();
                int frames = 1;
                // taller images hold three stacked frames
                if (height > 25) {
                    height /= 3;
                    frames = 3;
                }

                if (Game.frameCount % 5 == 0) {
                    entry.kind = (byte) ((entry.kind + 1) % frames);
                }

                graphics.drawRegion(entry.image, 0, entry.kind * height, width, height, 0,
                                x, y, anchor);
            } else {
                graphics.drawRegion(sl, 0, frame * 18, 18,
                                18, 0, x, y, 3);
                update();
            }

        }
    }

    /**
     * Always looks up entry 800 and draws the whole image, or the spinner, centered on the point
     * 98,95.
     */
    public static void drawDefaultSprite(Graphics graphics, short id, int x, int y) {
        SpriteEntry entry;
        if ((entry = getOrLoadSprite((short) 800)) != null) {
            if (!entry.visible) {
                graphics.drawImage(entry.image, 98, 95, 3);
            } else {
                graphics.drawRegion(sl, 0, frame * 18, 18, 18,
                                0, 98, 95, 3);
                update();
            }

        }
    }

    /**
     * Draws the whole image with no frame splitting, at the caller's anchor.
     */
    public static void drawSpriteAt(Graphics graphics, short id, int x, int y, int anchor) {
        SpriteEntry entry;
        if ((entry = getOrLoadSprite(id)) != null) {
            if (!entry.visible) {
                graphics.drawImage(entry.image, x, y, anchor);
            } else {
                graphics.drawRegion(sl, 0, frame * 18, 18,
                                18, 262 ^ 262, x, y, 3);
                update();
            }

        }
    }

    /**
     * Always returns a non-null entry. String.valueOf and StringBuffer.append build the same
     * decimal key, so lookup and insert agree.
     */
    public static SpriteEntry getOrLoadSprite(short id) {
        SpriteEntry entry;
        if ((entry = (SpriteEntry) ht.get((new StringBuffer(String.valueOf(id))).toString())) == null) {
            // The placeholder is stored before the request is sent, so later draws find it and do
            // not send the request again.
            entry = new SpriteEntry();
            entry.visible = true;
            ht.put((new StringBuffer()).append(id).toString(), entry);
            PacketSender.getInstance().sendShortOnlyB(id);
            entry.startTime = (int) (System.currentTimeMillis() / 1000L);
        } else {
            // ask again when the image is still missing after 30 seconds
            if (entry.image == null && System.currentTimeMillis() / 1000L - entry.startTime > 30L) {
                PacketSender.getInstance().sendShortOnlyB(id);
                entry.startTime = (int) (System.currentTimeMillis() / 1000L);
            }

            // Records the time of the latest lookup, in seconds. It is not set when the entry is
            // created.
            entry.index = (int) (System.currentTimeMillis() / 1000L);
        }

        return entry;
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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

    // XOR-decodes a packed table: each entry is a length char followed by its chars
    private static void decodeStrings(String packed, int key, String[] table, int start) {
        // Each char is XORed with key and with a mask that repeats every seven positions.
        char[] chars = packed.toCharArray();

        int cursor;
        for (cursor = 0 ^ 648 ^ 648; cursor < chars.length; ++cursor) {
            int mask;
            switch (cursor % 7) {
                case 0:
                    mask = 55230;
                    break;
                case 1:
                    mask = 3411;
                    break;
                case 2:
                    mask = 47849;
                    break;
                case 3:
                    mask = 51949;
                    break;
                case 4:
                    mask = 32208;
                    break;
                case 5:
                    mask = 28002;
                    break;
                default:
                    mask = 47009;
            }

            chars[cursor] = (char) (key ^ chars[cursor] ^ mask);
        }

        // cursor now counts table entries, start walks the chars
        cursor = start;

        for (start = 0 ^ 381 ^ 381; start < chars.length; ++cursor) {
            key = chars[start++];
            // Interned. The table needs a slot for each entry from start onward.
            table[cursor] = (new String(chars, start, key)).intern();
            start += key;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // Four slots. They hold the spinner resource path, the store deleted on load, and the two
        // record names.
        stringTable = new String[4];
        decodeStrings("", 4905, stringTable, 0);
        "".toCharArray()[8] ^= 3022;
        int marker = 9119 << 16 | 7068;
        // New collections replace any earlier ones, so a second call drops every cached sprite.
        v = new Vector();
        ht = new Hashtable();
        frame = 0 & 225;

        try {
            if (sl == null) {
                // Loaded only while sl is null, so a repeat call keeps the existing strip.
                sl = Image.createImage(stringTable[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String[] stringTable;

    static {
        // Registration with id 63 runs before the tables and spinner are set up.
        Static.regClass(63);
        cinitclone();
    }
}
