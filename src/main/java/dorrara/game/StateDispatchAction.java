/*
 * Clears the db field on the owner's player and target. It then either dispatches the target's
 * current state with an empty Vector, or shows a random string for that state, passing 500.
 */
package dorrara.game;

import java.util.Vector;

public final class StateDispatchAction implements Action {
   private GameScreen2 owner;

   public StateDispatchAction(GameScreen2 owner) {
      this.owner = owner;
   }

   public void perform() {
      this.owner.player.db = null;
      this.owner.target.db = null;
      // States 7, 10, 21, 22, 25 and 31 are dispatched, and a finished target does nothing. Any
      // other state, such as 3, shows the text instead.
      if(this.owner.target.isFinished() || this.owner.target.getState() == 7 || this.owner.target.getState() == 10 || this.owner.target.getState() == 22 || this.owner.target.getState() == 31 || this.owner.target.getState() == 21 || this.owner.target.getState() == 25) {
         if(!this.owner.target.isFinished()) {
            GameScreen2.dispatchState(this.owner, this.owner.target.getState(), new Vector());
         }

      } else {
         GameScreen2.showText(this.owner.target, Resources.randomString(this.owner.target.getState()), 500);
      }
   }

   private static int stepValue(int step) {
      switch(step) {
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
