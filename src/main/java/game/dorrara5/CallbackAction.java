/*
 * Action that, when executed, calls proceed on the Board2 it was built with; it only keeps that
 * one reference and adds no logic of its own.
 */
package game.dorrara5;

public final class CallbackAction implements Action {
   private Board2 target;

   public CallbackAction(Board2 owner) {
      this.target = owner;
   }

   public final void execute() {
      this.target.proceed();
   }

   // Returns 1..5 unchanged, anything else as 0.
   private static int clampIndex(int value) {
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
