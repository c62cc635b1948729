/*
 * A command action that passes each run straight to the stored owner's handleAction.
 */
package j.dorrara;

public final class OwnerCallbackAction implements CommandAction
{
  private ActionOwner owner;

  public OwnerCallbackAction(ActionOwner owner)
  {
    this.owner = owner;
  }

  public final void run4()
  {
    owner.handleAction();
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other input.
   */
  private static int mapCallbackIndex(int i)
  {
    int result;
    switch (i)
    {
      case 1:
        result = (0x3b0 ^ 0x3b1);
        break;

      case 2:
        result = (127 - 125);
        break;

      case 3:
        result = (337 - 334);
        break;

      case 4:
        result = (803 - 799);
        break;

      case 5:
        result = (0x264 ^ 0x261);
        break;

      default:
        result = (360 - 212 ^ 0x94);
        break;
    }

    return result;
  }
}
