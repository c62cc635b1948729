/*
 * Action that asks the inventory screen's battleListener to act on the fixed slot index, passing
 * -1 as the second argument, then clears Game2.activePanel; slotValue maps 1 to 5 to themselves
 * and other values to 0.
 */
package game.dorrara3;

public final class ItemSlotTask
  implements Action
{
  private GameScreen inventory;
  private final int slotIndex;

  public ItemSlotTask(GameScreen panel, int slot) {
    this.inventory = panel;
    this.slotIndex = slot;
  }

  public final void run() {
    this.inventory.battleListener.performSlotAction(this.slotIndex, -1);
    Game2.activePanel = null;
  }

  private static int slotValue(int val)
  {
    switch (val) {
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
    return 0;
  }
}
