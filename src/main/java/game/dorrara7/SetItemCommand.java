/*
 * Command that sets the renderer item at a fixed index to 0 and then refreshes the game view.
 */
package game.dorrara7;

public final class SetItemCommand
  implements Command2
{
  private GameWorld owner;
  private final int index;

  public SetItemCommand(GameWorld owner, int index)
  {
    this.owner = owner;
    this.index = index;
  }

  public final void run3()
  {
    this.owner.renderer.setItem(this.index, 0);
    // The refresh comes after the set, so the view shows the new value.
    GameState.refreshView();
  }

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
