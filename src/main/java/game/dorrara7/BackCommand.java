/*
 * Command whose run3 asks ActionMenu2 to build its alternate menu for the menu instance given at
 * construction.
 */
package game.dorrara7;

public final class BackCommand
  implements Command2
{
  private ActionMenu2 owner;

  public BackCommand(ActionMenu2 owner)
  {
    this.owner = owner;
  }

  public final void run3()
  {
    ActionMenu2.buildAltMenu(this.owner);
  }

  /**
   * Maps 1 to 5 onto themselves and anything else, such as 0 or -2, onto 0.
   */
  private static int lookupIndex(int value) { switch (value) {
    case 1:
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
