/*
 * Implements Action so that running it calls Game.reset(). The dispatcher given to the constructor
 * is not kept, so every instance acts the same.
 */
package dorrara;

public final class GameResetTask implements Action {
   public GameResetTask(MessageDispatcher dispatcher) {
   }

   /**
    * The reset acts on Game's static state, not on anything held by this task.
    */
   public final void run() {
      Game.reset();
   }

   private static int selectValue(int value) {
      switch(value) {
      case 1:
         return 0x206 ^ 519;
      case 2:
         return 415 - 344 ^ 0x45;
      case 3:
         return 453 - 282 ^ 168;
      case 4:
         return 580 - 396 ^ 0xbc;
      case 5:
         return 0x181 ^ 0x184;
      default:
         return 509 - 201 ^ 308;
      }
   }
}
