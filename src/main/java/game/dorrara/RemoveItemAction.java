/*
 * Deletes the selected entry: it sends the entry's itemName through PacketSender, removes the
 * entry from the owner's list, moves the shared selection back, closes the menu and lays out the
 * list again.
 */
package game.dorrara;

public final class RemoveItemAction implements Action {

  private DeleteAction owner;

  public RemoveItemAction(DeleteAction deleteAction) {
    this.owner = deleteAction;
  }

  public final void perform() {
    PacketSender.getInstance().sendUTFC(
        ((CharacterSprite) this.owner.item.items.elementAt(ListOwner.selectedIndex)).itemName);

    this.owner.item.items.removeElementAt(ListOwner.selectedIndex);
    // The selection steps back one and is clamped at 0, so removing entry 0 leaves the index at 0,
    // even when the list is now empty.
    ListOwner.selectedIndex--;
    if (ListOwner.selectedIndex < 0) {
      ListOwner.selectedIndex = 0;
    }
    ScreenManager.closeMenu();
    ListOwner.relayoutItems(this.owner.item);
  }

  private static int selectIndex(int n) {
    switch (n) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 4:
        return 4;
      case 3:
        return 3;
      case 5:
        return 5;
      default:
        return 0;
    }
  }

}
