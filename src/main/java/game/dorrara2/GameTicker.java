/*
 * Adapts a BoardUpdater to Command2: each execute call just runs selectItem on the updater given
 * at construction, and this class keeps no other state.
 */
package game.dorrara2;

public final class GameTicker implements Command2 {
   
   private BoardUpdater game;

   public GameTicker(BoardUpdater game) {
      this.game = game;
   }

   public final void execute() {
      this.game.selectItem();
   }
   
   private static int pickTicks(int selector) {
		switch (selector) {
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
