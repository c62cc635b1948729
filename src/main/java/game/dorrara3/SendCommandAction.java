/*
 * Sends one command to the server: run passes the target object's cursorRow2, a zero byte, the
 * command narrowed to a byte, and a zero short to sendFourFields. The Board2 argument is not kept.
 */
package game.dorrara3;

public final class SendCommandAction implements Action {
  private final GameObject owner;
  private final int command;

  public SendCommandAction(Board2 owner, GameObject owner2, int command) {
    this.owner = owner2;
    this.command = command;
  }

  public final void run() {
    PacketSender2.getInstance().sendFourFields(this.owner.cursorRow2, (byte) 0, (byte) this.command, (short) 0);
  }

  private static int pickCode(int var) {
    switch (var) {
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
