/*
 * Plain holder for a type byte and a rectangle's x, y, width and height as shorts, all zero until
 * assigned.
 */
package game.dorrara7;

public final class PositionData2 {

  /**
   * Returns 1 to 5 unchanged and 0 for any other index.
   */
  private static int sizeCodeFor(int index) {
    switch (index) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default:
        return 0;
    }
  }

  public byte type;
  public short x;
  public short y;
  public short width;
  public short height;

  public PositionData2() {
    super();
  }

}
