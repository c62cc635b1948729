/*
 * Caches sprite images by id and draws them, fetching missing ones on demand. getEntry makes a
 * placeholder entry and requests the sprite, repeating the request if no image arrives within 30
 * seconds. While an entry's visible flag is true, each draw method shows a spinning 18-pixel
 * overlay instead of the image. saveFrames and saveMeta write two records that loadFromStore reads
 * back once, passing their trailing bytes to PacketSender settings 2 and 3. All this state is
 * static and is reset by cinitclone on class load.
 */
package game.dorrara6;

import g.Static;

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

public final class SpriteCache {

  /**
   * This is created on the first getInstance call and reused afterwards.
   */
  private static SpriteCache instance;
  public static SpriteSheet5 sheet;
  /**
   * Holds images built by addFrames, appended in the order the chunks are read or saved.
   */
  public static Vector frames;
  /**
   * Maps the decimal string of a sprite id to its AnimFrame; id 800 is stored under "800".
   */
  public static Hashtable sprites;
  /**
   * This flag makes loadFromStore do its work at most once per instance.
   */
  private boolean initialized = false;
  /**
   * Index of the 18-pixel row of overlayImage that the spinner currently draws.
   */
  private static byte spinnerFrame;
  private static Image overlayImage;

  public static SpriteCache getInstance() {
    if (instance == null) {
      return instance = new SpriteCache();
    }
    return instance;
  }

  public final void loadFromStore() {
    int savedValue = 0;
    // Missing records leave the values passed to storeSetting at 0.
    if (!this.initialized) {

      try {

        // A failed delete is ignored so loading still goes on.
        RecordStore.geleteRecordStore(strings[1]);
      }
      catch (Exception ignored) {
      }
      byte[] storedBytes = SaveManager.loadBytes(strings[2]);
      if (storedBytes == null) {
        savedValue = 0;
      }
      else {
        ByteArrayInputStream byteStream = new ByteArrayInputStream(storedBytes);
        DataInputStream in = new DataInputStream(byteStream);

        byte[][] chunks = (byte[][])null;
        try {
          // The layout matches saveFrames: a short-prefixed header, a key-count byte, then for
          // each key a short-prefixed key, a chunk-count byte and short-prefixed chunks, and
          // finally one byte.
          byte[] header = new byte[in.readShort()];
          // The header is read only to skip past it.
          in.read(header);
          byte keyCount = in.readByte();
          for (int i3 = 0; i3 < keyCount; i3++)
          {
            byte[] subBytes = new byte[in.readShort()];
            in.read(subBytes);
            byte chunkCount = in.readByte();
            // chunks is reallocated for every key, so addFrames receives only that key's chunks.
            chunks = new byte[chunkCount][];

            for (int i4 = 0; i4 < chunkCount; i4++)
            {
              chunks[i4] = new byte[in.readShort()];
              in.read(chunks[i4]);
            }

             addFrames(subBytes, chunks);
          }
         // If an IOException is thrown earlier, this byte is never read and savedValue stays 0,
         // but frames already added stay in frames.
         savedValue = in.readByte();

          in.close();
        }

        catch (IOException e)
        {
          e.printStackTrace();
        }

      }

      PacketSender.getInstance().storeSetting((byte) 2, savedValue);

      byte[] metaBytes = SaveManager.loadBytes(strings[3]);
      int i = 0;

      if (metaBytes == null) {
        i = 0;
      }
      else
      {
        ByteArrayInputStream metaStream = new ByteArrayInputStream(metaBytes);
        DataInputStream metaIn = new DataInputStream(metaStream);

        try
        {
          i = metaIn.readByte();

          // The layout matches saveMeta: one byte, then a short-prefixed blob that is read and
          // discarded.
          metaIn.read(new byte[metaIn.readShort()]);

          metaIn.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }

      }

      PacketSender.getInstance().storeSetting((byte) 3, i);
      this.initialized = true;
    }
  }

  /**
   * Builds one image per payload chunk with GameAssets.concatToImage, using the same data bytes
   * each time, and appends them to frames in order.
   */
  private static void addFrames(byte[] data, byte[][] payload)
  {
    for (int i = 0; i < payload.length; i++)
      frames.addElement(GameAssets.concatToImage(payload[i], data));
  }

  /**
   * Writes the record that loadFromStore reads and adds the frames to memory while writing.
   * chunks[j] belongs to keys[j], so chunks needs at least as many entries as keys. The record is
   * saved only if every write before it succeeds.
   */
  public static void saveFrames(byte p, byte[] header, byte[][] keys, byte[][][] chunks)
  {
    ByteArrayOutputStream h = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(h);
    try
    {
      out.writeShort(header.length);
      out.write(header);

      out.writeByte(keys.length);

      for (int j = 0; j < keys.length; j++)
      {
        out.writeShort(keys[j].length);
        out.write(keys[j]);

        out.writeByte(chunks[j].length);

        for (int k = 0; k < chunks[j].length; k++)
        {
          out.writeShort(chunks[j][k].length);
          out.write(chunks[j][k]);
        }

        addFrames(keys[j], chunks[j]);
      }

      out.writeByte(p);

      SaveManager.saveBytes(strings[2], h.toByteArray());

      out.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void loadSheet(byte[] data)
  {
    // Replaces sheet with one built from the encoded image bytes, passing 20 and 20 to
    // SpriteSheet5.
    sheet = new SpriteSheet5(Image.createImage(data, 0, data.length), 20, 20);
  }

  /**
   * Stores p, then data with a short length prefix; loadFromStore reads p back and skips data.
   */
  public static void saveMeta(byte p, byte[] data)
  {
    ByteArrayOutputStream h = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(h);
    try
    {
      out.writeByte(p);
      out.writeShort(data.length);
      out.write(data);

      SaveManager.saveBytes(strings[3], h.toByteArray());

      out.close();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private static void advanceFrame()
  {
    if (Game.tick % 5 != 0)
      return;

    // This steps every fifth tick and wraps at the number of 18-pixel rows, so a 72-pixel-tall
    // overlay cycles rows 0 to 3.
    spinnerFrame = (byte)((spinnerFrame + 1) % (overlayImage.getHeight() / 18));
  }

  /**
   * Anchor 3 combines horizontal and vertical centring, so both the image and the spinner are
   * centred on x, y.
   */
  public static void drawSprite(Graphics g, short spriteId, int x, int y)
  {
    AnimFrame localAnimFrame = getEntry(spriteId);

    if (localAnimFrame != null)
    {
      int width;

      if (!localAnimFrame.visible)
      {
        width = localAnimFrame.image.getWidth();

        int height = localAnimFrame.image.getHeight();
        int n = 1;

        // tall images hold three stacked animation frames
        if (height > 25)
        {
          height /= 3;
          n = 3;
        }

        // direction lives on the shared entry, so every draw of this id during a fifth tick steps
        // it again. A 75-pixel image cycles rows at y 0, 25 and 50; a short image stays at row 0.
        if (Game.tick % 5 == 0)
          localAnimFrame.direction = (byte)((localAnimFrame.direction + 1) % n);

        g.drawRegion(localAnimFrame.image, 0, localAnimFrame.direction * height, width, height, 0, x, y, 3);

        return;
      }

      // A placeholder entry shows the spinner here and advances it.
      g.drawRegion(overlayImage, 0, spinnerFrame * 18, 18, 18, 0, x, y, 3);

      advanceFrame();
    }
  }

  /**
   * Works like drawSprite, but the real image uses the caller's anchor; the spinner stays centred
   * with anchor 3.
   */
  public static void drawSpriteAt(Graphics g, short spriteId, int x, int y, int anchor)
  {
    AnimFrame localAnimFrame = getEntry(spriteId);

    if (localAnimFrame != null)
    {
      int width;

      if (!localAnimFrame.visible)
      {
        width = localAnimFrame.image.getWidth();

        int h = localAnimFrame.image.getHeight();
        int iters = 1;

        // tall images hold three stacked animation frames
        if (h > 25)
        {
          h /= 3;
          iters = 3;
        }

        if (Game.tick % 5 == 0)
          localAnimFrame.direction = (byte)((localAnimFrame.direction + 1) % iters);

        g.drawRegion(localAnimFrame.image, 0, localAnimFrame.direction * h, width, h, 0, x, y, anchor);

        return;
      }

      g.drawRegion(overlayImage, 0, spinnerFrame * 18, 18, 18, 0, x, y, 3);

      advanceFrame();
    }
  }

  public static void drawIcon(Graphics g, short spriteId, int x, int y)
  {
    // This looks up id 800 whatever spriteId is and draws it at the fixed point 98, 95, centred
    // and unsliced.
    AnimFrame localAnimFrame = getEntry((short)800);

    if (localAnimFrame != null)
    {
      if (!localAnimFrame.visible)
      {
        g.drawImage(localAnimFrame.image, 98, 95, 3);

        return;
      }

      g.drawRegion(overlayImage, 0, spinnerFrame * 18, 18, 18, 0, 98, 95, 3);

      advanceFrame();
    }
  }

  /**
   * Draws the whole image with the caller's anchor, with no frame slicing.
   */
  public static void drawImageAt(Graphics g, short spriteId, int x, int y, int anchor)
  {
    AnimFrame localAnimFrame = getEntry(spriteId);

    if (localAnimFrame != null)
    {
      if (!localAnimFrame.visible)
      {
        g.drawImage(localAnimFrame.image, x, y, anchor);
        return;
      }

      g.drawRegion(overlayImage, 0, spinnerFrame * 18, 18, 18, 0, x, y, 3);

      advanceFrame();
    }
  }

  /**
   * Never returns null. The first lookup of an id stores a visible placeholder and sends a
   * request; later lookups return the same entry.
   */
  public static AnimFrame getEntry(short spriteId)
  {
    AnimFrame localAnimFrame = (AnimFrame)sprites.get(new StringBuffer().append(spriteId).toString());

    if (localAnimFrame == null) {
      localAnimFrame = new AnimFrame();
      localAnimFrame.visible = true;

      sprites.put(new StringBuffer().append(spriteId).toString(), localAnimFrame);

      PacketSender.getInstance().requestSprite(spriteId);

      // startTime holds whole seconds truncated to int, and the retry check below compares against
      // it.
      localAnimFrame.startTime = (int)(System.currentTimeMillis() / 1000L);
      return localAnimFrame;
    }

    // re-request an image that has not arrived within 30 seconds
    if ((localAnimFrame.image == null) && 
      (System.currentTimeMillis() / 1000L - localAnimFrame.startTime > 30L))
    {
      PacketSender.getInstance().requestSprite(spriteId);

      // Resetting the timer spaces retries. A request at second 100 and a lookup at 131 give 31 >
      // 30, so it asks again and sets startTime to 131.
      localAnimFrame.startTime = (int)(System.currentTimeMillis() / 1000L);
    }

    // frame is stamped with the current second on every lookup after the first.
    localAnimFrame.frame = (int)(System.currentTimeMillis() / 1000L);

    return localAnimFrame;
  }


/**
 * Four slots: index 0 is the overlay resource name, 1 the store deleted on load, 2 the frame
 * record key and 3 the meta record key.
 */
private static String strings[];

    // Unmasks s and splits it into length-prefixed strings stored from out[slot] on.
    private static void decodeStrings(String s, int seed, String out[], int slot)
    {
        char[] chars = s.toCharArray();

        for(int i = 0; i < chars.length; i++)
        {
            int mix;
            // The mask repeats every 7 positions using this class's own constants.
            switch(i % 7)
            {
                case 0: // '\0'
                    mix = seed ^ 55230;
                    break;

                case 1: // '\001'
                    mix = seed ^ 3411;
                    break;

                case 2: // '\002'
                    mix = seed ^ 47849;
                    break;

                case 3: // '\003'
                    mix = seed ^ 51949;
                    break;

                case 4: // '\004'
                    mix = seed ^ 32208;
                    break;

                case 5: // '\005'
                    mix = seed ^ 28002;
                    break;

                default:
                    mix = seed ^ 47009;
                    break;
            }
            chars[i] ^= mix;
        }
        
        int idx = 0;
        // Records are a length char followed by that many chars, filling slots from slot on.
        for(int ti = slot; idx < chars.length; idx += chars[idx] + 1, ti++)
        {
            int n = chars[idx];
            out[ti] = (new String(chars, idx + 1, n)).intern();
        }
    }

    /**
     * Resets frames, sprites and spinnerFrame on every call. The early return only skips reloading
     * an overlay that already exists. A failed load is printed and leaves overlayImage null.
     */
    public static void cinitclone()
    {
        strings = new String[4];
        decodeStrings("", 4905, strings, 0);
		"".toCharArray()[8] ^= 3022;

    frames = new Vector();
    sprites = new Hashtable();
  
    spinnerFrame = 0;

    try
    {
      if (overlayImage != null)
      {
        return;
      }

      overlayImage = Image.createImage(strings[0]);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    }

    static
    {
        // Registers id 63, then builds the string table and caches before any drawing.
        Static.regClass(63);
        cinitclone();
    }




	public static void clears() {
	}
}
