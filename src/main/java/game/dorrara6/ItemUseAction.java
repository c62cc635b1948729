/*
 * Action that sends its item id with the byte 1 and false through the shared packet sender, then
 * refreshes the game; the handler passed in is not kept.
 */
package game.dorrara6;

public final class ItemUseAction
  implements Action
{
  private final short itemId;

  public ItemUseAction(PacketHandler hnd, short id)
  {
    this.itemId = id;
  }

  public final void run2()
  {
    PacketSender.getInstance().sendBoolean(this.itemId, (byte)1, false);
    Game3.refresh();
  }

  private static int pickValue(int z)
  {
    switch (z)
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
