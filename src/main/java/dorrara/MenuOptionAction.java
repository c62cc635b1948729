/*
 * Action that copies the HUD's current selectedIndex into the held GameMenuScreen as its option
 * index.
 */
package dorrara;

public final class MenuOptionAction implements Action {
   private GameMenuScreen screen;

   public MenuOptionAction(GameMenuScreen screen) {
      this.screen = screen;
   }

   public final void run5() {
      GameMenuScreen.setOptionIndex(this.screen, Game.hud.selectedIndex);
   }
}
