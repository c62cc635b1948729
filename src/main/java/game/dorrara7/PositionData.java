/*
 * Plain holder for a short x and y pair and a byte mode that starts at 8 for every new instance.
 */
package game.dorrara7;

public final class PositionData
{
  public short x;
  public short y;
  public byte mode = (byte)8;
  
  private static int stateCode(int paramInt)
  {
    switch (paramInt)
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
