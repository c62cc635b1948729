/*
 * Sends a typed update for the target's itemId through the packet sender singleton, with byte 0,
 * the slot as a byte, and short 0.
 */
package dorrara;

public final class SendPacketAction implements Action {
   private final int slot;
   private final ItemTable2 target;

   public SendPacketAction(GameState3 game, ItemTable2 target, int slot) {
      this.target = target;
      this.slot = slot;
   }

   public final void run5() {
      // The slot is narrowed to a byte, so values above 127 wrap negative; for example, 200
      // becomes -56.
      PacketSender.getInstance().sendTypedUpdate(this.target.itemId, (byte)0, (byte)this.slot, (short)0);
   }

   private static int selectConstant(int value) {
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
