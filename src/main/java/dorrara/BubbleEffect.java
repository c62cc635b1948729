/*
 * Sprite that produces a short-lived bubble effect at a source position. Each update moves two
 * angles in a direction chosen at random: swing by 30 degrees, and offset toward it by speed.
 * Whenever offset lands on a multiple of 30 a timed effect is added at the saved origin. After
 * limit full wraps of offset the sprite takes itself out of GameScreen.bullets. The constructor
 * also resets an optional target, spawns a back sprite under it and floats a text of a decoded
 * prefix plus the target's count. Paint, bounds and state setters do nothing.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class BubbleEffect
  extends BaseSprite
{
  /**
   * Source position saved at construction; every timed effect is added here, so later moves of the
   * source do not move it.
   */
  private int originX;
  private int originY;
  /**
   * Angle stepped 30 degrees per update and wrapped back into the 0..360 range.
   */
  private int swing;
  /**
   * Angle that moves toward swing by speed per update; starts equal to swing.
   */
  private int offset;
  /**
   * Number of times offset has wrapped past 360 or below 0; compared with limit.
   */
  private int cycles;
  private int speed;
  private int limit;
  private boolean rising;
  private static String[] texts;
  
  static
  {
    Static.regClass(278);
    cinitclone();
  }
  
  public BubbleEffect(SpriteObject source, SpriteObject target, int speed)
  {
    originX = source.idX;
    originY = source.idY;
    this.speed = speed;
    int dir = GameCanvas.pick(GameCanvas.random.nextInt(2));
    // Number of wraps needed before removal: the picked random value plus one.
    limit = GameCanvas.pick(GameCanvas.random.nextInt(3)) + 1;
    rising = dir == 0;
    // Rising starts both angles at 0 and falling starts both at 360.
    offset = (swing = rising ? 0 : 360);
    if (target != null)
    {
      // The count is read before target.reset, so the floating text shows the value held at that
      // moment.
      int count = target.count;
      target.reset();
      // The spawn goes 10 pixels above the target's bottom edge and the text 15 pixels above it.
      SpriteList.spawnBack(target.idX, target.idY + target.height - 10, 11);
      GameCanvas.display.addEntity(new StringBuffer(texts[0]).append(count).toString(), 0, target.idX, target.idY + target.height - 15, 1, -2);
    }
  }
  
  public final void paint(Graphics g) {}
  
  public final void setBounds(int x, int y, int w, int h, byte pfx, SpriteObject img, SpriteObject img1) {}
  
  public final void setState(int idx) {}
  
  public final void update()
  {
    // swing and offset are angles in degrees; a full wrap of offset counts as one cycle
    if (rising)
    {
      // For example, swing 350 becomes 380 and then 20.
      swing += 30;
      if (swing > 360) {
        swing -= 360;
      }
      // Offset moves only while it differs from swing. With speed 30 it matches swing on every
      // update: 0 and 0, then 30 and 30.
      if (offset != swing)
      {
        offset += speed;
        if (offset > 360)
        {
          // For example, offset 350 with speed 20 becomes 370, then 10, and one cycle is counted;
          // exactly 360 is kept as it is.
          offset -= 360;
          cycles += 1;
        }
      }
    }
    else
    {
      swing -= 30;
      if (swing < 0) {
        swing += 360;
      }
      if (offset != swing)
      {
        offset -= speed;
        if (offset < 0)
        {
          offset += 360;
          cycles += 1;
        }
      }
    }
    if (cycles >= limit)
    {
      // Removed only if still listed. cycles returns to 0, so if update keeps being called the
      // count starts again.
      if (GameScreen.bullets.contains(this)) {
        GameScreen.bullets.removeElement(this);
      }
      cycles = 0;
    }
    // Checked after the move. With speed 10 from 0 this fires at 30, 60 and so on, every third
    // update; offset is passed as the first argument.
    if ((offset % 30) == 0) {
      GameCanvas.display.addTimedEffect(offset, 10, null, null, 1, false, 0, 0, originX, originY, true);
    }
  }
  
  /**
   * Returns its argument for 1 through 5 and 0 otherwise.
   */
  private static int speedFor(int index)
  {
    switch (index)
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
  
  // XOR-decodes a block of length-prefixed strings into data, starting at index dest.
  private static void unscramble(String encoded, int seed, String[] data, int dest)
  {
    // Each char is XORed with seed ^ mask, with mask chosen by i % 7.
    char[] raw = encoded.toCharArray();
    for (int i = 0; i < raw.length; i++)
    {
      int mask;
      switch (i % 7)
      {
      case 0: 
        mask = 0xB209;
        break;
      case 1: 
        mask = 0xCC29;
        break;
      case 2: 
        mask = 13729;
        break;
      case 3: 
        mask = 0x806A;
        break;
      case 4: 
        mask = 0x8AA5;
        break;
      case 5: 
        mask = 0x3F26;
        break;
      default: 
        mask = 0xA248;
      }
      raw[i] ^= (seed ^ mask);
    }
    int pos = 0;
    int idx = dest;
    while (pos < raw.length)
    {
      int len = raw[(pos++)];
      data[(idx++)] = new String(raw, pos, len).intern();
      pos += len;
    }
  }
  
  public static void cinitclone()
  {
    // One slot, for the prefix of the floating count text.
    texts = new String[1];
    unscramble("", 0x5981, texts, 0);
    "".toCharArray()[5] ^= 30773;
    int ccs = 0x79376CAD;
  }
  
  public static void clears() {}
}
