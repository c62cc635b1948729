/*
 * Its reset activates the grid view's parent screen, empties the view's items, then nulls the
 * caption and parent-screen references through ItemGridView's static helpers.
 */
package game.dorrara4;

/** Clears the state of an item grid view when invoked. */
public final class ResetHandler implements Action {
  private ItemGridView target;

  public ResetHandler(ItemGridView target) {
    this.target = target;
  }

  public final void reset() {
    // Must come before clearParentScreen below, which nulls the reference this line reads.
    ItemGridView.getParentScreen(this.target).activate();
    this.target.items.removeAllElements();
    ItemGridView.clearCaption(this.target, null);
    ItemGridView.clearParentScreen(this.target, null);
  }

  private static int lookupIndex(int value) {
    switch (value) {
      default:
      case 0:
        return 0;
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
    }
  }
}
