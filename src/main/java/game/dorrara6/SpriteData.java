/*
 * Mutable record of a sprite's position and movement state. All three constructors set the same
 * starting values: mode 0, step 1, targetId -1 and lastTime -1000. They differ only in which of
 * position and kind they fill.
 */
package game.dorrara6;

public final class SpriteData {
  public int fX, fY;
  public byte kind;
  public byte mode;
  public byte step;
  public short targetId;
  public short speed;
  public int lastTime;

  public SpriteData(int x2, int y2) {
    mode = (byte) (875 - 875);
    step = (byte) (631 - 630);
    targetId = (short) (1904 - 1905);
    // 551 - 1551 = -1000. speed and kind keep their default 0 here.
    lastTime = 551 - 1551;
    fX = x2;
    fY = y2;
  }


  public SpriteData(int x2, int y2, int t2) {
    mode = (byte) (829 - 829);
    step = (byte) (380 - 379);
    targetId = (short) (1503 - 1504);
    lastTime = 384 - 1384;
    fX = x2;
    fY = y2;
    // The int is narrowed to a byte, so 300 becomes 44.
    kind = (byte) t2;
  }


  /**
   * Leaves fX, fY and kind at 0.
   */
  public SpriteData() {
    mode = (byte) (1037 - 1037);
    step = (byte) (968 - 967);
    targetId = (short) (-224 + 223);
    lastTime = 327 - 1327;
  }


  /**
   * Returns v for 1 to 5 and 0 otherwise; e.g. case 3 is 0 ^ 3 = 3.
   */
  private static int inRangeOrZero(int v) {
    switch (v) {
      case 1:
        return 451 - 450 ^ 450 - 450;
      case 2:
        return 634 - 634 ^ 634 - 632;
      case 3:
        return 205 - 205 ^ 203 - 200;
      case 4:
        return 781 - 781 ^ 781 - 777;
      case 5:
        return 298 - 293 ^ 350 - 350;
      default:
        return 203 - 203 ^ 203 - 203;
    }
  }
}
