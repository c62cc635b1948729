/*
 * When the owner's target host has a selection, fetches the selected Unit from that host's vector
 * in BoardUpdater.menus and passes it to the host's onItemAction with action code 1.
 */
package game.dorrara2;

import java.util.Vector;

public final class SelectItemCommand2 implements Command2 {
   private ShowInfoAction owner;

   public SelectItemCommand2(ShowInfoAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      // A negative selectedIndex skips the call, so elementAt is never given a negative index.
      if (this.owner.target.host.selectedIndex < 0) {
         return;
      }

      this.owner.target.host.onItemAction(1, (Unit)((Vector)BoardUpdater.menus.elementAt(BoardUpdater.indexOf(this.owner.target.host))).elementAt(this.owner.target.host.selectedIndex));
   }

   private static int boundedValue(int value) {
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
