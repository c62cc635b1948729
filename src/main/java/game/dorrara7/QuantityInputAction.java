/*
 * Checks the quantity typed into the input dialog against the item's remaining stock and, when it
 * fits, submits it for that item and closes the dialog.
 */
package game.dorrara7;

public final class QuantityInputAction
  implements Command2
{
  private final int itemIndex;
  
  public QuantityInputAction(ShopSession2 session, int index)
  {
    itemIndex = index;
  }
  
  public final void run3()
  {
    try
    {
      // Non-numeric text throws into the empty catch, so the dialog stays open, as it does for
      // quantities below 1.
      int i; if ((i = Integer.parseInt(Game3.inputDialog.textField.getText())) <= 0) {
        return;
      }
      // Remaining stock is total minus used: total 10, used 7 allows at most 3.
      if (i > ItemTable2.cells[itemIndex].total - ItemTable2.cells[itemIndex].used) {
        return;
      }
      Game3.display.requests.submit((short)itemIndex, 1, i);
      Game3.hideDialog();
    }
    catch (Exception ignored) {}
  }
  
  private static int lookupValue(int value)
  {
    switch (value)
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
