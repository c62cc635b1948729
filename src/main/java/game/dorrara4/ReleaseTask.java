/*
 * An Action that holds the GameState given at construction and, when run, passes it to the static
 * GameState.apply.
 */
package game.dorrara4;

public final class ReleaseTask implements Action {

   private GameState controller;

   public ReleaseTask(GameState controller) {
      this.controller = controller;
   }

   public final void run() {
      GameState.apply(this.controller);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int decodeKey(int value) {
      switch(value) {
      case 1:
         value = 1;
         break;
      case 2:
         value = 2;
         break;
      case 3:
         value = 3;
         break;
      case 4:
         value = 4;
         break;
      case 5:
         value = 5;
         break;
      default:
         value = 0;
      }

      return value;
   }
}
