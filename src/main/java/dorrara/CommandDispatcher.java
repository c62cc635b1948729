/*
 * Action that, when run, clears the db field of the owner's player and target, then acts on a
 * living target: it starts an effect chosen by the target's type with the value 500, or, for types
 * 7, 10, 21, 22, 25 and 31, passes that type and an empty Vector to GameScreen.setEntities.
 */
package dorrara;

import java.util.Vector;

public final class CommandDispatcher implements Action {
   private GameScreen owner;

   public CommandDispatcher(GameScreen owner) {
      this.owner = owner;
   }

   public void run5() {
      this.owner.player.db = null;
      this.owner.target.db = null;
      // Dead targets skip both branches, so for them only the db fields change.
      if (!this.owner.target.isDead() && this.owner.target.getType() != 7 && this.owner.target.getType() != 10 && this.owner.target.getType() != 22 && this.owner.target.getType() != 31 && this.owner.target.getType() != 21 && this.owner.target.getType() != 25) {
         GameScreen.startEffect(this.owner.target, GameResources.effectFor(this.owner.target.getType()), 500);
      } else if (!this.owner.target.isDead()) {
         GameScreen.setEntities(this.owner, this.owner.target.getType(), new Vector());
      }

   }

	// Returns the argument for 1..5 and 0 for anything else.
	private static int constantFor(int value) {
		switch (value) {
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
