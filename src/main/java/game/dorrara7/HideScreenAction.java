/*
 * Command that, when run, asks the world it was built with to show the retreat confirmation; it
 * keeps only that world reference.
 */
package game.dorrara7;

public final class HideScreenAction implements Command2 {
  private GameWorld host;

  public HideScreenAction(GameWorld host) {
    this.host = host;
  }

  public final void run3() {
    this.host.showRetreatConfirm();
  }

  private static int codeOrZero(int code) {
    switch(code) {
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
