/*
 * A command action that closes the current dialog by setting GameCanvas.activeDialog to null. The
 * owner passed to the constructor is not stored.
 */
package j.dorrara;

public final class ClearDialogAction implements CommandAction
{
  public ClearDialogAction(DialogHost owner)
  {
  }

  public final void run4()
  {
    GameCanvas.activeDialog = null;
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other input.
   */
  private static int mapClearIndex(int i)
  {
    int result;
    switch (i)
    {
      case 1:
        result = (242 - 241);
        break;

      case 2:
        result = (0x325 ^ 0x327);
        break;

      case 3:
        result = (310 - 307);
        break;

      case 4:
        result = (411 - 379 ^ 0x24);
        break;

      case 5:
        result = (109 - 104);
        break;

      default:
        result = (900 - 900);
        break;
    }

    return result;
  }
}
