/*
 * Action that calls performAction on the display's battleListener with fixed arguments.
 */
package game.dorrara3;

public final class ToggleSoundTask
  implements Action
{
  public ToggleSoundTask(Board2 myapp) {}

  public final void run()
  {
    // 92 ^ 0x5C is 0, so this passes 0 and the byte 1.
    Game2.display.battleListener.performAction(92 ^ 0x5C, (byte) 1);
  }

  private static int toneValue(int n) {
    int rv = n;
    switch (rv) {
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
