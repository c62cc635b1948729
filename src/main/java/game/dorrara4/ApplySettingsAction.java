package game.dorrara4;

// Action that makes the game-over animator current and starts it for the displayed pair.
public final class ApplySettingsAction implements Action {

   /**
    * The animator is switched before start so the running animator is the one being started.
    */
   public final void run() {
      GameWorld.animator = GameWorld.gameOverAnimator;
      // Restarts with the animator's own current mode.
      GameWorld.gameOverAnimator.start(Game.display.player, Game.display.opponent, GameWorld.gameOverAnimator.mode);
   }

}
