/*
 * Action that, when executed, sends the owner screen's target's cursorRow2 value, with 0 as the
 * second argument, through the owner's command sender.
 */
package dorrara;

public final class ActivateAction implements Action {
   private GameScreen owner;

   public ActivateAction(GameScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.commandSender.send(((AnimatedActor)this.owner.target).cursorRow2, 0);
   }

   /**
    * Returns codes 1 to 5 unchanged and 0 for any other code.
    */
   private static int mapStep(int code) {
      switch(code) {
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
