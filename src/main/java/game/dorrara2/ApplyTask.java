/*
 * Command whose execute sends one byte pair made from a fixed constant and the held unit's bonus
 * value.
 */
package game.dorrara2;

public final class ApplyTask implements Command2 {
   private final Unit item2;

   public ApplyTask(GameContext context, Unit item) {
      this.item2 = item;
   }

   public final void execute() {
      PacketSender.getInstance().sendByteePair(0x337 ^ 0x339, this.item2.bonus);
   }
}
