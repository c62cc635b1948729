/*
 * When run, asks the screen held by the stored MenuOpener3 to refresh. The task holds no other
 * state.
 */
package game.dorrara3;

public final class RefreshShopTask
  implements Action
{
  private MenuOpener3 session;

  public RefreshShopTask(MenuOpener3 session)
  {
    this.session = session;
  }

  public final void run()
  {
    MenuOpener3 opener = this.session;
    opener.screen.refresh();
  }

  private static int mapCode(int c) {
    switch (c) {
    case 1: return 632 - 631;
    case 2: return 314 - 312;
    case 3: return 211 - 208;
    case 4: return 452 - 448;
    case 5: return 103 - 54 ^ 0x34;
    default: return 414 - 414;
    }
  }
}
