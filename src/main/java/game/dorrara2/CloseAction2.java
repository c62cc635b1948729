/*
 * Command that keeps a `GameMenuCanvas` and, when executed, passes it to
 * `GameMenuCanvas.selectLevel`.
 */
package game.dorrara2;

public final class CloseAction2 implements Command2 {

   private GameMenuCanvas screen;


   public CloseAction2(GameMenuCanvas screen) {
      this.screen = screen;
   }

   public final void execute() {
      GameMenuCanvas.selectLevel(this.screen);
   }

   /**
    * Maps 1 to 5 to themselves and any other value to 0; for example, 9 gives 0.
    */
   private static int transformProgress(int value) {
      byte result;
      switch(value) {
      case 1:
         result = (byte)1;
         break;
      case 2:
         result = (byte)2;
         break;
      case 3:
         result = (byte)3;
         break;
      case 4:
         result = (byte)4;
         break;
      case 5:
         result = (byte)5;
         break;
      default:
         result = (byte)0;
      }

      return result;
   }
}
