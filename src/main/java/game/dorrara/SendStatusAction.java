/*
 * An action that sends a composite packet made of the sprite's object id, a zero byte, the status
 * code as a byte and a zero short.
 */
package game.dorrara;

public final class SendStatusAction implements Action {
   private final Sprite2 sprite;
   private final int code;

   /**
    * The state argument is not kept.
    */
   public SendStatusAction(GameState3 state, Sprite2 sprite, int code) {
      this.sprite = sprite;
      this.code = code;
   }

   public final void perform() {
      // The code is cast to byte, so values above 127 wrap, for example 200 becomes -56.
      PacketSender.getInstance().sendComposite(this.sprite.objectId, (byte)0, (byte)this.code, (short)0);
   }

   private static int mapSendCase(int value) {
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
