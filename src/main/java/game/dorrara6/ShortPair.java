/*
 * Plain holder for two short values, stored as passed with no range check.
 */
package game.dorrara6;

public final class ShortPair {
  public short x, y;

  public ShortPair(short a, short b) {
    x = a;
    y = b;
  }

  /**
   * Returns v for 1 to 5 and 0 otherwise; case 3 is 0 ^ 3 = 3.
   */
  private static int inRangeOrZero(int v) {
    switch (v) {
      case 1:
        return 290 - 289 ^ 208 - 208;
      case 2:
        return 99 - 99 ^ 99 - 97;
      case 3:
        return 143 - 143 ^ 143 - 140;
      case 4:
        return 388 - 388 ^ 388 - 384;
      case 5:
        return 294 - 289 ^ 290 - 290;
      default:
        return 329 - 329 ^ 329 - 329;
    }
  }
}
