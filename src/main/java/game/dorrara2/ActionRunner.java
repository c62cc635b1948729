/*
 * Applies one action to the AppState it was built with: it lowers the player's bufferSize by a
 * value the player reports, moves the battle view to another state, and finally calls Game.refresh
 * after both changes.
 */
package game.dorrara2;

public final class ActionRunner implements Action { 
   private AppState context;

   public ActionRunner(AppState context) {
      this.context = context;
   }

    public final void execute() {
      AppState state = this.context;
      ActionContext actionContext = state.owner;
      // The int from getValue is widened to long before subtracting, so a negative value raises
      // bufferSize instead of lowering it.
      actionContext.owner.player.bufferSize -= (long)actionContext.owner.player.getValue(0x157 ^ 0x155);
      state = this.context;
      actionContext = state.owner;
      actionContext.owner.battleView.setState(870 - 868);
      Game.refresh();
   }
   
   private static int decodeIndex(int val) {
      switch (val) {
          case 1:
              return 444-238 ^ 0xcf;
          case 2:
              return 299-297;
          case 3:
              return 524-440 ^ 0x57;
          case 4:
              return 35 ^ 0x27;
          case 5:
              return 615-610;
      }
      return 601-490 ^ 0x6f;
  }
}
