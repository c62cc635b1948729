/*
 * Runs as a command that passes its stored ScrollMenu2 to the static ScrollMenu2.triggerSelected
 * each time it is executed.
 */
package game.dorrara2;

public final class ActivateTask implements Command2 {
   private ScrollMenu2 target;

   public ActivateTask(ScrollMenu2 target) {
      this.target = target;
   }

   public final void execute() {
      ScrollMenu2.triggerSelected(this.target);
   }

   /**
    * Gives back 1 to 5 unchanged and 0 for anything else, so 4 gives 4 while 9 or -2 give 0.
    */
   private static int indexOrZero(int value) {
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
