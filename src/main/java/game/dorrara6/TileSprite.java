/*
 * Draws a blinking shine tile. It passes zeros and false for motion, life and flags to
 * ParticleEmitter, keeping only the position and image index. paint() draws row imageIndex of the
 * shine sheet, 39 by 24 pixels, on even frames only.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class TileSprite extends ParticleEmitter {

   public TileSprite(int x, int y, int imageIndex, int dx, int dy, int life, boolean loop, boolean fade) {
      // dx, dy, life, loop and fade are discarded, and the superclass receives zeros and false in
      // their place.
      super(x, y, imageIndex, 0, 0, 0, false, false);
      // The position and image index are assigned directly after super, so these fields hold the
      // constructor arguments.
      this.posX = x;
      this.posY = y;
      this.imageIndex = imageIndex;
   }

   public final void paint(Graphics graphics) {
      if(Game.frameCounter % 2 == 0) {
         // Row imageIndex starts at y imageIndex*24. Anchor 3 is HCENTER|VCENTER, so the tile is
         // centred on (posX, posY), and it is skipped on odd frames to make it blink.
         graphics.drawRegion(GameAssets.getShineImage(), 0, this.imageIndex * 24, 39, 24, 0, this.posX, this.posY, 3);
      }

   }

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
