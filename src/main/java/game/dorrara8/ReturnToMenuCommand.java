/*
 * Action that, when run, sends the byte 2 through the shared packet sender and then refreshes the
 * screen's list view so it reflects the change.
 */
package game.dorrara8;

public final class ReturnToMenuCommand implements Action {
  private GameScreen3 screen;

  public ReturnToMenuCommand(GameScreen3 screen) {
      this.screen = screen;
  }

  public final void run4() {
      PacketSender.getInstance().sendByteQuiet2(2);
      screen.panel.listView.refresh();
  }

  private static int getStringIndex(int index) {
      switch(index) {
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
