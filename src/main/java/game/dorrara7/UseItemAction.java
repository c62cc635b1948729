/*
 * A command that sends the selected entry of a pending list to the server as a rect action with
 * the list's action id and target point, then closes the window.
 */
package game.dorrara7;

public final class UseItemAction implements Command2 {
   private PendingListAction screen;

   public UseItemAction(PendingListAction screen) {
      this.screen = screen;
   }

   public final void run3() {
      // An ItemInfo5 is sent as its price with flag 0. Anything else is cast to ItemRecord and
      // sent as its code with flag 1, so an entry of any other type throws ClassCastException
      // before the window closes.
      if(this.screen.state.entries.elementAt(this.screen.state.selectedIndex) instanceof ItemInfo5) {
         ItemInfo5 item = (ItemInfo5)this.screen.state.entries.elementAt(this.screen.state.selectedIndex);
         ServerSender.getInstance().sendRectAction(this.screen.state.actionId, this.screen.state.targetX, this.screen.state.targetY, item.price, 0);
      } else {
         ItemRecord record = (ItemRecord)this.screen.state.entries.elementAt(this.screen.state.selectedIndex);
         ServerSender.getInstance().sendRectAction(this.screen.state.actionId, this.screen.state.targetX, this.screen.state.targetY, record.code, 1);
      }

      Game3.closeWindow();
   }

   private static int codeFor(int value) {
      switch(value) {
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
