/*
 * Returns to the menu by stopping loading, resetting the active screen, closing the server
 * connection, loading map 0 with no data and entering the menu scene, in that order.
 */
package game.dorrara6;

public final class ResetAllAction implements Action {
  public ResetAllAction(Game parent) {}
  
  public final void run2() {
    Game.stopLoading();
    Game.activeScreen.reset();
    ServerConnection.getInstance().close5();
    TileMap.loadMap(0, null);
    MenuScene.getInstance().onEnter();
  }
  
  private static int codeLookup(int p1) {
    switch (p1) {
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
