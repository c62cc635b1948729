/*
 * Mutable record of a sprite's position, size, speed, state, flags and kind. Both constructors set
 * state to 0, and the two-argument one also sets posX and posY, leaving the other fields at Java's
 * zero defaults.
 */
package game.dorrara3;

public final class SpriteBounds {
   public int posX;
   public int posY;
   public int width;
   public int height;
   public int speed;
   public int state;
   public int flags;
   public byte kind;

   public SpriteBounds() {
      this.state = 0;
   }

   public SpriteBounds(int posX, int posY) {
      this.state = 0;
      this.posX = posX;
      this.posY = posY;
   }

   /**
    * Returns 1 through 5 as given and 0 for everything else, so 1 gives 1 and -1 gives 0.
    */
   private static int valueForCase(int value) {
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
