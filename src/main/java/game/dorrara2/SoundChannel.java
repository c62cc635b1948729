/*
 * Holds a channel's descriptor fields and the media built for it: a list of SpriteBank frames, a
 * SpriteSheet2 or a single image. Frame lists are parsed from bytes given to setFrameData or from
 * a class resource, then kept in a static cache keyed by the decimal text of index. sendStatus
 * sends a request at most once per object, guarded by dirty, which parseSprites also sets.
 */
package game.dorrara2;

import c.Static;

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
     * group, index and alpha are not set here; they must be assigned through their public fields
     * before loadFrames, sendStatus or parseSprites, which key on them.
     */
    public final void setup(int code, String label, byte frameStart, byte type, byte width, byte height, byte scale, byte offsetX, byte offsetY, byte flags, byte kind)
    {
        this.code = code;
        this.label = label;
        this.frameStart = frameStart;
        this.type = type;
        this.width = width;
        this.height = height;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.flags = flags;
        this.kind = kind;
    }

    /**
     * Copies a region of image whose top row is m times scale, with width taken from height and
     * height taken from scale; for example, m = 2 and scale = 16 start at row 32. The region is
     * placed at (i - offsetX, j - offsetY). Nothing is drawn while image is null, and drawing
     * errors are ignored.
     */
    public final void draw(Graphics g, int i, int j, int k, int l, int m)
    {
        if(image != null)
        {
            try
            {
                g.drawRegion(image, 0, m * (int)scale, height, scale, 0, i - offsetX, j - offsetY, 0);
            }
            catch(Exception ex) { }
        }
        System.currentTimeMillis();
    }

    /**
     * Does nothing while code is -1. On a cache miss it reads a byte count, then for each frame a
     * short length and that many bytes. Each frame becomes a SpriteBank appended to frames, and
     * the list is then cached. Any exception ends loading silently, so the result may hold only
     * the frames read so far.
     */
    public final Vector loadFrames()
    {
        try
        {
label0:
            {
                long l = 0L;
                if(code > -1)
                {
                    Vector v;
                    v = (Vector)cache.get((new StringBuffer()).append((int)index).toString());
                    if(v == null)
                    {
                        DataInputStream dis = null;
                        if(frameData != null)
                        {
                            dis = new DataInputStream(new ByteArrayInputStream((byte[])frameData));
                        } else
                        {
                            // Without earlier setFrameData, the stream is a resource named
                            // stringTable[0] followed by index, looked up through the String
                            // class.
                            Class<?> clazz = "".getClass();
                            String dat = (new StringBuffer(stringTable[0])).append(index).toString();
                            InputStream stream = clazz.getResourceAsStream(dat);
                            dis = new DataInputStream(stream);
                        }
                        // The count is a signed byte, so a count byte of 0x80 reads as -128 and no
                        // frames are added.
                        byte count = dis.readByte();
                        for(int i = 0; i < count; i++)
                        {
                            short len = dis.readShort();
                            byte data[] = new byte[len];
                            dis.readFully(data, 0, data.length);
                            frames.addElement(new SpriteBank(data));
                        }

                        cache.put((new StringBuffer()).append((int)index).toString(), frames);
                        dis.close();
                    } else
                    {
                        frames = v;
                    }
                }
                l = System.currentTimeMillis();
            }
        }
        catch(Exception ex) { }
        return frames;
    }

    public final void sendStatus()
    {
label0:
        {
            // Fires only when dirty is false and code is at least 0, then sets dirty, so a second
            // call, or one made after parseSprites, sends nothing.
            if(!dirty && code > -1)
            {
                PacketSender pSender = PacketSender.getInstance();
                int i = code;
                byte groupId = group;
                byte indexId = index;
                byte groupByte = groupId;
                int codeValue = i;
                PacketSender sender = pSender;
                // The packet with opcode -47 carries group, index and code; code is written as a
                // short, so 70000 goes out as 4464. Write errors are ignored and the packet is
                // still sent.
                PacketBuffer paketGP = new PacketBuffer((byte)-47);
                try
                {
                    paketGP.getOutput().writeByte(groupByte);
                    paketGP.getOutput().writeByte(indexId);
                    paketGP.getOutput().writeShort(codeValue);
                }
                catch(Exception ex) { }
                sender.connection.send(paketGP);
                dirty = true;
            }
        }
    }

    public final void parseSprites(byte data[])
    {
        try
        {
            // Groups 70 to 88 and 90 to 92, or alpha 1, read data as a sprite sheet; other groups,
            // such as 89, go through ResourcePack.
            if(group >= 70 && group <= 88 || group == 90 || group == 91 || group == 92 || alpha == 1)
            {
                spriteSet = new SpriteSheet2(data);
            } else
            {
                ResourcePack.loadFromBytes(data);
                if(group != 39 && group != 40)
                {
                    // The image joins two pack entries: the one named by index plus
                    // stringTable[1], and the one named stringTable[2]. Groups 39 and 40 instead
                    // build the sheet from index.
                    image = GameAssets.concatImage(ResourcePack.instance.getBytes((new StringBuffer()).append(index).append(stringTable[1]).toString()), ResourcePack.instance.getBytes(stringTable[2]));
                } else
                {
                    spriteSet = new SpriteSheet2(index);
                }
                ResourcePack.release();
            }
        }
        catch(Exception exception)
        {
            Exception error = exception;
            exception.printStackTrace();
        }
        // dirty is set even when parsing failed, which blocks later sendStatus calls.
        dirty = true;
    }

    public final Image getFrame(int i)
    {
        return spriteSet != null ? spriteSet.getImage(i) : null;
    }

    /**
     * data is stored as frameData first, because the loop reuses the parameter for each frame's
     * bytes; loadFrames later reads frameData on a cache miss. A cached list for the same index is
     * adopted without parsing.
     */
    public final void setFrameData(byte data[])
    {
        try
        {
            frameData = data;
            Vector v = (Vector)cache.get((new StringBuffer()).append((int)index).toString());
            if(v != null)
            {
                frames = v;
                return;
            }
            DataInputStream _in;
            byte count = (_in = new DataInputStream(new ByteArrayInputStream(data))).readByte();
            for(int i = 0; i < count; i++)
            {
                short len;
                data = new byte[len = _in.readShort()];
                _in.read(data, 0, data.length);
                frames.addElement(new SpriteBank(data));
            }

            cache.put((new StringBuffer()).append((int)index).toString(), frames);
            _in.close();
        }
        catch(Exception ex) { return; }
    }

    private static int mapIndex(int s)
    {
       switch(s) {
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
            case 0:
            default:
                return 0;
        }
    }

    /**
     * Each char is XORed with the key and a constant chosen by its position modulo 7, then split
     * into length-prefixed, interned entries from offset on.
     */
    private static void decodeStrings(String encoded, int key, String table[], int offset)
    {
        char chars[] = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            char c = chars[i];
            switch(i % 7)
            {
            case 0: // '\0'
                c ^= (char)key ^ 0x6418;
                break;

            case 1: // '\001'
                c ^= (char)key ^ 0x58cb;
                break;

            case 2: // '\002'
                c ^= (char)key ^ 0xeca3;
                break;

            case 3: // '\003'
                c ^= (char)key ^ 0x743f;
                break;

            case 4: // '\004'
                c ^= (char)key ^ 0xcc4b;
                break;

            case 5: // '\005'
                c ^= (char)key ^ 0x84f;
                break;

            default:
                c ^= (char)key ^ 0x73f;
                break;
            }
            chars[i] = c;
        }

        // Each entry is a length char followed by that many chars.
        int i = 0;
        for(int slot = offset; i < chars.length; slot++)
        {
            int length = chars[i++];
            table[slot] = (new String(chars, i, length)).intern();
            i += length;
        }

    }

    public static void clears()
    {
    }

    private int code;
    public byte type;
    public byte width;
    public byte height;
    public byte scale;
    public byte offsetX;
    public byte offsetY;
    public byte flags;
    public byte kind;
    public byte frameStart;
    public byte alpha;
    public byte group;
    public byte index;
    public String label;
    public Image image;
    private Vector frames;
    private byte frameData[];
    public SpriteSheet2 spriteSet;
    public boolean dirty;
    /**
     * Shared by all instances and keyed only by index, so channels in different groups with the
     * same index get the same frame Vector.
     */
    private static Hashtable cache;

    private static String stringTable[];
    static
    {
    	Static.regClass(165);
        // cinitclone must run here so stringTable and cache exist before any instance uses them.
        SoundChannel.cinitclone();
    }
    public static void cinitclone() {
        stringTable = new String[3];
        decodeStrings("", 25817, stringTable, 0);
        "".toCharArray()[17] ^= 27416;
        int marker = 0x78555cf7;
        cache = new Hashtable();
    }
    
    public SoundChannel()
    {
        // 154 XOR 0xffffff65 is -1, so loadFrames and sendStatus do nothing until setup supplies a
        // code of 0 or more.
        code = 154 ^ 0xffffff65;
        type = 1;
        alpha = 651 - 651;
        // alpha starts at 0 and dirty at false, so sendStatus can send once a valid code is set.
        dirty = 433 - 433 != 0;
        frames = new Vector();
        frameData = null;
    }
}
