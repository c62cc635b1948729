/*
 * Groups a kind byte, text, short flags and a level byte; callers fill these fields directly.
 */
package game.dorrara8;

// Plain record stamped with its creation time in seconds.
public final class TimestampedRecord {
  /**
   * Holds whole seconds since the epoch, set by the field initializer as each instance is
   * constructed.
   */
  public byte kind; public String text; public short flags; public byte level; public int timestamp = ((int)(System.currentTimeMillis() / 1000L));

  private static int mapKindCode(int tag) {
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
