/*
 * Each run sends 0 and byte 1 through the display's command sender via sendByteShortAlt; the board
 * passed to the constructor is not stored.
 */
package dorrara;

public final class SendCommandTask2
  implements Action
{
  public SendCommandTask2(Board2 board) {}
  
  public final void run5()
  {
    Game3.display.commandSender.sendByteShortAlt(0, (byte)1);
  }
  
  private static int pickOpcode(int value)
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
