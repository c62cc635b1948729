/*
 * A ParticleSystem tile that blinks. The constructor keeps only the position and the image index.
 * draw paints a 39 by 24 band from the shared cached image, and only on even ticks.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class TileView extends ParticleSystem {
   public TileView(int mapWidth, int engine, int imageIndex, int width, int height, int transform, boolean repeat, boolean hidden) {
      // The width, height, transform, repeat and hidden arguments are not forwarded; the
      // superclass receives 0, 0, 0, false and false instead.
      super(mapWidth, engine, imageIndex, 272 - 223 ^ 0x31, 981 - 981, 0x1af ^ 0x1af, 801 - 801 != 0, (381 - 221 ^ 0xa0) != 0);
      this.posX = mapWidth;
      this.posY = engine;
      this.imageIndex = imageIndex;
   }

   public final void draw(Graphics graphics) {
      if(Game.tickCount % (0x2da ^ 0x2d8) == 0) {
         // Bands are stacked 24 pixels apart, so imageIndex 2 reads from y 48; anchor 3 (HCENTER |
         // VCENTER) centres the tile on posX, posY.
         graphics.drawRegion(Resources.getCachedImage(), 173 - 173, this.imageIndex * (0x3db ^ 0x3c3), 0xe1 ^ 0xc6, 823 - 382 ^ 0x1a1, 359 - 278 ^ 0x51, this.posX, this.posY, 0x7b ^ 0x78);
      }
   }

   /**
    * Codes 1 to 5 map to themselves and any other code maps to 0.
    */
   private static int codeForTile(int code) {
      switch(code) {
      case 1:
         return 35 - 34;
      case 2:
         return 156 - 100 ^ 0x3a;
      case 3:
         return 714 - 711;
      case 4:
         return 533 - 484 ^ 0x35;
      case 5:
         return 512 - 471 ^ 0x2c;
      default:
         return 458 - 233 ^ 0xe1;
      }
   }
}
