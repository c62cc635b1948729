/*
 * An Actor whose constructor ignores the view and whose setPosition discards its coordinates, so
 * instances keep no state of their own.
 */
package game.dorrara5;

public final class EmptyWidget extends Actor {
   public EmptyWidget(StageView view) {
   }

   /**
    * Maps codes 1 to 5 onto themselves and any other code to 0.
    */
   private static int codeForMove(int code) {
      switch(code) {
      case 1:
         return 854 - 434 ^ 0x1a5;
      case 2:
         return 150 - 148;
      case 3:
         return 349 - 346;
      case 4:
         return 0x36b ^ 0x36f;
      case 5:
         return 0xff ^ 0xfa;
      default:
         return 251 - 246 ^ 5;
      }
   }

   public final void setPosition(short x, short y) {
   }
}
