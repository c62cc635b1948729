package game.dorrara4;

// Action that updates the given game state.
public final class UpdateTargetAction implements Action {

   private GameState target;

   public UpdateTargetAction(GameState target) {
      this.target = target;
   }

   /**
    * Each run calls update on the same target passed at construction.
    */
   public final void run() {
      this.target.update();
   }

}
