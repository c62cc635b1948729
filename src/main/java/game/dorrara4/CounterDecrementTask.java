/*
 * Action that lowers by one the entry of ItemListScreen3.slotLimits chosen by
 * ItemListScreen3.indexFor for the builder's owner.
 */
package game.dorrara4;

public final class CounterDecrementTask implements Action
{

    private ItemMenuBuilder builder;

    public CounterDecrementTask(ItemMenuBuilder builder)
    {
        this.builder = builder;
    }

    public final void execute()
    {
        ItemMenuBuilder menu;
        menu = this.builder;
        // Nothing here stops the value from going below zero, so each execute call takes off one
        // more.
        ItemListScreen3.slotLimits[ItemListScreen3.indexFor(menu.owner)] -= 1;
    }

    /**
     * Each XOR pair works out to its case number, so 1 to 5 map to themselves and any other input
     * gives 0.
     */
    private static int mapCounterIndex(int index)
  {
    int result = 0;
    
    switch (index)
    {
    case 1: 
      result = 613 ^ 612;
      break;
    case 2: 
      result = 222 ^ 220;
      break;
    case 3: 
      result = 0xA7 ^ 0xA4;
      break;
    case 4: 
      result = 4;
      break;
    case 5: 
      result = 5;
    }
    return result;
  }
    
}
