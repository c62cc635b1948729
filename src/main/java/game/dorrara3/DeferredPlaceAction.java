/*
 * Holds a screen, a grid position and a value until execute runs. It then passes them to the
 * screen's battle listener and refreshes the game.
 */
package game.dorrara3;

public final class DeferredPlaceAction implements Action {
   private GameScreen owner;
   private final int x;
   private final int y;
   private final short value;

   public DeferredPlaceAction(GameScreen screen, int posX, int posY, short placeValue) {
      this.owner = screen;
      this.x = posX;
      this.y = posY;
      this.value = placeValue;
   }

   /**
    * The short value is widened to int for place, and Game2.refresh runs only after place returns.
    */
   public final void execute() {
      this.owner.battleListener.place(this.x, this.y, (int) this.value);
      Game2.refresh();
   }

   /**
    * Returns n for 1 to 5 and 0 for anything else.
    */
   private static int indexOrZero(int n) {
      switch (n) {
         default:
            n = 0;
            break;
         case 1:
            n = 1;
            break;
         case 2:
            n = 2;
            break;
         case 3:
            n = 3;
            break;
         case 4:
            n = 4;
            break;
         case 5:
            n = 5;
      }

      return n;
   }
}
