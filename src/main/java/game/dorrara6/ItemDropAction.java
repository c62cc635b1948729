/*
 * Action holding a screen and an item id; running it sends the id with -1 through the screen's
 * network link and then clears the active popup.
 */
package game.dorrara6;

public final class ItemDropAction
  implements Action
{
  private MapScreen owner;
  private final short itemId;

  public ItemDropAction(MapScreen s, short id)
  {
    this.owner = s;
    this.itemId = id;
  }

  public final void run2()
  {
    this.owner.network.sendByteShortRev(this.itemId, -1);
    Game3.activePopup = null;
  }

  private static int selectValue(int v)
  {
    switch (v)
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
