/*
 * Action that sends byte 1 through PacketSender2, then reloads the game and shows the display, in
 * that order; the constructor does not keep its argument.
 */
package game.dorrara3;

public final class LogoutTask
  implements Action
{
  public LogoutTask(CallbackTask2 client) {}

  public final void run()
  {
    PacketSender2.getInstance().sendByte((byte) 1);
    Game2.reload();
    Game2.display.show();
  }

  private static int logoutValue(int value) {
    switch (value) {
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
    }
    return 0;
  }
}
