/*
 * Running this task hands the stored short array to `Game.display.apply` and then calls
 * `Game.refresh()`, so the display is updated in the same step.
 */
package game.dorrara2;

public final class ShortArrayTask implements Command2 {

   private final short[] samples;


   public ShortArrayTask(MessageDispatcher dispatcher, short[] samples) {
      this.samples = samples;
   }

   public final void execute() {
      Game.display.apply(this.samples);
      // Refreshing after `apply` makes sure the applied samples are what the next frame shows.
      Game.refresh();
   }

   private static int mapChannel(int value) {
      switch(value) {
      case 1:
         return 103 - 102;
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
