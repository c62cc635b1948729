/*
 * A command that sends the item's id to the server as a four-field message, with zero in the
 * second and fourth fields and the index, narrowed to a byte, in the third.
 */
package game.dorrara7;

public final class ItemSendTask2
  implements Command2
{
  private final int index;
  private final ItemTable2 item;
  
  public ItemSendTask2(GameContext paramGameContext, ItemTable2 paramItemTable2, int paramInt)
  {
    item = paramItemTable2;
    index = paramInt;
  }
  
  public final void run3()
  {
    // The (byte) cast wraps any index above 127 to a negative value.
    ServerSender.getInstance().sendQuad(item.itemId, (byte)0, (byte)index, (short)0);
  }
  
  private static int sendDelta(int paramInt)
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
