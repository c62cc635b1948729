/*
 * Returns the game to the world scene. run ends loading, clears the active screen, disconnects the
 * network, loads tile map 0 with no data, and shows WorldScene.
 */
package game.dorrara3;

public final class ResetGameAction2 implements Action {
  public ResetGameAction2(Game2 owner) {
  }

  public final void run() {
    Game2.endLoading();
    Game2.activeScreen.clear();
    NetworkConnection.getInstance().disconnect();
    TileMap.load(0, null);
    WorldScene.getInstance().show();
  }

  private static int pickMode(int var) {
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
