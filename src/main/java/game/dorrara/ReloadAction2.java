/*
 * Runs a reload of the owning level-select view's content and then asks Game to refresh the
 * display.
 */
package game.dorrara;

public final class ReloadAction2
   implements Action {
   private LevelSelectAction owner;

   public ReloadAction2(LevelSelectAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Reload happens before refresh so the refreshed screen reflects the new content.
      this.owner.state.view.content.reload();
      Game.refresh();
   }

   private static int mapCode(int code) {
      switch(code) {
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
