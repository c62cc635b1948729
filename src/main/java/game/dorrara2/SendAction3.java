/*
 * Command that sends one fixed-field packet through the PacketSender singleton. The packet carries
 * the target's playerId, a zero byte, the slot and a zero short. The context argument is not kept.
 */
package game.dorrara2;

public final class SendAction3 implements Command2 {
   private final GameCanvas target;
   private final int slot;

   public SendAction3(GameContext context, GameCanvas target, int slot) {
      this.target = target;
      this.slot = slot;
   }

   public final void execute() {
      // The cast to byte keeps only the slot's low 8 bits, so slot 200 goes out as -56 and slot
      // 256 as 0.
      PacketSender.getInstance().sendFixedFieldsInt(this.target.playerId, (byte)(377 ^ 377), (byte)this.slot, (short)(53 - 53));
   }

   private static int pickMask2(int value) {
      switch(value) {
      case 1:
         return 119 - 118;
      case 2:
         return 425 - 423;
      case 3:
         return 93 ^ 94;
      case 4:
         return 7 ^ 3;
      case 5:
         return 143 - 118 ^ 28;
      default:
         return 392 - 392;
      }
   }
}
