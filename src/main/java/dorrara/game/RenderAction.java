/*
 * Menu action that re-renders its GameScreen3 through the static render method each time it is
 * chosen.
 */
package dorrara.game;

public final class RenderAction implements MenuAction {
   private GameScreen3 target;

   public RenderAction(GameScreen3 target) {
      this.target = target;
   }

   public final void perform() {
      GameScreen3.render(this.target);
   }

   private static int rangeOrZero(int n) {
      switch(n) {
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
