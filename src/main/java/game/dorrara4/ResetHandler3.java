/*
 * An Action that dismisses the current dialog by clearing Game.currentDialog. The ConfirmAction
 * passed to the constructor is not kept, so every instance behaves the same.
 */
package game.dorrara4;

public final class ResetHandler3 implements Action {
   public ResetHandler3(ConfirmAction dialog) {
   }

   public final void execute() {
      Game.currentDialog = null;
   }

   private static int indexOrZero(int index) {
      byte result;
      switch(index) {
      case 1:
         result = 1;
         break;
      case 2:
         result = 2;
         break;
      case 3:
         result = 3;
         break;
      case 4:
         result = 4;
         break;
      case 5:
         result = 5;
         break;
      default:
         result = 0;
      }

      return result;
   }
}
