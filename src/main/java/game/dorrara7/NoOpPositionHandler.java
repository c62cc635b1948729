/*
 * Sprite whose constructor discards the given frame and whose setPosition does nothing, so calls
 * that move it through this method leave it where it is.
 */
package game.dorrara7;

public final class NoOpPositionHandler extends Sprite {
   public NoOpPositionHandler(SpriteFrame frame) {
   }

   public final void setPosition(short x, short y) {
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int resolveNoOpFlag(int i) {
      switch (i) {
         case 1:
            return 854 - 434 ^ 421;
         case 2:
            return 150 - 148;
         case 3:
            return 349 - 346;
         case 4:
            return 363 ^ 367;
         case 5:
            return 255 ^ 250;
         default:
            return 251 - 246 ^ 5;
      }
   }
}
