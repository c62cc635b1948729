/*
 * Action that sends the active value of the sprite its GameScreen2 currently targets through the
 * shared PacketSender.
 */
package game.dorrara8;

public final class ForwardCommand implements Action {
   private GameScreen2 owner;

   /**
    * Returns code unchanged when it is 1 to 5 and 0 for any other code.
    */
   private static int mapDelay(int code) {
      switch (code) {
         case 1:
            return 260 - 6 ^ 255;
         case 2:
            return 878 - 876;
         case 3:
            return 543 - 263 ^ 283;
         case 4:
            return 472 - 319 ^ 157;
         case 5:
            return 473 - 5 ^ 465;
         default:
            return 737 - 254 ^ 483;
      }
   }

   public ForwardCommand(GameScreen2 owner) {
      this.owner = owner;
   }

   public final void run4() {
      // The target is cast to SpriteActor, so running this while target holds another kind of
      // actor throws ClassCastException.
      PacketSender.getInstance().sendByteChecked(((SpriteActor)this.owner.target).active);
   }
}
