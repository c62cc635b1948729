/*
 * Action that calls setMode on the held ItemListScreen2 with that screen's current mode and true,
 * so the mode it already has is applied again.
 */
package game.dorrara3;

public final class SettingTask
  implements Action
{
  private ItemListScreen2 menu;

  public SettingTask(ItemListScreen2 panel)
  {
    this.menu = panel;
  }

  public final void run() {
    this.menu.setMode(this.menu.mode, true);
  }

  private static int settingValue(int n) {
    switch (n) {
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
