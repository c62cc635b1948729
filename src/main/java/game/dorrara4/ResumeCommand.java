/*
 * An Action that, when the game is paused, first sets its owner's enemies2 to 5 and then, paused
 * or not, asks the owner to show the exit prompt.
 */
package game.dorrara4;

public final class ResumeCommand
implements Action {
   /**
    * Its owner is the object both steps act on.
    */
   private MenuOpenAction action;

   public ResumeCommand(MenuOpenAction menuOpenAction) {
      this.action = menuOpenAction;
   }

   @Override
   public final void perform() {
      if (Game.paused) {
         this.action.owner.enemies2 = (byte) 5;
      }
      this.action.owner.showExitPrompt();
   }
   private static int mapIndexToCode(int n) {
      switch (n) {
         case 1: {
            return 1;
         }
         case 2: {
            return 2;
         }
         case 3: {
            return 3;
         }
         case 4: {
            return 4;
         }
         case 5: {
            return 5;
         }
      }
      return 0;
   }
}
