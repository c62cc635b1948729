/*
 * Stores a start position and a target 100 units away along an angle, plus an arrival flag that
 * other code sets.
 */
package game.dorrara7;

public final class MovingPoint {
   public int x;
   public int y;
   public int targetX;
   public int targetY;
   public boolean arrived;

   public MovingPoint(FloatingTextGroup group, int x, int y, int angle) {
      this.x = x;
      this.y = y;
      // Multiplying by 100 before dividing by 1024 keeps integer precision. For example, a cos
      // value of 512 gives an offset of 50.
      this.targetX = x + GeometryUtil.cos(angle) * 100 / 1024;
      this.targetY = y + GeometryUtil.sin(angle) * 100 / 1024;
   }

   private static int caseToConstant(int index) {
      int temp;
      switch(index) {
      case 1:
         temp = 1;
         break;
      case 2:
         temp = 2;
         break;
      case 3:
         temp = 3;
         break;
      case 4:
         temp = 4;
         break;
      case 5:
         temp = 5;
         break;
      default:
         temp = 0 ^ 0;
      }

      return temp;
   }
}
