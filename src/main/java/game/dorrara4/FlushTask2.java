/*
 * Action that calls Game.resumeGame when executed; the constructor keeps nothing from the
 * LoginScreen it is given.
 */
package game.dorrara4;

public final class FlushTask2 
  implements Action
{
  public FlushTask2(LoginScreen screen) {}
  
  public final void execute()
  {
    Game.resumeGame();
  }
  
  /**
   * Each XOR pair equals its case number, so inputs 1 to 5 come back unchanged and all others give
   * 0.
   */
  private static int mapFlushIndex(int index)
  {
    int result = 0;
    
    switch (index)
    {
    case 1: 
      result = 781 ^ 780;
      break;
    case 2: 
      result = 206 ^ 204;
      break;
    case 3: 
      result = 0x78 ^ 0x7B;
      break;
    case 4: 
      result = 919 ^ 915;
      break;
    case 5: 
      result = 677 ^ 672;
    }
    return result;
  }
}
