/*
 * Selects the stored index on the screen's client, passing 1 as a second argument, and then closes
 * the open dialog, so the choice is made before the dialog goes away.
 */
package game.dorrara6;

public final class SelectItemAction2 implements Action {
   private MapScreen screen;
   private final int index;

   public final void perform() {
      this.screen.client.select(this.index, 1);
      Game.closeDialog();
   }

   private static int indexOrZero(int i) {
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

   public SelectItemAction2(MapScreen screen, int index) {
      this.screen = screen;
      this.index = index;
   }
}
