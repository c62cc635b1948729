/*
 * Command that sends the cell's typeId, the slot index and the mode to the server as an item
 * action, then closes the open dialog; the task argument is not kept.
 */
package game.dorrara7;

public final class ItemCellAction implements Command2 {
  private final ItemSlot cell;
  private final int slot;
  private final byte mode;

  public ItemCellAction(OpenWindowTask task, ItemSlot cell, int slot, byte mode) {
    this.cell = cell;
    this.slot = slot;
    this.mode = mode;
  }

  public final void run3() {
    ServerSender.getInstance().sendItemAction(this.cell.typeId, this.slot, this.mode);
    GameState.closeDialog();
  }

  private static int codeOrZero(int code) {
    switch(code) {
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
