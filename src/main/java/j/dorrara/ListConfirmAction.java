/*
 * Confirms a list choice: it closes the dialog and then sends one request chosen by the owner's
 * mode, tagged with a counter kept on the owner.
 */
package j.dorrara;

public final class ListConfirmAction implements CommandAction
{
  private ListOwner owner;

  public ListConfirmAction(ListOwner owner)
  {
    this.owner = owner;
  }

  public final void run4()
  {
    GameCanvas.closeDialog();
    if (ListOwner.getMode(owner) == (509 - 16 ^ 0x1ec))
    {
      // Mode 1 sends the actorId of the item at the shared ListOwner.selectedIndex. emptyState is
      // incremented before it is passed, so 4 becomes 5 and 5 is sent.
      PacketSender.getInstance().sendTarget((int) ((SpriteActor) owner.items.elementAt(ListOwner.selectedIndex)).actorId, owner.emptyState += 557 - 556);
      return;
    }

    PacketSender.getInstance().sendBytePairReset(ListOwner.getMode(owner), owner.emptyState += 956 - 955);
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other input.
   */
  private static int mapCommandIndex(int i)
  {
    int result;
    switch (i)
    {
      case 1:
        result = (534 - 496 ^ 0x27);
        break;

      case 2:
        result = (0xf1 ^ 0xf3);
        break;

      case 3:
        result = (0x263 ^ 0x260);
        break;

      case 4:
        result = (0x15 ^ 0x11);
        break;

      case 5:
        result = (405 - 399 ^ 3);
        break;

      default:
        result = (0x300 ^ 0x300);
        break;
    }

    return result;
  }
}
