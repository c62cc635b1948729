/*
 * Command that captures a position and a flag and later forwards them to the world renderer's
 * drawAt.
 */
package game.dorrara7;

public final class DrawAction implements Command2 {
   private GameWorld world;
   private final int x;
   private final byte flag;
   private final int y;

   public DrawAction(GameWorld world, int x, byte flag, int y) {
      this.world = world;
      this.x = x;
      this.flag = flag;
      this.y = y;
   }

   public final void run3() {
      // Argument order is x, flag, y, the same order the constructor takes them.
      this.world.renderer.drawAt(this.x, this.flag, this.y);
   }

   /**
    * Maps 1 to 5 to themselves and any other input to 0.
    */
   private static int resolveDrawFlag(int i) {
      switch (i) {
         case 1:
            return 248 - 197 ^ 50;
         case 2:
            return 0x2f4 ^ 0x2f6;
         case 3:
            return 318 - 104 ^ 213;
         case 4:
            return 425 - 149 ^ 272;
         case 5:
            return 341 ^ 336;
         default:
            return 362 - 362;
      }
   }
}
