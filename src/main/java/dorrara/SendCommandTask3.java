/*
 * When run, sends a command for the sprite's itemId with the stored code and zero for the other
 * fields; the board argument is not kept.
 */
package dorrara;

public final class SendCommandTask3 implements Action {
   private final ItemTable2 sprite;
   private final int code;

   public SendCommandTask3(Board board, ItemTable2 sprite, int code) {
      this.sprite = sprite;
      this.code = code;
   }

   public final void run() {
      // The code is narrowed to a byte, so 257 is sent as 1.
      NetworkSender.getInstance().sendCommand(this.sprite.itemId, (byte)0, (byte)this.code, (short)0);
   }

   private static int pickConstant(int a) {
      switch(a) {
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
