/*
 * Forwards to the static Board.resumeState with the Board given at construction; no other state is
 * held, so each execute repeats the same call.
 */
package game.dorrara2;

public final class ResumeCommand2 implements Command2 {
   private Board game;

   public ResumeCommand2(Board game) {
      this.game = game;
   }

   public final void execute() {
      Board.resumeState(this.game);
   }

   private static int boundedValue(int value) {
      switch(value) {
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
