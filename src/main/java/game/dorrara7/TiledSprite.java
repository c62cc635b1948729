/*
 * Particle that blinks one 39×24 cell from the loaded icon sheet at a fixed point, drawing it only
 * on even GameState ticks.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class TiledSprite extends Particle {
   public TiledSprite(int tileX, int tileY, int imageIndex, int size, int interval, int phase, boolean fromPlayer, boolean flag) {
      // Size, interval, phase and both booleans are not used; the superclass gets zeros and false,
      // and position and image index are stored again below.
      super(
         tileX,
         tileY,
         imageIndex,
         272 - 223 ^ 0x31,
         981 - 981,
         0x1af ^ 431,
         801 - 801 != 0,
         (381 - 221 ^ 0xa0) != 0
      );
      this.tileX = tileX;
      this.tileY = tileY;
      this.imageIndex = imageIndex;
   }

   public final void draw(Graphics g2) {
      // tick % 2 == 0, so the cell shows on alternate ticks. Source rows step 24 per imageIndex,
      // so index 3 reads rows 72–95. Anchor 3 (HCENTER|VCENTER) centres the cell on tileX, tileY.
      if (GameState.tick % (0x2da ^ 0x2d8) == 0) {
         g2.drawRegion(
            GameAssets.getLoadedIcon(),
            173 - 173,
            this.imageIndex * (0x3db ^ 0x3c3),
            0xe1 ^ 0xc6,
            823 - 382 ^ 417,
            359 - 278 ^ 0x51,
            this.tileX,
            this.tileY,
            0x7b ^ 120
         );
      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int resolveTileFlag(int i) {
      switch (i) {
         case 1:
            return 35 - 34;
         case 2:
            return 156 - 100 ^ 58;
         case 3:
            return 714 - 711;
         case 4:
            return 533 - 484 ^ 53;
         case 5:
            return 512 - 471 ^ 44;
         default:
            return 458 - 233 ^ 225;
      }
   }
}
