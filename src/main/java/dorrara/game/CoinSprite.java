/*
 * A falling coin effect. The constructor scatters the coin around a given point. Each update moves
 * it down at a speed that grows every tick and draws a text label just above it. Once it falls
 * below the layout's idY minus 15, it takes itself out of EffectList.backEffects and adds a front
 * effect where it landed. draw blits a 24x24 region of frame image 4, centred on the coin.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class CoinSprite extends AnimatedSprite6 {
  private int posX9;
  private int posY9;
  private Sprite layout;
  private int[] regionCoords;
  /**
   * Grows by 2 per update, so from a start y the coin sits at y+5, y+12, y+21 after three ticks.
   */
  private int speedY  = 5;
  /**
   * When nonzero, the label is textTable[0] followed by this number; otherwise it is textTable[1].
   */
  public int count;

  public CoinSprite(AnimationEffect animation, int x, int y, Sprite layout) {
    // Source rectangle for draw: x 0, y 0, width 24, height 24.
    int[] coords = new int[4];
    coords[2] = 24;
    coords[3] = 24;
    regionCoords = coords;
    // Picked by Game.randomBetween from x-15..x+15 and y-20..y+20, so coins spawned together
    // spread apart.
    posX9        = Game.randomBetween(x - 15, x + 15);
    posY9        = Game.randomBetween(y - 20, y + 20);
    this.layout  = layout;
  }

  public void update() {
    posY9  += speedY;
    speedY += 2;
    // This runs after the move, and the label below is still drawn in the same tick the coin is
    // removed.
    if(posY9 > layout.idY - 15) {
      EffectList.backEffects.removeElement(this);
      EffectList.addFront(posX9, posY9 - 5, 30);
    }
    if(count != 0) {
      Game.display.drawText(
        new StringBuffer(textTable[0])
          .append(count)
          .toString(),
        0,
        posX9,
        posY9 - 15,
        1,
        -2);
    } else
      Game.display.drawText(
        textTable[1],
        0,
        posX9,
        posY9 - 15,
        1,
        -2
      );
  }

  public void draw(Graphics graphics) {
    // Nothing is drawn until frame image 4 is available; anchor 3 centres the region on posX9,
    // posY9.
    if(GameResources.getFrameImage(4) != null)
      graphics.drawRegion(
        GameResources.getFrameImage(4),
        regionCoords[0],
        regionCoords[1],
        regionCoords[2],
        regionCoords[3],
        5,
        posX9,
        posY9,
        3
      );
  }

  /**
   * Maps levels 1 to 5 onto themselves and any other value to 0.
   */
  private static int scaleFor(int level) {
    switch (level) {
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

  // XOR-unpacks length-prefixed strings into out, starting at offset
  private static void decodeStrings(String encoded, int key, String[] out, int offset)  { char[] chars = encoded.toCharArray();  for (int idx = 0; idx < chars.length; idx++) {     int mask;     switch (idx % 7) {       case 0: mask = 57741; break;       case 1: mask = 3485; break;       case 2: mask = 59838; break;       case 3: mask = 6873; break;       case 4: mask = 2125; break;       case 5: mask = 55575; break;       default: mask = 55341; break;     }          chars[idx] ^= key ^ mask;   }    int idx = 0, outIdx = offset;   while (idx < chars.length) {     int length = chars[idx++];     out[outIdx++] = new String(chars, idx, length).intern();     idx += length;   } }  public static void cinitclone() { textTable = new String[2]; decodeStrings("", 31184, textTable, 0); "".toCharArray()[1] ^= 30423; int tmp = 15677 << 16 | 0x5CF2; } public static void clears() {}
  /**
   * Two labels, filled by cinitclone when the class is initialised.
   */
  private static String[] textTable;
  static { Static.regClass(261); cinitclone(); }
}
