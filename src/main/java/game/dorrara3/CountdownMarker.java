/*
 * Shows a minutes-and-seconds countdown at the object's position, optionally paired with a
 * SpriteObject label that it adds to and removes from Game2.display.enemies. The constructor and
 * reset split the given seconds into whole minutes and leftover seconds and stamp the current
 * time. tick recomputes the seconds left from wall-clock time, rolls over to the next minute, and
 * rebuilds the text while focused. draw paints a background image chosen by highlighted and label,
 * then, when focused, a text box and a bobbing icon.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class CountdownMarker extends GameObject {
  private String text;
  private byte fontIndex;
  private int count;
  private int seconds;
  private byte remainingSeconds;
  private long lastTickTime;
  public SpriteObject label;
  public boolean highlighted;
  private static String[] strings;

  public CountdownMarker(int cursorRow2, int spriteId, int x, int y, String title, int spriteId2, int seconds,
                         boolean highlighted, byte offsetY, byte fontIndex) {
    this.text = "";
    this.count = 0;
    this.lastTickTime = 0L;
    this.cursorRow2 = (short) cursorRow2;
    this.idX = (short) x;
    this.idY = (short) y;
    this.frameIndex2 = (byte) 10;
    this.title = title;
    // For example, 125 seconds gives count 2 and seconds 5.
    this.count = seconds / 60;
    this.seconds = seconds % 60;
    this.label = null;
    this.highlighted = highlighted;
    this.lastTickTime = System.currentTimeMillis();
    this.fontIndex = fontIndex;
    // A negative spriteId means no label; otherwise the label sits 16 pixels right and 16 plus
    // offsetY pixels below the marker.
    if (spriteId > -1) {
      this.label = new SpriteObject(spriteId, x + 16, y + 16 + offsetY, spriteId2);
      Game2.display.enemies.addElement(this.label);
    }
  }

  public final void reset(int cursorRow2, int spriteId, int x, int y, String title, int spriteId2, int seconds,
                          boolean highlighted, byte offsetY, byte fontIndex) {
    this.cursorRow2 = (short) cursorRow2;
    this.idX = (short) x;
    this.idY = (short) y;
    this.frameIndex2 = (byte) 10;
    this.title = title;
    this.count = seconds / 60;
    this.seconds = seconds % 60;
    this.highlighted = highlighted;
    this.lastTickTime = System.currentTimeMillis();
    this.fontIndex = fontIndex;
    if (spriteId > -1) {
      // An existing label is rewritten in place rather than replaced, so the enemies list keeps
      // the same object and never gets a duplicate.
      if (this.label != null) {
        this.label.imageHeight = 1;
        this.label.spriteId = (short) spriteId;
        this.label.imageIndex = (byte) spriteId2;
        this.label.idX = (short) (x + 16);
        this.label.idY = (short) (y + 16 + offsetY);
        return;
      }

      this.label = new SpriteObject(spriteId, x + 16, y + 16 + offsetY, spriteId2);
      Game2.display.enemies.addElement(this.label);
      return;
    }

    // When no sprite is requested, an earlier label is taken off the display list so it stops
    // being drawn.
    if (this.label != null) {
      Game2.display.enemies.removeElement(this.label);
      this.label = null;
    }
  }

  public final void draw(Graphics g) {
    if (GameAssets.digitImages != null) {
      // Image 0 is used when highlighted without a label, 2 when highlighted with one, and 1 when
      // not highlighted; nothing is drawn while digitImages is null.
      if (this.highlighted) {
        if (this.label == null) {
          g.drawImage(GameAssets.digitImages[0], this.idX, this.idY, 0);
        } else {
          g.drawImage(GameAssets.digitImages[2], this.idX, this.idY, 0);
        }
      } else {
        g.drawImage(GameAssets.digitImages[1], this.idX, this.idY, 0);
      }
    }

    if (focused) {
      int w;
      // The box is shown only while count has not dropped below zero and a label exists. It is the
      // measured text width plus 5, centred 16 pixels right of idX, and raised above the label by
      // imageHeight plus 15.
      if (this.count > -1 && this.label != null) {
        w = BitmapFont.mainFonts[this.fontIndex].measureText(this.text);
        g.setColor(1593912);
        g.fillRect(this.idX + 16 - w / 2 - 3, this.idY - (this.label == null ? 8 : this.label.imageHeight + 15), w + 5, 14);
        g.setColor(16772608);
        g.drawRect(this.idX + 16 - w / 2 - 3, this.idY - (this.label == null ? 8 : this.label.imageHeight + 15), w + 5, 14);
        BitmapFont.mainFonts[this.fontIndex].drawText(g, this.text, this.idX + 16, this.idY - (this.label == null ? 8 : this.label.imageHeight + 15), 2);
      }

      if (NamedMarker.icon != null) {
        // The icon's y offset cycles through 0 to 7 with Game2.frameCount, so it bobs over the
        // marker.
        NamedMarker.icon.drawFrame(0, this.idX + 16, this.idY - (this.label == null ? 8 : this.label.imageHeight) + Game2.frameCount % 8, 0, 33, g);
      }
    }
  }

  public final void tick() {
    // Seconds left equals seconds minus the whole seconds elapsed since lastTickTime. For example,
    // seconds 5 with 3.2 s elapsed gives 2.
    this.remainingSeconds = (byte) (int) ((long) this.seconds - (System.currentTimeMillis() - this.lastTickTime) / 1000L);
    // At zero or below, one minute is consumed and the clock restarts at 59. Once count reaches
    // -1, the text stops updating and the box stops drawing.
    if (this.remainingSeconds <= 0) {
      --this.count;
      this.lastTickTime = System.currentTimeMillis();
      this.seconds = 59;
    }

    if (focused && this.count > -1 && this.label != null) {
      // Minutes and seconds are each prefixed with strings[0] when below 10, and the two are
      // joined by strings[1].
      this.text = (new StringBuffer(String.valueOf(this.count < 10 ? (new StringBuffer(strings[0])).append(this.count).toString() : (new StringBuffer(String.valueOf(this.count))).toString())))
          .append(strings[1]).append(this.remainingSeconds < 10 ? (new StringBuffer(strings[0])).append(this.remainingSeconds).toString() : (new StringBuffer(String.valueOf(this.remainingSeconds))).toString()).toString();
    }

    super.tick();
  }

  public final void setOffset(short s, short s1) {
  }

  public static void clears() {
  }

  private static int selectValue(int i) {
    switch (i) {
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

  // Each decoded entry is a length char followed by that many chars.
  private static void decodeStrings(String encoded, int key, String[] target, int offset) {
    char[] chars = encoded.toCharArray();

    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
        case 0:
          mask = 17600;
          break;
        case 1:
          mask = 49491;
          break;
        case 2:
          mask = 29169;
          break;
        case 3:
          mask = 10015;
          break;
        case 4:
          mask = 7963;
          break;
        case 5:
          mask = 36694;
          break;
        default:
          mask = 35989;
          break;
      }

      chars[i] ^= key ^ mask;
    }

    int pos = 0;
    int index = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      target[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    }
  }

  public static void cinitclone() {
    // Holds two entries: the prefix for single-digit values and the separator that tick uses.
    strings = new String[2];
    decodeStrings("", 18425, strings, 0);
    "".toCharArray()[18] ^= 8963;
    int mask = 17312 << 16 | 16777;
  }

  static {
    Static.regClass(57);
    cinitclone();
  }
}
