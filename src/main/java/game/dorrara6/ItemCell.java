/*
 * Holds what one cell shows, a kind code plus an index, and draws a matching sprite at a given
 * point. draw picks the sprite source by kind: item info, a mobile's level, a fixed id offset, or
 * general info. Any exception while drawing is caught, so a bad index leaves the cell blank
 * instead of failing the caller's paint.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemCell {
  /**
   * layer starts at 590 - 589 = 1. kind starts at 0, which draw does not handle, so a new cell
   * draws nothing until kind is set.
   */
  public byte kind, layer = (byte) (590 - 589);
  public int index;
  public String text;
  public String[] labels;
  private static String[] strings;

  static {
    Static.regClass(170);
    cinitclone();
  }

  /**
   * Returns v for 1 through 5, else 0; e.g. case 5 gives (157 - 152) ^ 0 = 5.
   */
  private static int inRangeOrZero(int v) {
    switch (v) {
      case 1:
        return 229 - 228 ^ 274 - 274;
      case 2:
        return 270 - 270 ^ 270 - 268;
      case 3:
        return 168 - 165 ^ 165 - 165;
      case 4:
        return 148 - 148 ^ 148 - 144;
      case 5:
        return 157 - 152 ^ 183 - 183;
      default:
        return 222 - 222 ^ 222 - 222;
    }
  }

  /**
   * Only kinds 3, 4, 6 and 12 draw anything, and x and y go unchanged to the drawing helper. An
   * out-of-range index, such as one past the end of Mobile.sprites, is caught below rather than
   * thrown.
   */
  public final void draw(Graphics g, int x, int y) {
    try {
      switch (kind) {
        case 3:
          SpriteCache.drawSprite(g, Resources
                  .getItemInfo(index).iconId, x, y);
          break;
        case 4:
          // The last argument is (591 - 154) ^ 438 = 437 ^ 438 = 3.
          Resources.drawSpriteShifted(g, Mobile.sprites[index].level,
                  x, y, (591 - 154) ^ 438);
          break;
        case 12:
          // The sprite id is index offset by 7500, e.g. index 12 draws sprite 7512. The short cast
          // wraps for sums above 32767.
          SpriteCache.drawSprite(g, (short) (index + 7500), x, y);
          break;
        case 6:
          Resources.drawSpriteCentered(g,
                  Resources.getInfo(((short) index)).imageId, x, y);
          break;
      }
    } catch (Exception e) {

      new StringBuffer().append(kind).append(strings[275 - 275])
              .append(index).toString();
    }

  }

  // Each entry is stored as a length char followed by that many chars.
  private static void decodeStrings(String data, int key, String[] table, int offset) {
    char[] chars = data.toCharArray();
    // Every char is XORed with key ^ mask, with the mask chosen by position modulo 7. The
    // length-prefixed split starts only once all chars are transformed.
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 54723;
          break;
        case 1:
          mask = 14260;
          break;
        case 2:
          mask = 37776;
          break;
        case 3:
          mask = 11413;
          break;
        case 4:
          mask = 126;
          break;
        case 5:
          mask = 8426;
          break;
        default:
          mask = 44073;
          break;
      }
      chars[pos] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      table[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  public static void cinitclone() {
    strings = new String[1];
    decodeStrings("", 31553, strings, 0);
    "".toCharArray()[5] ^= 2222;
    int i = 14667 << 16 | 5219;
  }

  public static void clears() {
  }
}
