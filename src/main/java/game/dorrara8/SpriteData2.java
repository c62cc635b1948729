/*
 * Holds two byte fields and three short fields with no logic; mapCode returns 1 through 5
 * unchanged and 0 for any other code.
 */
package game.dorrara8;

public final class SpriteData2 {

  private static int mapCode(int code) {
    switch(code) {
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
  public byte originX;
  public byte originY;
  public short widthPx;
  public short heightPx;
  public short speed;
}
