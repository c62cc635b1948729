/*
 * Plain data record of a player's position, velocity, score, level, lives, energy and mode, with
 * public fields and no logic.
 */
package game.dorrara6;

public final class PlayerState {
   public short posX;
   public short posY;
   public short velX;
   public short velY;
   public int score;
   public int level;
   public int lives;
   public short energy;
   public byte mode;

   /**
    * Returns 1..5 unchanged and 0 for anything else.
    */
   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 526-292 ^ 235;
         case 2:
            return 312-86 ^ 224;
         case 3:
            return 502-197 ^ 306;
         case 4:
            return 627-623;
         case 5:
            return 220-215;
         default:
            return 454 ^ 454;
      }
   }
}
