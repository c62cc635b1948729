/*
 * Action that reads the tileY, cast to a byte, and the scrollSpeed of its confirm action's owner,
 * sends them through the shared packet sender, and clears the active popup.
 */
package game.dorrara6;

public final class SaveAction
  implements Action
{
  private ConfirmAction owner;

  public SaveAction(ConfirmAction o)
  {
    this.owner = o;
  }

  public final void run2()
  {
    PacketSender.getInstance().sendShortByteRev2((byte)this.owner.owner.tileY, this.owner.owner.scrollSpeed);
    Game3.activePopup = null;
  }

  private static int pickIndex(int a)
  {
    switch (a)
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
