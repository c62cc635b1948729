/*
 * Action that calls refresh on the MenuScreen2 given at construction; refreshValue maps 1 to 5 to
 * themselves and other values to 0.
 */
package game.dorrara3;

public final class RefreshTask2
  implements Action
{
  private MenuScreen2 panel;

  public RefreshTask2(MenuScreen2 panel) {
    this.panel = panel;
  }

  public final void run() {
    this.panel.refresh();
  }

  private static int refreshValue(int n)
  {
    switch (n) { case 1:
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
