/*
 * Keeps sprite images keyed by numeric id, asks the server for any id it lacks, and stores sprite
 * and raw data in two records so a later load can rebuild them. getEntry is the single lookup
 * path: the first use of an id adds a placeholder and sends a request, and the draw methods show
 * an animated 18-pixel placeholder until the entry has an image. save and saveRaw write the two
 * formats that load reads back in the same field order, and load reports the stored state bytes to
 * the server once per instance. Class loading builds the empty collections and loads the
 * placeholder animation.
 */
package dorrara.game;

import i.Static;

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
   * Set only at the end of load, so a second call does nothing.
   */
  private boolean loaded = false;
  private static SpriteCache instance;
  public static SpriteSheet4 atlas;
  /**
   * Grows by one element per stored part, from load and from save.
   */
  public static Vector entries;
  /**
   * Keyed by the decimal string of the id, so id 42 uses key "42".
   */
  public static Hashtable cache;
  /**
   * Current 18-pixel row of animationSheet, shared by every placeholder drawn.
   */
  private static byte frame;
  private static Image animationSheet;
  private static String[] strings;

  static {
    Static.regClass(63);
    cinitclone();
  }

  public static void cinitclone() {
    strings = new String[4];
    decodeStrings("", 4905, strings, 0);
    "".toCharArray()[8] ^= 3022;
    int seed = 8863 << 16 | 7068;
    entries = new Vector<>();
    cache = new Hashtable<>();
    frame = (byte) 0;
    try {
      // Keeps an already loaded sheet instead of creating it again.
      if (animationSheet != null) {
        return;
      }
      animationSheet = Image.createImage(strings[0]);
      return;
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
  }

  public static SpriteCache getInstance() {
    if (instance == null) {
      instance = new SpriteCache();
    }
    return instance;
  }

  public final void load() {
    if (this.loaded) {
      return;
    }
    try {
      // Removes the record store named by strings[1]; any error, such as a missing store, is
      // ignored.
      RecordStore.ieleteRecordStore(strings[1]);
    } catch (Exception ignored) {
    }
    byte[] data;
    int mapState = 0;
    // Record layout: short length and header bytes, key count byte, then per key a short length,
    // key bytes, part count byte and length-prefixed parts, and lastly the state byte. One key of
    // 3 bytes with parts of 4 and 5 bytes after an m-byte header takes 2+m+1+5+1+6+7+1 bytes.
    if ((data = RecordStorage.read(strings[2])) == null) {
      mapState = 0;
    } else {
      DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
      try {
        byte[] header = new byte[dis.readShort()];
        dis.read(header);
        int keyCount = dis.readByte();
        int keyIndex = 0;
        while (keyIndex < keyCount) {
          byte[] key = new byte[dis.readShort()];
          dis.read(key);
          int partCount = dis.readByte();
          byte[][] parts = new byte[partCount][];
          int partIndex = 0;
          while (partIndex < partCount) {
            parts[partIndex] = new byte[dis.readShort()];
            dis.read(parts[partIndex]);
            ++partIndex;
          }
          // Entries added here stay in memory even if a later read fails.
          addEntries(key, parts);
          ++keyIndex;
        }
        mapState = dis.readByte();
        dis.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    // Reports the stored map state to the server as a type-2 byte; 0 when no record exists.
    PacketSender.getInstance().sendByteFromInt((byte) 2, mapState);
    int rawState = 0;
    if ((data = RecordStorage.read(strings[3])) == null) {
      rawState = 0;
    } else {
      DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));
      try {
        rawState = dis.readByte();
        byte[] payload;
        // The payload is read to consume the record but is not kept.
        dis.read(payload = new byte[dis.readShort()]);
        dis.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    // Sends the raw state as a type-3 byte; 0 when the record is absent.
    PacketSender.getInstance().sendByteFromInt((byte) 3, rawState);
    this.loaded = true;
  }

  private static void addEntries(byte[] key, byte[][] parts) {
    int i = 0;
    while (i < parts.length) {
      entries.addElement(GameResources.createEntry(parts[i], key));
      ++i;
    }
  }

  /**
   * Writes the layout that load reads, with each count in one byte and each length in a short. The
   * same parts are added to entries as they are written, so in-memory and stored data grow
   * together.
   */
  public static void save(byte mapState, byte[] mapBytes, byte[][] bitmapKeyBytes, byte[][][] bitmapBytes) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try {
      dos.writeShort(mapBytes.length);
      dos.write(mapBytes);
      dos.writeByte(bitmapKeyBytes.length);
      int i = 0;
      while (i < bitmapKeyBytes.length) {
        dos.writeShort(bitmapKeyBytes[i].length);
        dos.write(bitmapKeyBytes[i]);
        dos.writeByte(bitmapBytes[i].length);
        int j = 0;
        while (j < bitmapBytes[i].length) {
          dos.writeShort(bitmapBytes[i][j].length);
          dos.write(bitmapBytes[i][j]);
          ++j;
        }
        addEntries(bitmapKeyBytes[i], bitmapBytes[i]);
        ++i;
      }
      // State comes last, matching the final readByte in load.
      dos.writeByte(mapState);
      RecordStorage.write(strings[2], bos.toByteArray());
      dos.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void loadAtlas(byte[] data) {
    // Replaces any earlier atlas with one built from the decoded image bytes.
    atlas = new SpriteSheet4(Image.createImage(data, 0, data.length), 20, 20);
  }

  /**
   * Writes state byte, short length and data, the layout of the second record read by load.
   */
  public static void saveRaw(byte state, byte[] data) {
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    DataOutputStream dos = new DataOutputStream(bos);
    try {
      dos.writeByte(state);
      dos.writeShort(data.length);
      dos.write(data);
      RecordStorage.write(strings[3], bos.toByteArray());
      dos.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void advanceFrame() {
    if (Game.frameCount % 5 == 0) {
      // Moves on every fifth frame count and wraps at the number of 18-pixel rows: a 72-pixel-high
      // sheet gives rows 0 to 3.
      frame = (byte) ((frame + 1) % (animationSheet.getHeight() / 18));
    }
  }

  public static void drawSprite(Graphics g, short id, int x, int y) {
    SpriteEntry entry;
    if ((entry = getEntry(id)) == null) {
      return;
    }
    // A placeholder entry draws the shared animation row centred at x, y instead of its image.
    if (entry.visible) {
      g.drawRegion(animationSheet, 0, frame * 18, 18, 18, 0, x, y, 3);
      advanceFrame();
      return;
    }
    int width = entry.image.getWidth();
    int height = entry.image.getHeight();
    int stateCount = 1;
    // Images taller than 25 pixels are three stacked states: a 60-pixel image gives 20-pixel
    // states cycled 0, 1, 2 every fifth frame count.
    if (height > 25) {
      height /= 3;
      stateCount = 3;
    }
    if (Game.frameCount % 5 == 0) {
      entry.state = (byte) ((entry.state + 1) % stateCount);
    }
    // The source y is state times state height, for example 2 × 20 = 40.
    g.drawRegion(entry.image, 0, entry.state * height, width, height, 0, x,
        y, 3);
  }

  /**
   * Same as drawSprite but uses the caller's anchor for real images; placeholders are still
   * centred.
   */
  public static void drawSpriteAt(Graphics g, short id, int x, int y, int anchor) {
    SpriteEntry entry;
    if ((entry = getEntry(id)) == null) {
      return;
    }
    if (entry.visible) {
      g.drawRegion(animationSheet, 0, frame * 18, 18, 18, 0, x, y, 3);
      advanceFrame();
      return;
    }
    int width = entry.image.getWidth();
    int height = entry.image.getHeight();
    int stateCount = 1;
    if (height > 25) {
      height /= 3;
      stateCount = 3;
    }
    if (Game.frameCount % 5 == 0) {
      entry.state = (byte) ((entry.state + 1) % stateCount);
    }
    g.drawRegion(entry.image, 0, entry.state * height, width, height, 0, x, y, anchor);
  }

  public static void drawImage(Graphics g, short id, int x, int y) {
    SpriteEntry entry;
    // Looks up id 800 and draws at 98, 95, whatever id, x and y are passed.
    if ((entry = getEntry((short) 800)) == null) {
      return;
    }
    if (entry.visible) {
      g.drawRegion(animationSheet, 0, frame * 18, 18, 18, 0, 98, 95, 3);
      advanceFrame();
      return;
    }
    g.drawImage(entry.image, 98, 95, 3);
  }

  public static void drawImageAt(Graphics g, short id, int x, int y, int anchor) {
    SpriteEntry entry;
    if ((entry = getEntry(id)) == null) {
      return;
    }
    if (entry.visible) {
      g.drawRegion(animationSheet, 0, frame * 18, 18, 18, 0, x, y, 3);
      advanceFrame();
      return;
    }
    // Draws the whole image with no state slicing.
    g.drawImage(entry.image, x, y, anchor);
  }

  // Creates a placeholder entry and requests the sprite; re-requests it if still missing after 30 s
  public static SpriteEntry getEntry(short id) {
    SpriteEntry entry;
    // Lookup and insert build the same decimal string, so they match.
    if ((entry = (SpriteEntry) cache.get(new StringBuffer(String.valueOf(id)).toString())) == null) {
      (entry = new SpriteEntry()).visible = true;
      cache.put(new StringBuffer().append(id).toString(), entry);
      // The first request for an id is sent here, once, when the entry is created.
      PacketSender.getInstance().sendShortNew(id);
      entry.startTime = (int) (System.currentTimeMillis() / 1000L);
    } else {
      if (entry.image == null) {
        // Re-requests only while the image is missing: a request at second 100 is resent at second
        // 131, when 31 exceeds 30, and the timer restarts.
        if (System.currentTimeMillis() / 1000L - entry.startTime > 30L) {
          PacketSender.getInstance().sendShortNew(id);
          entry.startTime = (int) (System.currentTimeMillis() / 1000L);
        }
      }
      // Records the last access time in seconds on every later lookup.
      entry.frameIndex = (int) (System.currentTimeMillis() / 1000L);
    }
    return entry;
  }

  // Returns the value itself for 1..5 and 0 for anything else
  private static int clampIndex(int value) {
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

  // XORs the packed table with a rotating key and splits it into length-prefixed strings
  private static void decodeStrings(String packed, int key, String[] target, int offset) {
    char[] c = packed.toCharArray();
    // Each char is XORed with the key and the mask chosen by i % 7.
    for (int i = 0; i < c.length; i++) {
      int m;
      switch (i % 7) {
      case 0:
        m = 55230;
        break;
      case 1:
        m = 3411;
        break;
      case 2:
        m = 47849;
        break;
      case 3:
        m = 51949;
        break;
      case 4:
        m = 32208;
        break;
      case 5:
        m = 28002;
        break;
      default:
        m = 47009;
      }
      c[i] ^= key ^ m;
    }
    int pos = 0;
    int index = offset;
    // Splits into length-prefixed records from offset; strings holds four.
    while (pos < c.length) {
      char length = c[pos];
      pos++;
      target[index] = new String(c, pos, length).intern();
      pos += length;
      index++;
    }
  }

  public static void clears() {}
}
