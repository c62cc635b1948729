/*
 * An Action that holds a Board and, when executed, passes it to the static Board.onAction.
 */
package game.dorrara3;

public final class StatusCallbackImpl implements Action {
   private Board owner;

   public StatusCallbackImpl(Board owner) {
      this.owner = owner;
   }

   public final void execute() {
      Board.onAction(this.owner);
   }

   /**
    * Cases 1 to 5 return their own value (case 1: 1 >> 1 = 0, 0 ^ 1 = 1); other inputs return 0.
    */
   private static int switchValue(int value) {
      switch (value) {
         case 1:
            return 1 >> 1 ^ 1;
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
