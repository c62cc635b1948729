/*
 * Sends the list model's selected entry through sendFiveFields, then closes the dialog: a ShopItem
 * sends its count with final argument 0.
 */
package game.dorrara4;

public final class SelectEntryCommand implements Action {
  private NextPageAction list;

  public SelectEntryCommand(NextPageAction list) {
    this.list = list;
  }

  public final void execute() {
    if (list.model.entries.elementAt(list.model.selectedIndex) instanceof ShopItem) {
      ShopItem entry = (ShopItem) list.model.entries.elementAt(list.model.selectedIndex);
      PacketSender2.getInstance().sendFiveFields(0, 0, 0, entry.count, 0);
    } else {
      // Any entry that is not a ShopItem must be a Slot, or this cast throws before the dialog
      // closes; a Slot sends its kind with final argument 1.
      Slot slot = (Slot) list.model.entries.elementAt(list.model.selectedIndex);
      PacketSender2.getInstance().sendFiveFields(0, 0, 0, slot.kind, 1);
    }
    Game.closeDialog();
  }

  private static int pickConstant(int n) {
    switch (n) {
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
