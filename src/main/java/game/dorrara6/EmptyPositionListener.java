/*
 * A Sprite whose constructor ignores its scene and whose onPosition ignores the coordinates, so
 * position updates have no effect.
 */
package game.dorrara6;

public final class EmptyPositionListener extends Sprite {

   public EmptyPositionListener(MapScene scene) {}

   public final void onPosition(short x, short y) {}

   private static int pickValue(int value) {
      switch(value) {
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
      default:
         return 0;
      }
   }
}
