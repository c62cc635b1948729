/*
 * When executed, scrolls the screen's renderer to the cursorRow2 of the screen's current target at
 * column 0; target must be a CharacterSprite or the cast throws.
 */
package game.dorrara7;

public final class RefreshAction5 implements Action {
   private GameScreen screen;

   public RefreshAction5(GameScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.renderer.scrollTo(((CharacterSprite)this.screen.target).cursorRow2, 0);
   }

   private static int codeToIndex(int code) {
      switch (code) {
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
