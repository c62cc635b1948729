/*
 * An action that, each time it runs, lowers by one the MenuScreen3.tabHeights entry found by
 * MenuScreen3.indexOf for the owner of the wrapped ItemOptionsAction.
 */
package game.dorrara6;

// Giảm counter
public final class CounterDecrement implements Action {
  private ItemOptionsAction counter;

  public CounterDecrement(ItemOptionsAction itemOptionsAction) {
    this.counter = itemOptionsAction;
  }

  public final void run2() {
    int[] heights = MenuScreen3.tabHeights;
    // The slot is looked up on every run rather than stored, so it follows the owner's position at
    // that moment.
    int index = MenuScreen3.indexOf(counter.owner);
    heights[index] = heights[index] - 1;
  }

  private static int clampIndex(int i) {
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
