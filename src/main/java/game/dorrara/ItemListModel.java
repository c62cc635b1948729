package game.dorrara;

import java.util.Vector;

/**
 * Holds list state: three vectors, a selected index, a top index and an owning actor, all as
 * public fields with no checks.
 */
public final class ItemListModel {
  public ItemListModel() {
    // The vectors are created here, so they are never null after construction.
    slots = new Vector<>();
    pages = new Vector<>();
    rows = new Vector<>();
  }

  public Vector rows;
  public Vector slots;
  public int selectedIndex;
  public Vector pages;
  public int topIndex;
  public Actor owner;

  private static int indexOrZero(int i) {
    switch (i) {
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
