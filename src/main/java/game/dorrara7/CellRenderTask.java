/*
 * A command that shows the item's status text as a tooltip at the pixel origin of its grid cell,
 * with cells 18 pixels square laid out row by row across game.columns columns.
 */
package game.dorrara7;

public final class CellRenderTask
  implements Command2
{
  private final ItemInfo5 item;
  private final int index;
  private GameContext game;
  
  public CellRenderTask(GameContext paramGameContext, ItemInfo5 paramItemInfo5, int paramInt)
  {
    game = paramGameContext;
    item = paramItemInfo5;
    index = paramInt;
  }
  
  public final void run3()
  {
    // Example: with 5 columns, index 12 gives x = 12 % 5 * 18 = 36 and y = 12 / 5 * 18 = 36.
    GameContext.showTooltip(game, item.describeStatus(), index % game.columns * 18, index / game.columns * 18);
  }
  
  private static int placeCode(int paramInt)
  {
    switch (paramInt)
    {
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
