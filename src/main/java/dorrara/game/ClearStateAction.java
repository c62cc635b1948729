/*
 * Calls clear on the shared Game3 screen, then sets the owning map scene's selection and item
 * count to zero.
 */
package dorrara.game;

public final class ClearStateAction implements Action {
   private ScrollableMapScene owner;

   public ClearStateAction(ScrollableMapScene owner) {
      this.owner = owner;
   }

   public void perform() {
      Game3.screen.clear();
      // The chained assignment sets itemCount to 0 and then gives selected that same 0.
      this.owner.selected = this.owner.itemCount = 0;
   }

   private static int stepValue(int step) {
      switch(step) {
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
