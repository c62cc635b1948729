/*
 * Uses an item at the cursor's pixel position, passing its short description with the cursor
 * column and row each scaled by 18; with engine 5 and mapWidth 7, that is x 36 and y 18.
 */
package game.dorrara;

public final class ItemUseAction implements Action {
    private final GameItem item;
    private GameState game;
    
    public ItemUseAction(GameState game, GameItem item) {
        this.game = game;
        this.item = item;
    }
    
    public final void perform() {
        GameState.useItem(this.game, this.item.getShortDescription(),
                (this.game.mapWidth % this.game.engine) * 18,
                (this.game.mapWidth / this.game.engine) * 18);
    }

  private static int indexToCount(int value) {
    switch (value) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      
    }
    return 0;
  }
}
