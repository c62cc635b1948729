/*
 * Asks the owning menu screen to add its commands into a fresh Vector, then shows those items in
 * the global menu starting at position 0.
 */
package game.dorrara7;

import java.util.Vector;

public final class ListLoadTask implements game.dorrara7.Command2 {
   private MenuScreen2 owner;

   public ListLoadTask(MenuScreen2 owner) {
      this.owner = owner;
   }

   public final void run3() {
      // A new Vector on each run keeps items from earlier runs out of the shown list.
      Vector items = new Vector();
      this.owner.addCommands(items);
      GameState.menu.showItems(items, 0);
   }

   private static int caseToConstant(int index) {
      int temp;
      switch(index) {
      case 1:
         temp = 1;
         break;
      case 2:
         temp = 2;
         break;
      case 3:
         temp = 3;
         break;
      case 4:
         temp = 4;
         break;
      case 5:
         temp = 5;
         break;
      default:
         temp = 0;
      }

      return temp;
   }
}
