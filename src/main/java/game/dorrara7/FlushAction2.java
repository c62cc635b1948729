/*
 * A command that forwards to the login screen's onRegister.
 */
package game.dorrara7;

public final class FlushAction2 implements Command2 {
   private LoginScreen target;

   public FlushAction2(LoginScreen target) {
      this.target = target;
   }

   public final void run3() {
      target.onRegister();
   }

   private static int mapCase(int value) {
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
