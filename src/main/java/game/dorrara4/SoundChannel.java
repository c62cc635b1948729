/*
 * Holds one graphic resource identified by type and index, with cell geometry from configure, and
 * loads it in steps. requestLoad asks the server for the data once, load turns the reply into
 * either a sprite sheet or a joined image, and drawCell or getFrame then use the result.
 * loadSprites and setData parse a list of sub-sheets from a byte buffer or a class resource and
 * share it through a static cache keyed by index, so channels with the same index reuse one
 * Vector. A priority of -1 marks an unconfigured channel and blocks both requestLoad and
 * loadSprites.
 */
package game.dorrara4;

import e.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SoundChannel
{
    /**
     * -1 until configure sets it; requestLoad also sends it to the server as a short.
     */
    private int priority;
    public Image image;
    public byte cellWidth;
    public byte cellHeight;
    public byte originX;
    public byte originY;
    public byte cellSpan;
    public byte anchorX;
    public byte anchorY;
    public byte spacing;
    public byte padding;
    public byte kind;
    public String name;
    public byte type;
    public byte index;
    /**
     * True from requestLoad until load runs, so only one request is sent while a reply is awaited.
     */
    public boolean loaded;
    public SpriteSheet2 frameSet;
    /**
     * Once parsed, this same Vector is put in the shared cache, so channels with the same index
     * see any later change to it.
     */
    private Vector sprites;
    /**
     * Buffer from setData; when present, loadSprites parses it instead of reading a class
     * resource.
     */
    private byte[] data;
    private static String strings[];
    /**
     * Maps the decimal string of index to its sprite Vector; shared by all instances and replaced
     * whenever cinitclone runs.
     */
    private static Hashtable cache;

    public SoundChannel()
    {
        priority = -1;
        cellHeight = (byte)1;
        kind = (byte)0;
        loaded = false;
        sprites = new Vector();
        data = null;
    }

    /**
     * Only stores values and reloads nothing; a priority above -1 enables loading.
     */
    public final void configure(int priority, String name, byte cellWidth, byte cellHeight, byte originX,
            byte originY, byte cellSpan, byte anchorX, byte anchorY, byte spacing, byte padding)
    {
        this.priority = priority;
        this.name = name;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.originX = originX;
        this.originY = originY;
        this.cellSpan = cellSpan;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.spacing = spacing;
        this.padding = padding;
    }

    public final void drawCell(Graphics g, int x, int y, int k, int l, int frame)
    {
        if(image != null)
        {
            try
            {
                // Frames are stacked vertically: the source starts at row cellSpan * frame with
                // height cellSpan, and the width is taken from originY. For cellSpan 16 and frame
                // 3, rows 48 to 63 are drawn, shifted up and left by the anchor. Drawing errors
                // are ignored.
                g.drawRegion(image, 0, cellSpan * frame, originY, cellSpan, 0, x - anchorX, y - anchorY, 0);
            }
            catch(Exception exception) { }
        }
        System.currentTimeMillis();
    }

    public final Vector loadSprites()
    {
        try
        {
            // An unconfigured channel returns its current, possibly empty, list.
            if(priority > -1)
            {
                Vector vector;
                // A cache hit replaces this channel's list with the shared one instead of parsing
                // again.
                if((vector = (Vector)cache.get((new StringBuffer()).append(index).toString())) == null)
                {
                    Object obj = null;
                    DataInputStream stream;
                    // Bytes given to setData take precedence; otherwise the class resource named
                    // strings[0] followed by the index is read, and a missing resource gives a
                    // null stream whose first read throws into the catch.
                    if(data != null)
                    {
                        stream = new DataInputStream(new ByteArrayInputStream(data));
                    } else
                    {
                        InputStream resource = ("".getClass()).getResourceAsStream((new StringBuffer(strings[0]))
                                    .append(index).toString());
                        stream = new DataInputStream(resource);
                    }
                    // Format: one signed byte count, then for each entry a short length and that
                    // many bytes. A count above 127 reads as negative, so no entry is parsed, and
                    // a negative length throws.
                    byte count = stream.readByte();
                    for(int i = 0; i < count; i++)
                    {
                        byte[] bytes = new byte[stream.readShort()];
                        stream.readFully(bytes, 0, bytes.length);
                        sprites.addElement(new SpriteSheet3(bytes));
                    }

                    // Cached only after every entry has parsed; on failure the appended entries
                    // stay in sprites uncached, and a later call reads the source again, appending
                    // to the same list.
                    cache.put((new StringBuffer()).append(index).toString(), sprites);
                    stream.close();
                } else
                {
                    sprites = vector;
                }
            }
            System.currentTimeMillis();
        }
        catch(Exception exception) { }
        return sprites;
    }

    public final void requestLoad()
    {
        // loaded blocks a second request until load clears it.
        if(!loaded && priority > -1)
        {
            PacketSender2 instance = PacketSender2.getInstance();
            int i = priority;
            byte t = type;
            byte n = index;
            byte b = t;
            int j = i;
            PacketSender2 sender = instance;
            // Request layout: opcode -47, then type and index as bytes and priority as a short, so
            // only the low 16 bits of the priority are sent.
            PacketBuffer packet = new PacketBuffer((byte)-47);
            try
            {
                packet.output().writeByte(b);
                packet.output().writeByte(n);
                packet.output().writeShort(j);
            }
            catch(Exception exception) { }
            sender.connection.send(packet);
            loaded = true;
        }
    }

    public final void load(byte bytes[])
    {
        try
        {
            // Types 70 to 88, 90 to 92, or kind 1 carry a raw sprite sheet; every other type, 89
            // included, is read as an archive.
            if((type >= 70 && type <= 88) || type == 90 || 
                type == 91 || type == 92 || kind == 1)
            {
                frameSet = new SpriteSheet2(bytes);
            } else
            {
                ResourceArchive.openBytes(bytes);
                // Types 39 and 40 build the sheet from the index while the archive is open; other
                // types join the entry named index plus strings[1] with the entry strings[2] into
                // one image.
                if(type == 39 || type == 40)
                {
                    frameSet = new SpriteSheet2(index);
                } else
                {
                    image = GameResources.joinImage(ResourceArchive.current.readEntry((new StringBuffer(String.valueOf(index))).append(strings[1]).toString()), ResourceArchive.current.readEntry(strings[2]));
                }
                // Reached only when nothing above threw; an exception jumps straight to the catch.
                ResourceArchive.close();
            }
        }
        catch(Exception exception)
        {
            Exception caught = exception;
            exception.printStackTrace();
        }
        // Cleared after success or failure, so requestLoad may ask again.
        loaded = false;
    }

    public final Image getFrame(int i)
    {
        // Null until load has built a sprite sheet.
        if(frameSet == null)
        {
            return null;
        } else
        {
            return frameSet.getFrame(i);
        }
    }

    public final void setData(byte bytes[])
    {
        try
        {
            // Stored first, so loadSprites can still parse it later even when the cache already
            // holds this index.
            data = bytes;
            Vector vector;
            // A cached list wins over the new bytes, which are then not parsed here.
            if((vector = (Vector)cache.get((new StringBuffer()).append(index).toString())) != null)
            {
                sprites = vector;
                return;
            }
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
            byte count = stream.readByte();
            for(int i = 0; i < count; i++)
            {
                byte[] entry = new byte[stream.readShort()];
                // read rather than readFully: on a byte array stream a short buffer leaves the
                // entry's tail zero-filled instead of throwing.
                stream.read(entry, 0, entry.length);
                sprites.addElement(new SpriteSheet3(entry));
            }

            // Any error ends the method silently; entries parsed before it stay in sprites but are
            // not cached.
            cache.put((new StringBuffer()).append(index).toString(), sprites);
            stream.close();
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }

    private static int selectIndex(int i)
    {
        switch(i)
        {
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

    static 
    {
        // Registers class id 165, then builds the string table and an empty cache.
        Static.regClass(165);
        cinitclone();
    }

    // XOR-decodes a packed table of length-prefixed strings into table, starting at index start
    private static void decodeStrings(String packed, int key, String table[], int start)
    {
        char chars[] = packed.toCharArray();
        for(int k = 0; k < chars.length; k++)
        {
            int mask;
            switch(k % 7)
            {
            case 0:
                mask = 25624;
                break;
            case 1:
                mask = 22731;
                break;
            case 2:
                mask = 60579;
                break;
            case 3:
                mask = 29759;
                break;
            case 4:
                mask = 52299;
                break;
            case 5:
                mask = 2127;
                break;
            default:
                mask = 1855;
                break;
            }
            chars[k] ^= key ^ mask;
        }

        int pos = 0;
        for(int l = start; pos < chars.length; l++)
        {
            char length = chars[pos++];
            table[l] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void cinitclone()
    {
        // Three entries: the resource prefix read by loadSprites, and the suffix and second entry
        // name read by load.
        strings = new String[3];
        decodeStrings("", 25817, strings, 0);
        ""
            .toCharArray()[17] ^= 27416;
        int i = 0x78555cf7;
        // Re-running this drops every cached list; channels keep the Vectors they already hold.
        cache = new Hashtable();
    }

    public static void clears()
    {
    }
}
