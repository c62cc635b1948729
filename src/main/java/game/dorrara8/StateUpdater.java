/*
 * Runs the action of the menu held by the owner's HUD, then closes the menu through Game3, so the
 * action always runs before the close.
 */
package game.dorrara8;

public final class StateUpdater implements Action {
   private GameStateUpdater target;

   public StateUpdater(GameStateUpdater target) {
      this.target = target;
   }

   public final void run4() {
      MenuBuilder state = this.target.state;

      state.owner.hud.menu.run4();
      Game3.closeMenu();
   }

private static int selectMaskA(int seed) { switch (seed) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }
}
