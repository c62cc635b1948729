/*
 * Action that hands its stored vector to the shared board's listUnits with 0; the board passed to
 * the constructor is not kept, only the vector.
 */
package game.dorrara6;

import java.util.Vector;

public final class VectorAction
  implements Action
{
  private final Vector items;

  public VectorAction(Board parent, Vector i)
  {
    this.items = i;
  }

  public final void run2()
  {
    Game3.board.listUnits(this.items, 0);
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
