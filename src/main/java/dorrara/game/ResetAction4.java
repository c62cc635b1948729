/*
 * A menu action that empties an ItemGrid by resetting its overlay, removing every item, and then
 * passing null to clearTitle and clearOverlay.
 */
package dorrara.game;

public final class ResetAction4
  implements MenuAction
{
  private ItemGrid owner;

  public ResetAction4(ItemGrid ig)
  {
    owner = ig;
  }

  public final void execute()
  {
    // The overlay is reset before clearOverlay is called with null.
    ItemGrid.getOverlay(owner).reset();
    owner.items.removeAllElements();
    ItemGrid.clearTitle(owner, (String) null);
    ItemGrid.clearOverlay(owner, (Overlay) null);
  }

  /**
   * Maps 1 to 5 to themselves and anything else to 0.
   */
  private static int tierValue(int code) {
    switch (code) {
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
