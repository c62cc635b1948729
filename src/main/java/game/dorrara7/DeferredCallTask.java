/*
 * Holds an operation code and two integer arguments for a game context, then on run3 forwards them
 * to one of two context handlers chosen by the global GameContext mode.
 */
package game.dorrara7;

public final class DeferredCallTask implements Command2 {
   private GameContext target;
   private final int secondary;
   private final int primary;
   private final short opCode;

   public DeferredCallTask(GameContext target, short opCode, int primary, int secondary) {
      this.target = target;
      this.opCode = opCode;
      this.primary = primary;
      this.secondary = secondary;
   }

   public final void run3() {
      // Modes 0 and 2 take the normal handler; every other mode value goes to the alternate
      // handler.
      if(GameContext.mode == 0 || GameContext.mode == 2) {
         this.target.handleNormal(this.opCode, this.primary, this.secondary);
      } else {
         this.target.handleAlternate(this.opCode, this.primary, this.secondary);
      }

   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other index, such as 0 or 6.
    */
   private static int codeForIndex(int index) {
		switch (index) {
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
