/*
 * A command that moves the item into the context's item list, empties the currently selected slot
 * and then deselects by calling selectSlot(-1).
 */
package game.dorrara7;

public final class AddItemTask
  implements Command2
{
  private GameContext game;
  private final ItemInfo5 item;
  
  public AddItemTask(GameContext paramGameContext, ItemInfo5 paramItemInfo5)
  {
    game = paramGameContext;
    item = paramItemInfo5;
  }
  
  public final void run3()
  {
    game.items.addElement(item);
    // Indexes with selectedSlot as it stands before the selectSlot(-1) call below, so the slot
    // cleared is the one that held the item.
    GameContext.getSlots(game)[game.selectedSlot] = null;
    game.selectSlot(-1);
  }
  
  private static int addCode(int paramInt)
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
