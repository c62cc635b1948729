/*
 * An Action that selects its stored Item on the board, passing its short description and the
 * cursor cell's pixel position at 18 px per cell. For example, engine 4 and mapWidth 6 give column
 * 2 and row 1, so the position is (36, 18).
 */
package dorrara;

public final class SlotClickHandler implements Action {
  
  private Board2 game;
  
  private final Item slot;
  
  public SlotClickHandler(Board2 g, Item a) {
    game = g;
    slot = a;
  }
  
  public final void run5() {
    Board2.selectAt(game, slot.describeShort(), game.mapWidth % game.engine * 18, game.mapWidth / game.engine * 18);
  }
  
  private static int lookupIndex(int g) {
    switch (g) {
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
