/*
 * Menu action that opens the ScrollMenuScreen singleton only when the game screen's player has a
 * positive active17 value, and otherwise does nothing.
 */
package dorrara.game;

public final class ScreenUpdater2
  implements MenuAction
{
  private GameScreen2 game;
  
  public ScreenUpdater2(GameScreen2 game)
  {
    this.game = game;
  }
  
  public final void perform()
  {
    if (game.player.active17 > 0) {
      ScrollMenuScreen.getInstance().show();
    }
  }
  
  /**
   * Returns 1 to 5 unchanged and 0 for any other slot.
   */
  private static int codeForSlot(int slot)
  {
    switch (slot)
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
