/*
 * Implements Action by passing a value from the stored object to
 * Game3.display.battleListener.select, choosing what to send by the type of the vector entry at
 * index i.
 */
package game.dorrara3;

import java.util.Vector;

/**
 * Passes the value of the chosen list entry to the display's listener.
 */
public final class SelectionAction implements Action {
  public SelectionAction(Board ctx, Vector v, int i, Object object1) {
    this.v = v;
    this.i = i;
    object = object1;
  }

  public final void execute() {
    // An ItemEntry at index i sends object's level with 0 as the second argument; any other entry
    // casts object to CountEntry and sends its count with 2.
    if (v.elementAt(i) instanceof ItemEntry) {
      Game3.display.battleListener.select(((ItemEntry) object).level, 0, 0);
      return;
    } else {
      Game3.display.battleListener.select(((CountEntry) object).count, 2, 0);
      return;
    }
  }

  private static int caseValue(int i) {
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

  private final Vector v;
  private final int i;
  private final Object object;
}
