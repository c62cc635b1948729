/*
 * Action holding a screen, a position and a short value; running it sends all three over the
 * screen's connection and then closes the menu.
 */
package game.dorrara8;

public final class PositionedCommand implements Action {
    private GameScreen2 screen;
    private final int posX;
    private final int posY;
    private final short value;

  public PositionedCommand(GameScreen2 screen, int posX, int posY, short value) {
      this.screen = screen;
      this.posX = posX;
      this.posY = posY;
      this.value = value;
  }

  /**
   * The send comes first, so the menu closes only after sendPosition returns.
   */
  public final void run4() {
      screen.connection.sendPosition(this.posX, this.posY, this.value);
      Game3.closeMenu();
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
