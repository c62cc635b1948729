/*
 * Makes its MessageScript the active MapScreen dialog, then starts it with the display's player
 * and target and the script's own current phase.
 */
package game.dorrara6;

public final class ConnectTask implements Action {

   private final MessageScript message;


   public ConnectTask(MessageScript message) {
      this.message = message;
   }

   public final void run2() {
      MapScreen.dialog = this.message;
      this.message.begin(Game.display.player, Game.display.target, this.message.phase);
   }

   /**
    * Returns 1 through 5 unchanged and 0 otherwise.
    */
   private static int pickValue(int value) {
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
