/*
 * Action that runs the handler of the left item reached through the selector's state and then
 * closes the dialog, so the handler runs while the dialog is still open.
 */
package game.dorrara5;

public final class ResumeAction3
  implements Action
{
  private ItemSelector owner;

  public ResumeAction3(ItemSelector owner)
  {
    this.owner = owner;
  }

  public final void execute()
  {
    this.owner.state.owner.leftItem.handler.execute();
    Game.closeDialog();
  }

  /**
   * Returns 1 through 5 unchanged and 0 for any other value, e.g. 7 gives 0.
   */
  private static int lookupIndex(int value) { switch (value) { case 1:
      value = 1; break;
    case 2:
      value = 2; break;
    case 3:
      value = 3; break;
    case 4:
      value = 4; break;
    case 5:
      value = 5; break;
    default:
      value = 0;
    }return value; }

}
