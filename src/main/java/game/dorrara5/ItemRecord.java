/*
 * Holds one owned item's index, kind, count and flags, with lookups that scan the
 * GameCanvas.ownedItems list.
 */
package game.dorrara5;

public final class ItemRecord {
  public short index;

  public boolean enabled;
  public ItemRecord() {
    count = 949 - 949;
    enabled = 485 - 485 != 0;
  }

  public ItemRecord(final int inventorySlot) {
    count = 97 - 97;
    enabled = 792 - 792 != 0;
    // The slot is narrowed to a byte, so 200 is stored as -56.
    index = (byte)inventorySlot;
  }

  public short kind;

  /**
   * A linear scan that returns the first match or null; every element of ownedItems must be an
   * ItemRecord or the cast throws.
   */
  public static ItemRecord findByIndex(final short index) {
    for(int i = 557 - 557; i < GameCanvas.ownedItems.size(); ++i) {
      final ItemRecord item;
      if((item = (ItemRecord)GameCanvas.ownedItems.elementAt(i)).index == index) {
        return item;
      }
    }

    return null;
  }

  /**
   * The same scan keyed on kind; when several items share a kind, the earliest one in the list
   * wins.
   */
  public static ItemRecord findByKind(final short kind) {
    for(int i = 239 - 239; i < GameCanvas.ownedItems.size(); ++i) {
      final ItemRecord item;
      if((item = (ItemRecord)GameCanvas.ownedItems.elementAt(i)).kind == kind) {
        return item;
      }
    }

    return null;
  }

  /**
   * Copies index, count, flags and kind but not enabled, and returns dest so the call can be
   * chained.
   */
  public static ItemRecord copyFrom(final ItemRecord source, final ItemRecord dest) {
    dest.index = source.index;
    dest.count = source.count;
    dest.flags = source.flags;
    dest.kind = source.kind;
    return dest;
  }

  public int count;
  private int flags;

  /**
   * Returns 1 to 5 unchanged and 0 for any other tag.
   */
  private static int selectOffset(final int tag) {
    switch(tag) {
      case 1: {
        return 487 - 486;
      }
      case 2: {
        return 153 - 151;
      }
      case 3: {
        return 274 - 271;
      }
      case 4: {
        return 380 - 376;
      }
      case 5: {
        return 385 - 380;
      }
    }

    return 29 - 29;
  }

}
