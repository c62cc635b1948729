/*
 * A command that closes whatever window is open by setting Game3.activeWindow to null; the dialog
 * passed to it is not stored.
 */
package game.dorrara7;

public final class ClearWindowAction2 implements Command2 {
   public ClearWindowAction2(ConfirmDialog dialog) {
   }

   public final void run3() {
      Game3.activeWindow = null;
   }

   private static int codeAt(int value) {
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
