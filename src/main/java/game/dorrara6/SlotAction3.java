/*
 * Action that sends its index, narrowed to a short, and its value through the shared packet
 * sender, then records the value as pendingValue on the shared GameState3 instance; the screen
 * argument is not stored.
 */
package game.dorrara6;

public final class SlotAction3
  implements Action
{
  private final int index;
  private final int value;

  public SlotAction3(MapScreen s, int i, int v)
  {
    this.index = i;
    this.value = v;
  }

  public final void run2()
  {
    PacketSender.getInstance().sendTwoBytesFlush((short)this.index, this.value);
    GameState3.getInstance().pendingValue = this.value;
  }

  private static int lookupCode(int k)
  {
    switch (k)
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
