/*
 * Implements Action as a placeholder: the constructor discards its Board and run does nothing, so
 * it fits anywhere an Action is required but no work is wanted.
 */
package dorrara;

public final class BoardNoOpTask implements Action {
   public BoardNoOpTask(Board board) {
   }

   public final void run() {
   }

   private static int selectValue(int value) {
      switch(value) {
      case 1:
         return 569 - 104 ^ 464;
      case 2:
         return 422 - 169 ^ 0xff;
      case 3:
         return 0x18d ^ 0x18e;
      case 4:
         return 0x182 ^ 0x186;
      case 5:
         return 0x302 ^ 0x307;
      default:
         return 314 - 314;
      }
   }
}
