/*
 * A plain data holder for a flag byte and a position and size stored as shorts, plus a private
 * helper that returns keys 1 to 5 unchanged and 0 for any other key.
 */
package dorrara.game;

public final class FrameData {
  public byte flags;
  public short x;
  public short y;
  public short width;
  public short height;
  
  private static int constantFor(int key) {
    switch(key) {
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
}
