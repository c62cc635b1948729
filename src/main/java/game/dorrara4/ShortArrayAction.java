/*
 * Passes a stored short array to the display and refreshes the screen when executed; the handler
 * argument is not kept, and stepValue returns 1 to 5 unchanged and 0 for any other value.
 */
package game.dorrara4;

public final class ShortArrayAction implements Action {
   private final short[] values;

   public ShortArrayAction(PacketHandler handler, short[] values) {
      this.values = values;
   }

   @Override
   public final void execute() {
      Game.display.setValues(this.values);
      Game.refreshScreen();
   }

   private static int stepValue(int value) {
      switch (value) {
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
