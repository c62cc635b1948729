/*
 * An action that hands a stored record's typeId and a stored position to the board when run. It
 * places the item while Board.mode is 0 or 2 and moves it in any other mode.
 */
package game.dorrara8;

public final class ClickHandler2 implements Action {
   private Board owner;
   private final RecordEntry target;
   private final int x;
   private final int y;

   public ClickHandler2(Board o, RecordEntry t, int cx, int cy) {
      this.owner = o;
      this.target = t;
      this.x = cx;
      this.y = cy;
   }

   public final void run4() {
      // The mode is read at run time, not when the handler is built, so a mode change in between
      // decides which call is made.
      if (Board.mode != 0 && Board.mode != 2) {
         this.owner.moveItem(this.target.typeId, this.x, this.y);
      } else {
         this.owner.placeItem(this.target.typeId, this.x, this.y);
      }
   }

   private static int decoyValue(int i) {
      switch(i) {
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
