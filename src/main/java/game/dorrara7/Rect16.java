/*
 * Holds three shorts: top, left and spacing. spacing starts at zero, because 546-273 is 273 and
 * 273^273 is 0.
 */
package game.dorrara7;

 public final class Rect16
  {
    public short top;
  public short left;
    public short spacing = (short)(546 - 273 ^ 273);
    private static int selectConstant(int paramInt)
     {
      switch (paramInt)
       {
     case 1: return 1;
   case 2: return 2;
 case 3: return 3;
 case 4: return 4;
 case 5: return 5;
     default:
       }
     return 0;
     }
  }
