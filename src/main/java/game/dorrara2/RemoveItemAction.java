/*
 * Command that removes the selected `BattleUnit` from the owner menu's items: it sends the unit's
 * label, removes the unit, moves the selection back one, then updates and regroups the view.
 */
package game.dorrara2;

public final class RemoveItemAction implements Command2 {

   private ShowInfoCommand owner;


   public RemoveItemAction(ShowInfoCommand owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The label is read and sent before removal, while `selectedIndex` still points at this
      // unit.
      PacketSender.getInstance().sendUTFAlt(((BattleUnit)this.owner.menu.items.elementAt(ItemListView.selectedIndex)).label);
      this.owner.menu.items.removeElementAt(ItemListView.selectedIndex);
      // Removing index 3 selects index 2; removing index 0 would give -1, which is clamped back to
      // 0, even if the list is now empty.
      ItemListView.selectedIndex -= 1;
      if (ItemListView.selectedIndex < 0) {
         ItemListView.selectedIndex = 0;
      }
      Game.update();
      ItemListView.regroup(this.owner.menu);
   }

   private static int transformCategory(int value) {
      byte result;
      switch(value) {
      case 1:
         result = (byte)1;
         break;
      case 2:
         result = (byte)2;
         break;
      case 3:
         result = (byte)3;
         break;
      case 4:
         result = (byte)4;
         break;
      case 5:
         result = (byte)5;
         break;
      default:
         result = (byte)0;
      }

      return result;
   }
}
