/*
 * Action that sends the owner player's cameraVelY with byte -1, a literal string and 1 through the
 * shared packet sender, then clears the active popup.
 */
package game.dorrara6;

public final class ResetAction4
  implements Action
{
  private MapScreen owner;

  public ResetAction4(MapScreen o)
  {
    this.owner = o;
  }

  public final void run2()
  {
    PacketSender.getInstance().sendShortByteStringByte(this.owner.player.cameraVelY, (byte)-1, "", 1);
    Game3.activePopup = null;
  }

  private static int pickValue(int v)
  {
    switch (v)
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
