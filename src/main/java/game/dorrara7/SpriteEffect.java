/*
 * Plays a looping frame-based sprite effect at a world position. Frame data is shared in a static
 * cache keyed by the sprite id written as a decimal string. loadFrames fills the cache, and update
 * advances the frame and may show a pending number once per pass. draw and drawAt render the
 * current frame from an image slot chosen by id. Once the start time has passed and the frame
 * wraps back to 0, the effect counts as finished and update sets anchorBaseX.
 */
package game.dorrara7;

import h.Static;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class SpriteEffect extends Unit {
  public short spriteId;
  /**
   * -1 means not started, and isFinished stays false until a real time is set.
   */
  public long startTime = -1L;
  private byte frameIndex = 0;
  /**
   * A positive value is shown once as text partway through the animation and then cleared.
   */
  public int pendingValue = 0;
  public byte offset = 0;
  public int flags = 2000000000;
  /**
   * Maps the decimal string of an index to its SpriteData and is shared by all instances.
   */
  private static Hashtable cache;
  private static String[] strings;

  static {
    Static.regClass(145);
    initTables();
  }

  public static void initTables() {
    strings = new String[1];
    decodeStrings("", 5713, strings, 0);
    "".toCharArray()[4] ^= 0x48;
    int unused = 1607291224;
    cache = new Hashtable();
  }

  public SpriteEffect(int spriteId) {
    this.spriteId = (short)spriteId;
  }

  /**
   * Does nothing if no SpriteData is cached for this id or if the chosen image slot has no image.
   */
  public final void drawAt(Graphics g, int x, int y) {
    SpriteData data;
    if ((data = (SpriteData)this.cache
                .get(
                     new StringBuffer(String
                                      .valueOf(this.spriteId)).toString()))
        != null) {
      ImageSlot2 entry;
      // Ids below 301 use slot id plus 8700 and others use plus 14100, so id 5 reads slot 8705 and
      // id 400 reads slot 14500. The sum is cast to short.
      if (this.spriteId < 301) {
        entry = ImageStore.getSlot((short)(this.spriteId + 8700));
      } else {
        entry = ImageStore.getSlot((short)(this.spriteId + 14100));
      }
      if (entry != null && entry.image != null) {
        data.drawFrame(g,
                       getFrame(
                                (int)this.spriteId)[
                         this.frameIndex],
                       x, y, 0, entry.image);
      }
    }
  }

  /**
   * Entry i of data becomes the frame data for sprite id i, so ids match array positions. Calling
   * again replaces entries with the same index.
   */
  public static void loadFrames(byte[][] data) {
    int i = 0;
    for (; i < data.length; i++) {
      SpriteData spriteData = new SpriteData(data[i]);
      cache
        .put(new StringBuffer(String.valueOf(
                                             i)).toString(),
             spriteData);
    }
  }

  /**
   * Returns the cached frame index list for the id, or null when nothing is cached.
   */
  private static byte[] getFrame(int actionType) {
    SpriteData data;
    if ((data = (SpriteData)cache
                .get(
                     new StringBuffer(String
                                      .valueOf(actionType)).toString()))
        != null) {
      return data.indexMap;
    }
    return null;
  }

  /**
   * Both conditions must hold: the current time has reached startTime and the animation is on
   * frame 0. An effect started mid-loop therefore ends at the next wrap.
   */
  public final boolean isFinished() {
    if (this.startTime == -1L) {
      return false;
    }
    if (System.currentTimeMillis()
        - this.startTime
        >= 0L
           && this.frameIndex == 0) {
      return true;
    }
    return
      false;
  }

  public final void update() {
    try {
      byte[] frameData;
      if ((frameData = getFrame(
                                (int)this.spriteId))
          != null) {
        // Wraps the frame index; with 6 frames it runs 0 to 5 and then back to 0.
        this.frameIndex = (byte)((this.frameIndex + 1)
                                 % frameData.length);
        // With 6 frames the text appears when the index first reaches 3. Clearing pendingValue
        // stops it from repeating on frames 4 and 5 or on later loops.
        if (this.frameIndex
            >= frameData.length / 2
            && this.pendingValue > 0) {
          GameState.display.show(
                                 new StringBuffer(
                                                  strings[0])
                                 .append(
                                         this
                                           .pendingValue).toString(),
                                 0,
                                 this.idX,
                                 this.idY - 15,
                                 1,
                                 -2);
          this.pendingValue = 0;
        }
      }
    } catch (Exception e) {
    }
    // Runs even when the frame step threw, because the catch drops the exception.
    if (isFinished()) {
      this.anchorBaseX = true;
    }
  }

  /**
   * Same cache lookup and slot choice as drawAt, but drawn at the effect's own position.
   */
  public final void draw(Graphics g) {
    SpriteData data;
    if ((data = (SpriteData)this.cache
                .get(
                     new StringBuffer(String
                                      .valueOf(this.spriteId)).toString()))
        != null) {
      ImageSlot2 entry;
      if (this.spriteId < 301) {
        entry = ImageStore.getSlot((short)(this.spriteId + 8700));
      } else {
        entry = ImageStore.getSlot((short)(this.spriteId + 14100));
      }
      if (entry != null && entry.image != null) {
        data.drawFrame(g,
                       getFrame(
                                (int)this.spriteId)[
                         this.frameIndex],
                       this.idX, this.idY,
                       0, entry.image);
      }
    }
  }

  /**
   * Ignores both arguments and leaves the position unchanged.
   */
  public final void setPosition(short x, short y) {
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other key.
   */
  private static int lookupIndex(int key) {
    switch (key) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default: return 0;
    }
  }

  // Decodes length-prefixed strings from encoded into target, starting at startIndex.
  private static void decodeStrings(String encoded,
                                    int encodeKey,
                                    String[] target,
                                    int startIndex) {
    // Two passes, as in FrameAnimation: a position-based XOR with encodeKey and one of seven
    // masks, then length-prefixed strings interned into target from startIndex on.
    char[] chars = encoded
                   .toCharArray();
    int i = 0;
    for (; i < chars.length; i++) {
      int mask;
      switch (i % 7) {
        case 0: mask = 22156; break;
        case 1: mask = 22591; break;
        case 2: mask = 48897; break;
        case 3: mask = 18181; break;
        case 4: mask = 63635; break;
        case 5: mask = 47947; break;
        default: mask = 39682; break;
      }
      chars[i] ^= encodeKey ^ mask;
    }
    int src = 0;
    int dst = startIndex;
    for (; src < chars.length; dst++) {
      int len = chars[src++];
      target[dst] = new String(
                               chars, src,
                               len).intern();
      src += len;
    }
  }

  public static void clearState() {}
}
