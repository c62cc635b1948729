/*
 * Holds a position and size as four public mutable ints; its one method maps 1 through 5 to
 * themselves and anything else to 0.
 */
package game.dorrara6;

public class Bounds
{
  public int xPos;
  public int yPos;
  public int width;
  public int height;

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
