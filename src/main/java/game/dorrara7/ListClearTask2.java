/*
 * A command that tears down the owner's list panel: it closes the panel, empties the owner's
 * entries and then clears the panel reference.
 */
package game.dorrara7;

public final class ListClearTask2
  implements Command2
{
  private ListOwner owner;
  
  public ListClearTask2(ListOwner paramListOwner)
  {
    owner = paramListOwner;
  }
  
  public final void run3()
  {
    // Closing comes before the reference is set to null, since the panel is reached only through
    // that reference.
    ListOwner.getPanel(owner).close();
    owner.entries.removeAllElements();
    ListOwner.setPanel(owner, null);
  }
  
  private static int clearCode(int paramInt)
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
