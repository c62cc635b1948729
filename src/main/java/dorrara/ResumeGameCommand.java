/*
 * Action that runs the pause menu's resume action, reached through the request's game, and only
 * then refreshes the game, so the refresh sees the state the resume left.
 */
package dorrara;

// Menu action: runs the pause menu's resume action and refreshes the game
public final class ResumeGameCommand implements Action {
   public ResumeGameCommand(ServerRequestAction request) {
      this.request = request;
   }

   public final void run5() {
      PauseMenu pauseMenu = this.request.game.pauseMenu;
      pauseMenu.resumeAction.run5();
      Game.refreshGame();
   }

   private ServerRequestAction request;
    private static int mapCodeToValue(int i) {
        switch(i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
}
