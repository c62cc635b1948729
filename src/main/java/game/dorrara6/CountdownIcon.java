/*
 * Draws an avatar image for a sprite and, when a bar sprite is attached, a minutes-and-seconds
 * countdown label above it. The constructor and refresh split a total of seconds into minutes and
 * seconds, and create, move or drop the bar in Game.display.sprites2. tick recomputes the time
 * from the system clock and rebuilds the label. draw then paints the image, the boxed label from
 * the last tick and a bobbing overlay frame.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class CountdownIcon extends Sprite2 {
  /**
   * Minutes remaining. tick lowers it by one whenever a minute runs out, and once it is below zero
   * no label is built or drawn.
   */
  private int level;
  public ImageSprite bar;
  private int seconds;
  private long startTime;
  private byte secondsLeft;
  private String label;
  private byte fontIndex;
  public boolean visible;
  private static String[] strings;
  
  static {
    Static.regClass(57);
    cinitclone();
  }
  
  public CountdownIcon(int row, int layer, int x, int y, String text, int imageIndex, int totalSeconds, boolean visible, byte yOffset, byte fontIndex) {
    this.label = "";
    this.level = 0;
    this.startTime = 0L;
    this.cursorRow2 = (short)row;
    this.idX = (short)x;
    this.idY = (short)y;
    this.frameIndex2 = 10;
    this.text = text;
    // For 125 seconds this gives level 2 and seconds 5.
    this.level = totalSeconds / 60;
    this.seconds = totalSeconds % 60;
    this.bar = null;
    this.visible = visible;
    this.startTime = System.currentTimeMillis();
    this.fontIndex = fontIndex;
    // A layer of -1 or lower means no bar. Otherwise the bar sits 16 pixels right of x and 16 plus
    // yOffset pixels below y.
    if (layer > -1) {
      this.bar = new ImageSprite(layer, x + 16, y + 16 + yOffset, imageIndex);
      Game.display.sprites2.addElement(this.bar);
    }
  }
  
  public final void refresh(int row, int layer, int x, int y, String text, int imageIndex, int totalSeconds, boolean visible, byte yOffset, byte fontIndex) {
    this.cursorRow2 = (short)row;
    this.idX = (short)x;
    this.idY = (short)y;
    this.frameIndex2 = 10;
    this.text = text;
    this.level = totalSeconds / 60;
    this.seconds = totalSeconds % 60;
    this.visible = visible;
    this.startTime = System.currentTimeMillis();
    this.fontIndex = fontIndex;
    if (layer > -1) {
      // Reuses the existing bar and resets its height to 1 rather than adding a second sprite to
      // the list. Passing no layer takes the old bar out of sprites2.
      if (this.bar != null) {
        this.bar.height = 1;
        this.bar.layer = (short)layer;
        this.bar.imageIndex = (byte)imageIndex;
        this.bar.idX = (short)(x + 16);
        this.bar.idY = (short)(y + 16 + yOffset);
      } else {
        this.bar = new ImageSprite(layer, x + 16, y + 16 + yOffset, imageIndex);
        Game.display.sprites2.addElement(this.bar);
      } 
    } else if (this.bar != null) {
      Game.display.sprites2.removeElement(this.bar);
      this.bar = null;
    } 
  }
  
  public final void draw(Graphics g) {
    // Image 0 is drawn when visible with no bar, 2 when visible with a bar, and 1 when not
    // visible. Anchor 0 puts the top-left corner at idX, idY.
    if (GameAssets.avatarImages != null)
      if (this.visible) {
        if (this.bar == null) {
          g.drawImage(GameAssets.avatarImages[0], this.idX, this.idY, 0);
        } else {
          g.drawImage(GameAssets.avatarImages[2], this.idX, this.idY, 0);
        } 
      } else {
        g.drawImage(GameAssets.avatarImages[1], this.idX, this.idY, 0);
      }  
    if (!this.enabled)
      return; 
    if (this.level > -1 && this.bar != null) {
      // The 14-pixel-high box starts half the text width plus 3 pixels left of idX + 16, and its
      // top sits bar.height + 15 pixels above idY.
      int width = BitmapFont.glyphFonts[this.fontIndex].measureWidth(this.label);
      g.setColor(1593912);
      g.fillRect(this.idX + 16 - width / 2 - 3, this.idY - ((this.bar == null) ? 8 : (this.bar.height + 15)), width + 5, 14);
      g.setColor(16772608);
      g.drawRect(this.idX + 16 - width / 2 - 3, this.idY - ((this.bar == null) ? 8 : (this.bar.height + 15)), width + 5, 14);
      BitmapFont.glyphFonts[this.fontIndex].drawString(g, this.label, this.idX + 16, this.idY - ((this.bar == null) ? 8 : (this.bar.height + 15)), 2);
    } 
    // The frame bobs downward by Game.frameCount % 8, cycling through offsets 0 to 7.
    if (FloatingLabel.overlay != null)
      FloatingLabel.overlay.drawFrame(0, this.idX + 16, this.idY - ((this.bar == null) ? 8 : this.bar.height) + Game.frameCount % 8, 0, 33, g); 
  }
  
  public final void tick() {
    // Whole elapsed seconds are subtracted from the minute's starting value. With seconds 5 and
    // 5000 ms elapsed this gives 0, so level drops by one and counting restarts from 59.
    this.secondsLeft = (byte)(int)(this.seconds - (System.currentTimeMillis() - this.startTime) / 1000L);
    if (this.secondsLeft <= 0) {
      this.level--;
      this.startTime = System.currentTimeMillis();
      this.seconds = 59;
    } 
    // Joins minutes and seconds with strings[1], each prefixed with strings[0] when below 10. When
    // disabled or without a bar, the previous label is kept.
    if (this.enabled && this.level > -1 && this.bar != null)
      this.label = new StringBuffer(String.valueOf((this.level < 10) ? new StringBuffer(strings[0]).append(this.level).toString() : new StringBuffer(String.valueOf(this.level)).toString())).append(strings[1]).append((this.secondsLeft < 10) ? new StringBuffer(strings[0]).append(this.secondsLeft).toString() : new StringBuffer(String.valueOf(this.secondsLeft)).toString()).toString(); 
    super.tick();
  }
  
  public final void shift(short param1, short param2) {}
  
  private static int codeLookup(int p1) {
    switch (p1) {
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
  
  // Unmasks the table, then splits it into length-prefixed entries
  private static void decodeTable(String encoded, int key, String[] out, int outOffset) {
    char[] chars = encoded.toCharArray();
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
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
      chars[pos] ^= key ^ mask;
    } 
    int pos = 0;
    int j = outOffset;
    while (pos < chars.length) {
      char len = chars[pos];
      out[j] = new String(chars, ++pos, len).intern();
      pos += len;
      j++;
    } 
  }
  
  public static void cinitclone() {
    strings = new String[2];
    decodeTable("", 18425, strings, 0);
    "".toCharArray()[18] ^= 8963;
    int checksum = 0x43a04189;
  }
  
  public static void clears() {}
}
