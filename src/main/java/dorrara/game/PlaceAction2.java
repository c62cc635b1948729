/*
 * Menu action that places the short info of one inventory cell at the pixel position of the grid
 * cursor in its GameScreen3.
 */
package dorrara.game;

public final class PlaceAction2
  implements MenuAction
{
  private GameScreen3 owner;
  private final InventoryItem cell;

  public PlaceAction2(GameScreen3 owner, InventoryItem cell)
  {
    this.owner = owner;
    this.cell = cell;
  }

  public final void perform()
  {
    // Grid cells are 18 px, so cursor 7 with 3 columns gives column 1 and row 2, which is x 18, y
    // 36.
    GameScreen3.placeItem(owner, cell.getShortInfo(), owner.cursor % owner.columnCount * 18, owner.cursor / owner.columnCount * 18);
  }

  /**
   * Returns 1 to 5 unchanged and 0 otherwise.
   */
  private static int codeFor(int code)
  {
    switch (code)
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
