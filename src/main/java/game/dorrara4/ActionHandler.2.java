/*
 * Action that, when fired, has its SetupScreen read its values and then refreshes the shared
 * display.
 */
package game.dorrara4;

public final class ActionHandler implements Action {
   private SetupScreen game;

   public ActionHandler(SetupScreen game) {
      this.game = game;
   }

   public final void update() {
      this.game.readValues();
      Game.display.refresh();
   }

    /**
     * Returns the code itself for 1 through 5 and 0 for anything else, so 7 gives 0.
     */
    private static int codeToValue(int code) {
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
