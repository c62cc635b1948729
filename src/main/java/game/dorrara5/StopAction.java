/*
 * When executed, sends MessageSender's constant-byte request through the shared sender. The
 * history action passed to the constructor is not stored.
 */
package game.dorrara5;

public final class StopAction implements Action {
   public StopAction(HistoryAction history) {
   }

   public final void execute() {
      MessageSender.getInstance().sendConstByteO();
   }

   /**
    * Maps codes 1 to 5 to themselves and every other code to 0.
    */
   private static int mapCode(int c) {
      switch(c) {
      case 1:
         return 182 - 181;
      case 2:
         return 0x1a ^ 0x18;
      case 3:
         return 375 - 138 ^ 0x0ee;
      case 4:
         return 109 - 105;
      case 5:
         return 372 - 367;
      default:
         return 0xd ^ 0xd;
      }
   }
}
