/*
 * Data holder for a sprite, keeping tile coordinates as bytes and speed, width and height as
 * shorts.
 */
package game.dorrara5;

public final class SpriteInfo3 {
   public byte tileX;
   public byte tileY;
   public short speed;
   public short width;
   public short height;

   // Maps 1..5 to itself and any other value to 0.
   private static int indexOrZero(int value) {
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
