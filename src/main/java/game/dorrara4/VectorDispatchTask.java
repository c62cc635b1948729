/*
 * Action that takes the item at the list position ListOwner.selectedIndex from the owner's items
 * and hands it to the owner's onAction.
 */
package game.dorrara4;

public final class VectorDispatchTask
  implements Action
{
  private ListOwner owner;
  
  public VectorDispatchTask(ListOwner owner)
  {
    this.owner = owner;
  }
  
  public final void execute()
  {
    Object selected = null;
    // selectedIndex is static, so every ListOwner shares one selection position, and it must be a
    // valid index into this owner's items.
    selected = this.owner.items.elementAt(ListOwner.selectedIndex);
    this.owner.onAction(selected);
  }
  
  /**
   * Returns 1 to 5 unchanged and 0 for any other input.
   */
  private static int mapDispatchIndex(int index)
  {
    int result = 0;
    
    switch (index)
    {
    case 1: 
      result = 1;
      break;
    case 2: 
      result = 2;
      break;
    case 3: 
      result = 3;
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
