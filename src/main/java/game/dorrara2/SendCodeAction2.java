/*
 * Command that sends a fixed-field packet carrying the target canvas's playerId and the stored
 * code.
 */
package game.dorrara2;

public final class SendCodeAction2 implements Command2 {
  private final GameCanvas target;
  private final int code;
  
  public SendCodeAction2(Board board, GameCanvas target, int code) {
    this.target = target;
    this.code = code;
  }
  
  public final void execute() {
    // Narrowing to byte keeps only the low 8 bits, so code 300 is sent as 44.
    PacketSender.getInstance().sendFixedFields(this.target.playerId, (byte) 0, (byte) this.code, (short) 0);
  }
  private static int pickConstant(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
    }
    return 0;
  }}
