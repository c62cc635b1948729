/*
 * Action that calls cycleTarget(false) on the GameScreen passed in at construction.
 */
package game.dorrara3;

public final class ResumeCommand implements Action {
   private GameScreen target;

   public ResumeCommand(GameScreen target) {
      this.target = target;
   }

   public final void execute() {
      this.target.cycleTarget(false);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int mapSmallIndex(int value) {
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
