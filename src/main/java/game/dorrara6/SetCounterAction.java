/*
 * Action that, when run, sets the owning map screen's network counter to the value fixed at
 * construction, with 0 as the second argument, and then calls Game.refresh.
 */
package game.dorrara6;

public final class SetCounterAction implements Action {

   private MapScreen owner;
   /**
    * Fixed per instance, so each distinct counter value needs its own action object.
    */
   private final int value;


   public SetCounterAction(MapScreen owner, int value) {
      this.owner = owner;
      this.value = value;
   }

   public final void run2() {
      this.owner.network.setCounter(this.value, 0);
      Game.refresh();
   }

   private static int pickXorKey(int sel) {
      switch(sel) {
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
