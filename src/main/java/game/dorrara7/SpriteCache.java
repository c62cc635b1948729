/*
 * Caches sprite images by short id and draws them, falling back to a shared 18-by-18 animated
 * placeholder cut from a sheet loaded once at class initialization. getEntry creates a slot and
 * asks the server for its image on first use; the draw methods then read the slot's image and
 * frame state. loadFromStore runs once per instance, rebuilding blocks from saved records and
 * reporting two stored bytes, in the layouts saveRecords and saveSettings write.
 */
package game.dorrara7;

import h.Static;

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

public final class SpriteCache
{
  private static SpriteCache instance;
  public static ImageStrip animation;
  public static Vector blocks;
  /**
   * Maps the decimal string of a sprite id to its ImageSlot2; getEntry adds entries.
   */
  public static Hashtable cache;
  private boolean loaded = (0x380 ^ 0x380) != 0;
  /**
   * Row of the placeholder sheet currently drawn, shared by every placeholder draw.
   */
  private static byte frameIndex;
  private static Image sheet;

  private static String[] strings;

static {
  Static.regClass(63);
  cinitclone();
}

  public static void cinitclone()
  {
    // Four slots: index 0 names the sheet resource, 1 the store deleted by loadFromStore, 2 the
    // blocks record and 3 the settings record.
    strings = new String[840 - 426 - (0x24E ^ 0x322) ^ (380 - 64 ^ 0x10a)];

    decodeStrings("", ((0x96 ^ 0x16B9) - (0x32 ^ 0x334)), strings, 0x2ad ^ 0x28f ^ (0x1e6 ^ 0x1c4));

    ""
    .toCharArray()[(0x301 ^ 0x309)] = (char)(""
    .toCharArray()[(0x301 ^ 0x309)] ^ (3329 - 307));

    int j = (9499 - 494 ^ 0x1b2) << (593 - 146 ^ 0x1af) | 7619 - 551;

    blocks = new Vector();
    cache = new Hashtable();
    frameIndex = (byte) (119 - 119);
    try {
      if (sheet == null) {
        // The sheet is created only while still null; on failure the exception is printed and
        // sheet stays null.
        sheet = Image.createImage(strings[(533 - 170 - (0xd0 ^ 0x1bb))]); return;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static SpriteCache getInstance() { if (instance == null) {
      instance = new SpriteCache();
      return instance;
    }
    return instance; }

  public final void loadFromStore()
  {
    // The loaded flag makes every later call on the same instance a no-op.
    if (!this.loaded) {
      try {
        RecordStore.heleteRecordStore(strings[(0xB9 ^ 0x371) ^ (876 - 332 ^ 0x1e9)]);
      }
      catch (Exception ignored) {
      }
      byte[] data = SaveStore.readRecord(strings[(0xE3 ^ 0x127) - (802 - 415) ^ (434 - 328 ^ 0x29)]);
      // k stays 0 if the record is absent or parsing throws before the trailing byte.
      int k = 86 - 64 ^ 0x16;
      if (data == null) {
        k = 155 - 155;
      }
      else {
        ByteArrayInputStream input = new ByteArrayInputStream(data);
        DataInputStream in = new DataInputStream(input);
        Object o = null;
        Object o2 = null;
        try {
          // Layout mirrors saveRecords: a short-length prefix read then discarded, a header count
          // byte, then per header a short-length header, a part count byte and short-length parts,
          // and finally one value byte.
          data = new byte[in.readShort()];
          in.read(data);

          int count = in.readByte();
          for (int i = 585 - 276 ^ 0x135; i < count; i++) {
            data = new byte[in.readShort()];
            in.read(data);

            byte[][] parts = new byte[in.readByte()][];
            for (int j = 0x1ab ^ 0x1ab; j < parts.length; j++) {
              parts[j] = new byte[in.readShort()];
              in.read(parts[j]);
            }
            // Blocks are appended as each header is parsed, so an IOException midway leaves
            // earlier headers' blocks in place.
            addBlocks(data, parts);
          }
          k = in.readByte();
          in.close();
        }
        catch (IOException e) {
          e.printStackTrace();
        }
      }
      ServerSender.getInstance().sendByteIntRev((byte)(419 - 15 ^ 0x196), k);

      // Layout mirrors saveSettings: one value byte, then a short-length data block that is read
      // but not otherwise used here.
      byte[] settings = SaveStore.readRecord(strings[(1814 - 923) ^ (1221 - 462 ^ 0x18f)]);
      int m = 859 - 859;
      if (settings == null) {
        m = 566 - 566;
      }
      else {
        ByteArrayInputStream input = new ByteArrayInputStream(settings);
        DataInputStream in = new DataInputStream(input);
        Object o = null;
        try {
          m = in.readByte();
          settings = new byte[in.readShort()];
          in.read(settings);
          in.close();
        }
        catch (IOException e) {
          e.printStackTrace();
        }
      }
      ServerSender.getInstance().sendByteIntRev((byte)(240 - 68 ^ 0xaf), m);
      this.loaded = (602 - 165 ^ 0x1b4) != 0;
    }
  }

  /**
   * Each part is joined with the same header, adding one element to blocks per part; two parts
   * under one header add two elements.
   */
  private static void addBlocks(byte[] header, byte[][] parts) { for (int i = 0x362 ^ 0x362; i < parts.length; i++)
      blocks.addElement(GameAssets.joinImageBytes(parts[i], header)); }

  public static void saveRecords(byte value, byte[] prefix, byte[][] headers, byte[][][] parts) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(output);
    try {
      out.writeShort(prefix.length);

      out.write(prefix);

      out.writeByte(headers.length);
      for (int i = 431 - 124 ^ 0x133; i < headers.length; i++) {
        out.writeShort(headers[i].length);
        out.write(headers[i]);

        out.writeByte(parts[i].length);
        for (int j = 771 - 771; j < parts[i].length; j++) {
          out.writeShort(parts[i][j].length);
          out.write(parts[i][j]);
        }
        addBlocks(headers[i], parts[i]);
      }
      out.writeByte(value);
      // Written under the strings index that loadFromStore reads; a failure at any step skips the
      // write and is printed.
      SaveStore.writeRecord(strings[((4 ^ 0xE9) - (461 - 382 ^ 0xa4))], output.toByteArray());
      out.close(); return;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void loadSheet(byte[] imageData) {
    // Both size arguments evaluate to 20; the whole byte array is decoded as one image.
    animation = new ImageStrip(Image.createImage(imageData, 744 - 744, imageData.length), 429 - 379 ^ 0x26, 384 - 364);
  }

  public static void saveSettings(byte value, byte[] data) {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(output);
    try {
      out.writeByte(value);

      out.writeShort(data.length);

      out.write(data);

      SaveStore.writeRecord(strings[853 - 139 ^ 0x15c ^ (974 - 177 ^ 0x88)], output.toByteArray());
      out.close(); return;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Steps once on ticks divisible by 5 and wraps at the sheet height divided by 18, so a 72-pixel
   * sheet gives rows 0 to 3. Every placeholder drawn on such a tick calls this, so three
   * placeholders in one tick advance it three times.
   */
  private static void advanceFrame() { if (Game3.tick % (445 - 440) == 0)
      frameIndex = (byte)((frameIndex + (0x2AB ^ 0x2AA)) % (sheet.getHeight() / (0x322 ^ 0x330)));
  }

  public static void drawSprite(Graphics g, short id, int x, int y)
  {
    ImageSlot2 entry = getEntry(id);
    if (entry != null) {
      if (!entry.visible) {
        int fw = entry.image.getWidth();
        int frames = 0x2B0 ^ 0x2B1;
        int fh = entry.image.getHeight();
        // Images taller than 25 pixels are treated as three stacked frames: a 60-pixel image gives
        // frames 20 high at y 0, 20 and 40; shorter images draw whole as one frame.
        if (fh > (0x1f0 ^ 0x1e9)) {
          fh /= 553 - 208 ^ 0x15a;
          frames = 0x206 ^ 0x205;
        }
        // The slot's state advances on ticks divisible by 5, once per draw call made on such a
        // tick.
        if (Game3.tick % (719 - 442 ^ 0x110) == 0)
          entry.state = ((byte)((entry.state + (0x1C4 ^ 0x1C5)) % frames));
        // Transform 0 and anchor 3, which is HCENTER | VCENTER in MIDP Graphics.
        g.drawRegion(entry.image, 590 - 590, entry.state * fh, fw, fh, 435 - 61 ^ 0x176, x, y, 491 - 81 ^ 0x199); return;
      }
      // not loaded yet: draw the shared placeholder animation
      g.drawRegion(sheet, 443 - 392 ^ 0x33, frameIndex * (475 - 457), 0x43 ^ 0x51, 464 - 98 ^ 0x17C, 764 - 764, x, y, 493 - 193 ^ 0x12f);

      advanceFrame(); } 
  }
  public static void drawSpriteFrame(Graphics g, short id, int x, int y, int anchor) { ImageSlot2 entry = getEntry(id);
    if (entry != null) {
      if (!entry.visible) {
        int fw = entry.image.getWidth();
        int frames = 741 - 740;
        int fh = entry.image.getHeight();
        if (fh > 827 - 802) {
          fh /= 576 - 466 ^ 0x6d;
          frames = 463 - 128 ^ 0x14c;
        }
        if (Game3.tick % (756 - 496 ^ 0x101) == 0)
          entry.state = ((byte)((entry.state + (416 - 213 ^ 0xca)) % frames));
        // Same slicing as drawSprite, but the caller's anchor places the sprite while the
        // placeholder stays centered.
        g.drawRegion(entry.image, 0x2D4 ^ 0x2D4, entry.state * fh, fw, fh, 57 - 57, x, y, anchor); return;
      }
      g.drawRegion(sheet, 622 - 622, frameIndex * (0x386 ^ 0x394), 874 - 372 ^ 0x1e4, 575 - 557, 147 - 147, x, y, 0x143 ^ 0x140);

      advanceFrame(); }  }

  public static void drawDefault(Graphics g, short id, int x, int y)
  {
    // Looks up a constant id and draws at the fixed point (98, 95) with anchor 3, whatever id, x
    // and y are passed.
    ImageSlot2 entry = getEntry((short)(1361 - 338 ^ 0xDF));
    if (entry != null) {
      if (!entry.visible) {
        g.drawImage(entry.image, 0x194 ^ 0x1F6, 475 - 380, 0x3BB ^ 0x3B8); return;
      }
      g.drawRegion(sheet, 0x227 ^ 0x227, frameIndex * (0x3DB ^ 0x3C9), 698 - 680, 0xB2 ^ 0xA0, 110 - 98 ^ 0xC, 0x1A3 ^ 0x1C1, 0x2EC ^ 0x2B3, 872 - 455 ^ 0x1a2);

      advanceFrame(); } 
  }
  public static void drawDefaultAt(Graphics g, short id, int x, int y, int anchor) { ImageSlot2 entry = getEntry(id);
    if (entry != null) {
      if (!entry.visible) {
        g.drawImage(entry.image, x, y, anchor); return;
      }
      g.drawRegion(sheet, 0x4B ^ 0x4B, frameIndex * (0x10 ^ 0x2), 0x144 ^ 0x156, 0x2ED ^ 0x2FF, 549 - 549, x, y, 738 - 735);

      advanceFrame(); } 
  }

  public static ImageSlot2 getEntry(short id) {
    // Keys are the decimal text of id; the lookup and the put build the same string.
    ImageSlot2 c = (ImageSlot2)cache.get(new StringBuffer(String.valueOf(id)).toString());
    if (c == null) {
      c = new ImageSlot2();
      // A new slot starts visible, which routes draws to the placeholder until the flag is
      // cleared.
      c.visible = (305 - 143 ^ 0xa3) != 0;
      cache.put(new StringBuffer().append(id).toString(), c);
      // Requests the image once on creation and stamps the request time in seconds.
      ServerSender.getInstance().sendShortJ(id);
      c.startTime = (int)(System.currentTimeMillis() / 1000L);
    } else {
      // re-request an image that has not arrived within 30 seconds
      if (c.image == null) {
        // Strictly more than 30 seconds: requested at 100 and still empty at 131 resends and
        // restamps to 131, while at 130 nothing is sent.
        if (System.currentTimeMillis() / 1000L - c.startTime > 30L) {
          ServerSender.getInstance().sendShortJ(id);
          c.startTime = (int)(System.currentTimeMillis() / 1000L);
        }
      }
      // Records the last access time in seconds on every lookup after the first.
      c.index = (int)(System.currentTimeMillis() / 1000L);
    }
    return c;
  }
  private static int decodeMode(int value) { int i = value;
  switch (i) { case 1:
    return 621 - 375 ^ 0xf7;
  case 2:
    return 501 - 499;
  case 3:
    return 274 - 56 ^ 0xd9;
  case 4:
    return 653 - 649;
  case 5:
    return 0x379 ^ 0x37C;
  }
  return 0x365 ^ 0x365; }

  private static void decodeStrings(String encoded, int key, String[] target, int offset) {
    char[] chars = encoded.toCharArray();
    for (int j = 389 - 194 ^ 0xc3; j < chars.length; j++)
      switch (j % (283 - 126 ^ 0x9a)) {
      case 0:
        chars[j] ^= key ^ (55358 - 128);
        break;
      case 1:
        chars[j] ^= key ^ (3737 - 377 ^ 0x73);
        break;
      case 2:
        chars[j] ^= key ^ (48427 - 303 ^ 0x115);
        break;
      case 3:
        chars[j] ^= key ^ (52158 - 209);
        break;
      case 4:
        chars[j] ^= key ^ (0x13 ^ 0x7DC3);
        break;
      case 5:
        chars[j] ^= key ^ (0x2a1 ^ 0x6fc3);
        break;
      default:
        chars[j] ^= key ^ (47234 - 225);
      }
    // each entry is a length char followed by that many chars
    int j = 956 - 956;
    int k = offset;
    while (j < chars.length) {
      int m = chars[(j++)];
      target[(k++)] = new String(chars, j, m).intern();
      j += m;
    }
  }

  public static void clears() { }
}
