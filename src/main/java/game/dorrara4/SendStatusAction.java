/*
 * Action that sends packet 13 with the shop item's count through the shared packet sender.
 */
package game.dorrara4;

public final class SendStatusAction implements Action {

   private final ShopItem config;

   public SendStatusAction(GameState owner, ShopItem config) {
      this.config = config;
   }

   public final void run() {
      PacketSender2 sender = PacketSender2.getInstance();
      sender.sendBytePair(168 - 155, this.config.count);
   }

}
