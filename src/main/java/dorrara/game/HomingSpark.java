/*
 * Spark that starts 100 left of and 200 above its start point and speeds up by one each update
 * while steering back toward it, leaving a front trail. When the remaining distance is within the
 * current speed, it posts a text entry built from strings[0] and the amount. It then leaves
 * EffectList.backEffects and adds a ParticleSystem2 burst to the front effects. draw alternates
 * two 20-pixel frames, each held for three draws.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

/**
 * Spark that accelerates toward a point; on arrival it shows the amount
 * (unless it is 2000000) and leaves a particle burst behind.
 */
public final class HomingSpark extends AnimatedSprite6 {
  private int startX;
  private int startY;
  private int speed;
  private int amount;
  private byte frame;
  private static String[] strings;
  
  static { Static.regClass(229);cinitclone();   }
  public HomingSpark(int x, int y, int amount)
  {
    this.startX = x;
    this.startY = y;
    this.posX = (x - 100);
    // 0x56 ^ 0x9e is 200, the vertical start offset.
    this.posY = (y - (0x56 ^ 0x9e));
    // Initial speed works out to 1, since 248 ^ 0xf9 is 1.
    this.speed = (658 - 410 ^ 0xf9);
    this.amount = amount;
  }
  
  public final void update()
  {
    this.speed += 1;
    EffectList.addFront(this.posX, this.posY, 32);
    int angle = GeometryUtil.angle(this.startX - this.posX, -(this.startY - this.posY));
    int dx = this.speed * GeometryUtil.cos(angle) >> 10;
    int dy = -(this.speed * GeometryUtil.sin(angle)) >> 10;
    this.posX += dx;
    this.posY += dy;
    // Comparing with speed rather than zero catches the step that would otherwise carry the spark
    // past the point.
    if (GeometryUtil.distance(this.posX, this.posY, this.startX, this.startY) <= this.speed)
    {
      if (this.amount != (0x3f ^ 0x3f ^ 0x24c ^ 0x1e86cc)) {
        Game.display.addEntry(new StringBuffer(strings[0]).append(this.amount).toString(), 0, this.posX, this.posY - 15, 1, -2);
      }
      EffectList.backEffects.removeElement(this);
      ParticleSystem2 burst = new ParticleSystem2(this.startX, this.startY, 28, 3, 32, 31, false, false);
      EffectList.frontEffects.addElement(burst);
    }
  }
  
  public final void draw(Graphics g)
  {
    // frame / 3 is 0 for frames 0–2 and 1 for 3–5, giving the 0 or 20 offset passed to drawRegion.
    Resources.drawRegion(g, 31, 0, this.frame / 3 * 20, 20, 20, this.posX, this.posY, 3);
    this.frame = ((byte)(this.frame + 1));
    // Wrapping at 6 keeps frame in 0..5, so only two cells ever show.
    if (this.frame >= 6)
    {
      this.frame = ((byte)(0x248 ^ 0x248));
      return;
    }
  }
  
  /**
   * Returns 1–5 unchanged and 0 for anything else.
   */
  private static int caseValue(int value)
  {
    switch (value)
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
    }
    return 0;
  }
  
  // Each entry is stored as a length char followed by that many chars.
  private static void decodeStrings(String src, int key, String[] out, int start) {
    // Each char is XORed with key ^ a base picked by its index modulo 7, so one key yields a
    // seven-value repeating mask. The result is then split into entries written to out from start.
    char[] chars = src.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int base;
      switch (i % 7) {
        case 0:
          base = 36375;
          break;
        case 1:
          base = 40965;
          break;
        case 2:
          base = 24392;
          break;
        case 3:
          base = 28226;
          break;
        case 4:
          base = 32011;
          break;
        case 5:
          base = 9735;
          break;
        default:
          base = 7939;
      }
      chars[i] ^= key ^ base;
    }
    int index = 0;
    int p = start;
    while (index < chars.length) {
      char len = chars[index++];
      // intern makes equal decoded strings share one instance.
      out[p] = new String(chars, index, len).intern();
      index += len;
      p++;
    }
  }
  
  public static void clears() {}
  
  public static void cinitclone()
  {
    // One slot, which decodeStrings fills at index 0.
    strings = new String[1];
    
    decodeStrings("", 27590, strings, 0);
    
    "".toCharArray()[12] ^= 10137;
    int mask = 31608 << 16 | 27710;
  }
}
