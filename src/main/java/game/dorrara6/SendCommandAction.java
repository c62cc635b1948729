/*
 * Sends one fixed-format packet carrying the sprite's row, a zero byte, the stored code and a zero
 * short. The parent screen passed in is not kept.
 */
package game.dorrara6;

public final class SendCommandAction implements Action {
  private final Sprite2 sprite;
  
  private final int code;
  
  public SendCommandAction(GameState3 parent, Sprite2 sprite, int code) {
    this.sprite = sprite;
    this.code = code;
  }
  
  public final void run2() {
    // The code is narrowed to a byte, so 300 is sent as 44.
    PacketSender.getInstance().sendFixedPacket(this.sprite.cursorRow2, (byte)0, (byte)this.code, (short)0);
  }
  
  private static int codeLookup(int code) {
    switch (code) {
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
