/*
 * Mutable flag holder: enabled and dirty start false and index starts at -1; pickValue maps 1
 * through 5 to themselves and anything else to 0.
 */
package game.dorrara6;

public final class StateFlags
{
  public boolean enabled;
  public int index = -1;
  public boolean dirty = false;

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
