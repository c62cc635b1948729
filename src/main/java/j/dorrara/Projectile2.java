/*
 * Runs a short falling effect that starts at a random point near a given spot, falls faster each
 * update and shows a text label every update. update moves it down by velocityY and adds 2 to the
 * speed. Once it passes 15 pixels above the world actor's idY, it removes itself from
 * EffectList.backEffects and adds a back effect at that spot. draw paints a 24x24 region of image
 * 4 centred on the effect.
 */
package j.dorrara;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile2 extends AnimatedSprite7 {
  private int posX;
  
  private int posY;
  
  /**
   * Starts at 5 and grows by 2 per update, so the effect falls 5, 7, 9 pixels: 21 in total after
   * three updates.
   */
  private int velocityY = 164 - 159;
  
  /**
   * When non-zero, it is shown after a string prefix; when zero, a separate string is shown
   * instead.
   */
  public int value;
  
  /**
   * Supplies idY, the height that ends the fall.
   */
  private Actor world;
  
  /**
   * Source region x, y, width and height passed to drawRegion.
   */
  private int[] regionArgs = new int[466 - 16 ^ 0x1c6];
  
  private static String[] strings;
  
  static {
    Static.regClass(261);
    cinitclone();
  }
  
  /**
   * The region is set to 24x24 at the image origin; the position is scattered up to 15 pixels
   * sideways and 20 pixels vertically around x, y.
   */
  public Projectile2(SpriteAnimator animator, int x, int y, Actor world) {
    this.regionArgs[0x355 ^ 0x357] = 0x318 ^ 0x300;
    this.regionArgs[853 - 850] = 190 - 173 ^ 0x9;
    this.posX = Game3.randomBetween(x - (341 - 326), x + (0x2fa ^ 0x2f5));
    this.posY = Game3.randomBetween(y - (847 - 827), y + (0x349 ^ 0x35d));
    this.world = world;
  }
  
  public final void update() {
    this.posY += this.velocityY;
    this.velocityY += 573 - 464 ^ 0x6f;
    // Past the stop line, the effect leaves the back-effect list and spawns a back effect 5 pixels
    // above its position.
    if (this.posY > this.world.idY - (862 - 847)) {
      EffectList.backEffects.removeElement(this);
      EffectList.addBack(this.posX, this.posY - (344 - 188 ^ 0x99), 0x118 ^ 0x106);
    } 
    // The label is shown on every update, 15 pixels above the effect.
    if (this.value != 0) {
      Game3.display.showText(new StringBuffer(strings[(1223 - 413 ^ 0xf5) - (2 ^ 0x3dd)])
          .append(this.value).toString(), 875 - 875, this.posX, this.posY - (200 - 194 ^ 0x9), 747 - 451 ^ 0x129, 174 - 176);
    } else {
      Game3.display.showText(strings[(1301 - 315 ^ 0xcb) - (705 - 293) ^ 534 - 162], 777 - 777, this.posX, this.posY - (721 - 706), 433 - 352 ^ 0x50, 760 - 762);
    } 
  }
  
  public final void draw(Graphics graphics) {
    if (Resources.getImageById(639 - 278 ^ 0x16d) != null) {
      // Uses Sprite transform 5 (TRANS_ROT90) and anchor 3, the centre; nothing is drawn when
      // image 4 is absent.
      graphics.drawRegion(Resources.getImageById(571 - 567), this.regionArgs[725 - 725], this.regionArgs[497 - 496], this.regionArgs[725 - 350 ^ 0x175], this.regionArgs[0x2b8 ^ 0x2bb], 841 - 339 ^ 0x1f3, this.posX, this.posY, 274 - 271);
    } 
  }
  
  /**
   * Returns i for 1 to 5, and 0 for any other value.
   */
  private static int clampIndex(int i) {
    int result;
    switch (i) {
      case 1:
        result = 849 - 479 ^ 0x173;
        return result;
      case 2:
        result = 360 - 358;
        return result;
      case 3:
        result = 31 - 28;
        return result;
      case 4:
        result = 0x31f ^ 0x31b;
        return result;
      case 5:
        result = 364 - 359;
        return result;
    }
    return 99 - 99;
  }
  
  // Decodes the packed string table into target, starting at offset.
  private static void loadStrings(String source, int key, String[] target, int offset) {
    char[] chars = source.toCharArray();
    // XORs each char with key and a mask picked by position mod 7, then splits the result into
    // length-prefixed strings stored from offset on.
    for (int pos = 87 - 87; pos < chars.length; pos++) {
      int mask;
      switch (pos % (519 - 512)) {
        case 0:
          mask = 58340 - 599;
          break;
        case 1:
          mask = 3767 - 280 ^ 2;
          break;
        case 2:
          mask = 60091 - 253;
          break;
        case 3:
          mask = 7147 - 419 ^ 0x91;
          break;
        case 4:
          mask = 2127 - 2;
          break;
        case 5:
          mask = 56408 - 833;
          break;
        default:
          mask = 55910 - 569;
          break;
      } 
      chars[pos] ^= key ^ mask;
    } 
    int pos = 0x344 ^ 0x344;
    int index = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      target[index] = new String(chars, pos, length).intern();
      pos += length;
      index++;
    } 
  }
  
  /**
   * Called from the static initializer; fills the string table that update's labels use.
   */
  public static void cinitclone() {
    strings = new String[(843 - 270 ^ 0x24) - (0x338 ^ 0x27a) ^ (540 - 155 ^ 0x154)];
    loadStrings("", (32205 - 79 ^ 0x1dd) - (0x169 ^ 0x3ba), strings, (0xfe ^ 0x2df) - (1203 - 658));
    "".toCharArray()[214 - 137 ^ 0x4c] ^= 30657 - 65 ^ 0x157;
    int i = 15713 - 36 << (0x1a4 ^ 0x1b4) | 0x3d1 ^ 0x5f23;
  }
  
  public static void clears() {}
}
