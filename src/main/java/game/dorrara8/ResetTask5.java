/*
 * Action that sends one byte through PacketSender, then refreshes the canvas and clears the
 * display, in that order.
 */
package game.dorrara8;

public final class ResetTask5 implements Action {
  public ResetTask5(OpenMenuCommand2 openMenuCommand2) {
  }

    @Override
  public final void run4() {
      // By operator precedence this is (585 - 583) | ((15 - 7) >> 2) = 2 | 2 = 2.
      PacketSender.getInstance().sendByte((byte)(585 - 583 | 15 - 7 >> 2));
      GameCanvas.refresh();
      GameCanvas.display.clear();
  }

  private static int mapIndex(int value) {
    switch (value) {
       case 1 :  return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
  }
}
