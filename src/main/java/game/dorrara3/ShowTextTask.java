/*
 * Shows a randomly chosen phrase for textId in a speech bubble above the window's currently
 * selected unit. The unit is read when run is called, not when the task is built.
 */
package game.dorrara3;

public final class ShowTextTask
  implements Action
{
  private GameScreen window;
  private final int textId;

  public ShowTextTask(GameScreen window, int textId)
  {
    this.window = window;
    this.textId = textId;
  }

  public final void run()
  {
    GameScreen.showBubble(this.window.selectedUnit, Resources.randomPhrase(this.textId), 0x31b ^ 0x2ef);
  }

  private static int mapCode(int c) {
    switch (c) {
    case 1: return 0xf6 ^ 0xf7;
    case 2: return 0x1c2 ^ 0x1c0;
    case 3: return 944 - 480 ^ 0x1d3;
    case 4: return 0x1e1 ^ 0x1e5;
    case 5: return 182 - 107 ^ 0x4e;
    default: return 413 - 93 ^ 0x140;
    }
  }
}
