package game.dorrara4;

// Action that sends packet 15 with the item's count.

public final class SendHudAction implements Action {
   private final ShopItem config;

   public SendHudAction(GameState owner, ShopItem config) {
      this.config = config;
   }

   /**
    * Count is read when run, so the latest value is sent.
    */
   public final void run() {
      PacketSender2.getInstance().sendBytePair(278 - 263, this.config.count);
   }
}
