/*
 * Sends byte 1 through the shared PacketSender, resets Game3, then re-enters the display screen;
 * the registrar passed to the constructor is not kept.
 */
package dorrara;

public final class ExitTask
  implements Action
{
  public ExitTask(ListenerRegistrar3 registrar) {}
  
  public final void run5()
  {
    PacketSender.getInstance().sendByte((byte)1);
    Game3.reset();
    Game3.display.onEnter();
  }
  
  private static int pickCode(int value)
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
