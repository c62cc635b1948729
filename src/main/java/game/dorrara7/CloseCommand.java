/*
 * Command that, when run, toggles an option on the level screen it was built with by calling
 * LevelScreen.toggleOption.
 */
package game.dorrara7;

public final class CloseCommand
  implements Command2
{
  private LevelScreen target;

  public CloseCommand(LevelScreen target)
  {
    this.target = target;
  }

  public final void run3()
  {
    LevelScreen.toggleOption(this.target);
  }

  /**
   * Returns the input for 1 through 5 and 0 for anything else.
   */
  private static int lookupIndex(int value)
  {
    switch (value) {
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
    }return value;
  }
}
