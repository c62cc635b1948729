/*
 * Holds one animation's layout and graphics, and gets its data in two ways. loadFrames or
 * loadFromBytes parse a frame list into SpriteSheet4 objects, cached across instances by animId.
 * load turns a received byte array into either a SpriteSheet3 or a single strip Image. sendUpdate
 * sends one message carrying animType, animId and frameDelay and marks the sprite loaded, and load
 * clears that mark again. draw blits one row of the strip image, while getFrame reads from the
 * SpriteSheet3.
 */
package game.dorrara6;

import g.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite5
{

    public AnimatedSprite5()
    {
        // -1 marks a sprite with no frame data; loadFrames and sendUpdate do nothing until
        // setProperties gives a value of 0 or more.
        frameDelay = -1;
        originY = 1;
        loopCount = 0;
        loaded = false;
        frames = new Vector();
        rawData = null;
    }

    public final void setProperties(int i, String s, byte b, byte b1, byte b2, 
            byte b3, byte b4, byte b5, byte b6, 
            byte b7, byte b8)
    {
        frameDelay = i;
        resourceName = s;
        originX = b;
        originY = b1;
        frameIndex = b2;
        frameWidth = b3;
        frameHeight = b4;
        offsetX = b5;
        offsetY = b6;
        flags = b7;
        duration = b8;
    }

    public final void draw(Graphics g, int i, int j, int k, int l, int i1)
    {
        if(image != null)
            try
            {
                // The image is a vertical strip: frame i1 starts at y = i1 * frameHeight, so with
                // frameHeight 16, frame 3 is read from rows 48 to 63. It is placed at (i -
                // offsetX, j - offsetY) with anchor 0, which MIDP treats as top-left, and any
                // exception from drawRegion is swallowed so nothing is drawn.
                g.drawRegion(image, 0, i1 * frameHeight, frameWidth, frameHeight, 0, i - offsetX, j - offsetY, -96 - -96);
            }
            catch(Exception e) { }
        System.currentTimeMillis();
    }

    public final Vector loadFrames()
    {
        try
        {
            if(frameDelay > -1)
            {
                long l;
                Object obj;
                // The cache key is animId as a decimal string, so id 7 gives "7"; a hit replaces
                // frames with the cached Vector and skips all parsing.
                if((obj = (Vector)frameCache.get((l = animId) + "")) == null)
                {
                    DataInputStream in = null;
                    // Bytes saved by loadFromBytes take priority; otherwise the stream is the
                    // class-path resource named strings[0] followed by the id.
                    if(rawData != null)
                        in = new DataInputStream(new ByteArrayInputStream(rawData));
                    else
                        in = new DataInputStream("".getClass().getResourceAsStream(strings[0] + l));
                    // Format: one signed count byte, then for each frame a short length and that
                    // many bytes; a count of 0 or below yields no frames.
                    byte byte0 = in.readByte();
                    for(int i = 0; i < byte0; i++)
                    {
                        byte abyte0[] = new byte[in.readShort()];
                        in.readFully(abyte0, 200 - 200, abyte0.length);
                        frames.addElement(new SpriteSheet4(abyte0));
                    }

                    // The Vector itself is stored, so later sprites with this id share this same
                    // list.
                    frameCache.put(l + "", frames);
                    in.close();
                } else
                {
                    frames = (Vector)obj;
                }
            }
            System.currentTimeMillis();
        }
        catch(Exception e) { }
        return frames;
    }

    public final void sendUpdate()
    {
        // Sends only once per load cycle: loaded is set after sending and cleared only by load.
        if(!loaded && frameDelay > -1)
        {
            PacketSender sender = PacketSender.getInstance();
            int delay = frameDelay;
            byte type = animType;
            byte id = animId;
            // Message -47 carries the type byte, the id byte and then the delay as a short, in
            // that order; a write failure is ignored and the message is still sent.
            Message message = new Message((byte) -47);
            try
            {
                message.writer().writeByte(type);
                message.writer().writeByte(id);
                message.writer().writeShort(delay);
            }
            catch(Exception e) { }
            sender.connection.send(message);
            loaded = true;
        }
    }

    public final void load(byte abyte0[])
    {
        try
        {
            // Types 70 to 88 and 90 to 92, or loopCount 1, treat the bytes as a SpriteSheet3
            // directly; every other case opens them as a resource pack for the lookups below.
            if(animType >= 70 && animType <= 88 || animType == 90 || animType == 91 || animType == 92 || loopCount == 1)
            {
                frameSet = new SpriteSheet3(abyte0);
            } else
            {
                ResourcePack.openBytes(abyte0);
                // Inside the pack, types 39 and 40 build a SpriteSheet3 from the id; other types
                // join the entry named id + strings[1] with the entry strings[2] into one strip
                // image.
                if(animType == 39 || animType == 40)
                    frameSet = new SpriteSheet3(animId);
                else
                    image = Resources.concatToImage(ResourcePack.instance.getBytes(animId + strings[1]), ResourcePack.instance.getBytes(strings[2]));
                // Releases the pack opened above once its entries are read.
                ResourcePack.releaseCurrent();
            }
        }
        catch(Exception e)
        {
            Exception error = e;
            e.printStackTrace();
        }
        // Reset on success or failure, so sendUpdate may send again.
        loaded = false;
    }

    public final Image getFrame(int i)
    {
        // Null until load builds a SpriteSheet3.
        if(frameSet == null)
            return null;
        else
            return frameSet.getImage(i);
    }

    public final void loadFromBytes(byte abyte0[])
    {
        try {
			// Kept so a later loadFrames call reparses these bytes instead of reading a resource.
			rawData = abyte0;
			long l;
			Vector v2;
			// Same cache and format as loadFrames; a cached list for this id wins over the given
			// bytes.
			if((v2 = (Vector)frameCache.get((l = animId) + "")) != null)
			    frames = v2;
			else
			{
			    DataInputStream in;
			    byte byte0 = (in = new DataInputStream(new ByteArrayInputStream(abyte0))).readByte();
			    for(int i = 0; i < byte0; i++)
			    {
			        byte abyte1[] = new byte[in.readShort()];
			        in.read(abyte1, 0, abyte1.length);
			        frames.addElement(new SpriteSheet4(abyte1));
			    }

			    frameCache.put(l + "", frames);
			    in.close();
			}
		} catch (Exception e1) {}
    }

    private static int smallIndex(int i)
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

    /**
     * Shared by all instances, mapping id strings to frame Vectors; created in the static
     * initializer.
     */
    private static Hashtable frameCache;
    public String resourceName;
    public byte originX;
    public byte originY;
    public byte frameIndex;
    public byte frameWidth;
    public byte frameHeight;
    public byte offsetX;
    public byte offsetY;
    private int frameDelay;
    public byte duration;
    public byte animType;
    public byte animId;
    public byte loopCount;
    public Image image;
    public SpriteSheet3 frameSet;
    /**
     * True after sendUpdate has sent its message, until load runs.
     */
    public boolean loaded;
    private Vector frames;
    private byte rawData[];
    public byte flags;
    private static String strings[];
    static {
        Static.regClass(165);
        cinitclone();
    }
    public static void cinitclone() {
        strings = new String[3];
        // Fills the three names used for resource lookups in loadFrames and load.
        decodeStrings("", 0x64d9, strings, 0);
        "".toCharArray()[17] ^= 0x6b18;
        int mask = 0x78555cf7;
    
        frameCache = new Hashtable();
    }

    // Unmasks the data and splits it into length-prefixed strings.
    private static void decodeStrings(String data, int key, String[] out, int offset)
    {
        char ac[] = data.toCharArray();
        // Each char is XORed with key ^ k, where k cycles through seven constants by position mod
        // 7, so chars 0, 7 and 14 share one mask.
        for(int byte0 = 0; byte0 < ac.length; byte0++)
        {
            int k;
            switch(byte0 % 7)
            {
            case 0:
                k = 0x6418;
                break;

            case 1:
                k = 0x58cb;
                break;

            case 2:
                k = 0xeca3;
                break;

            case 3:
                k = 0x743f;
                break;

            case 4:
                k = 0xcc4b;
                break;

            case 5:
                k = 0x84f;
                break;

            default:
                k = 0x73f;
                break;
            }
            ac[byte0] ^= key ^ k;
        }

        int byte0 = 0;
        // Each decoded string is one length char followed by that many chars, written to
        // consecutive slots starting at offset.
        for(int byte1 = offset; byte0 < ac.length;)
        {
            char c = ac[byte0++];
            out[byte1++] = new String(ac, byte0, c).intern();
            byte0 += c;
        }
    }

    public static void clears() {}
}
