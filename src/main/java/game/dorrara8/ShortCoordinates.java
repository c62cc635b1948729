/*
 * Holds an origin and an extent as public shorts, each limited to -32768..32767; all three start
 * at 0.
 */
package game.dorrara8;

public final class ShortCoordinates {
  public short originX; public short originY; public short extent = 0;

  private static int mapCoordConstant(int tag) {
    int returnVal = 0;
    switch (tag) {
    case 1:
      returnVal = 1;
      break;
    case 2:
      returnVal = 2;
      break;
    case 3:
      returnVal = 3;
      break;
    case 4:
      returnVal = 4;
      break;
    case 5:
      returnVal = 5;
    }

    return returnVal;
  }
}
