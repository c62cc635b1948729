/*
 * A command that resets the spin wheel screen, shows the board screen singleton and then clears
 * the wheel's paused flag.
 */
package game.dorrara7;

public final class ResetTask4
  implements Command2
{
  private SpinWheelScreen owner;
  
  public ResetTask4(SpinWheelScreen paramSpinWheelScreen)
  {
    owner = paramSpinWheelScreen;
  }
  
  public final void run3()
  {
    owner.reset();
    BoardScreen.getInstance().show();
    // The paused flag is cleared last, after reset and show have both run.
    owner.paused = false;
  }
  
  private static int resetCode(int paramInt)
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
