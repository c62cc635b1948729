/*
 * Command that clears the loaded game state, shows the overworld scene and then closes the socket
 * client connection; the world argument is ignored.
 */
package game.dorrara7;

public final class ResetAction5 implements Command2 {
  public ResetAction5(GameWorld world) {
  }

  public final void run3() {
    GameState.loaded = null;
    OverworldScene.getInstance().show();
    SocketClient.getInstance().close6();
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
