/*
 * Menu action that, when performed, calls playCloseSound on its ItemListScreen.
 */
package dorrara.game;

public final class RefreshAction6
  implements MenuAction
{
  private ItemListScreen target;

  public RefreshAction6(ItemListScreen target)
  {
    this.target = target;
  }

  public final void perform()
  {
    target.playCloseSound();
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other code.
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
