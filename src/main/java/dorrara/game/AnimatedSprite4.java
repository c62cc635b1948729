/*
 * Draws a world object as one frame of a vertical strip image, taken from SpriteCache entry
 * itemIndex + 4200, with an icon from GameScreen2 above it. deferredQueue serves as the frame
 * width and eventQueue as the frame height. update advances the frame every fourth game frame
 * while animMode is 1, and renderAt draws frame 0 at a given point inside a fixed clip.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite4 extends WorldObject {
   /**
    * Row in the strip: the source y is eventQueue * currentFrame, and update keeps it below
    * frameCount.
    */
   private byte currentFrame;
   public short itemIndex;
   public byte frameCount;

   public AnimatedSprite4() {
      // These expressions give kind 1 and frameIndex2 2.
      this.kind = (byte)(430 - 373 ^ 56);
      this.frameIndex2 = (byte)(63 ^ 61);
   }

   @Override
   public final void render(Graphics g) {
      SpriteEntry entry;
      if ((entry = SpriteCache.lookupEntry((short)(this.itemIndex + 4200))) != null && !entry.visible) {
         // Drawn only when the entry exists and its visible flag is false. Source x is 0 with no
         // transform, and anchor 33 is HCENTER|BOTTOM, so spriteX,spriteY is the frame's bottom
         // centre.
         g.drawRegion(SpriteCache.lookupEntry((short)(this.itemIndex + 4200)).image, 467 - 198 ^ 269, this.eventQueue * this.currentFrame, this.deferredQueue, this.eventQueue, 335 ^ 335, this.spriteX, this.spriteY, 33);
      }

      Image image;
      if (!(image = GameScreen2.getIconImage(this.type)).equals(GameResources.buttonNormal)) {
         // The icon sits 5 pixels above the frame's top, anchored HCENTER|BOTTOM (the expression
         // is 33), and is skipped when getIconImage returns GameResources.buttonNormal.
         g.drawImage(image, this.spriteX, this.spriteY - this.eventQueue - (718 - 713), 753 - 316 ^ 404);
      }
   }

   public final void renderAt(Graphics g, int x, int y) {
      // The clip is 20 by 22 starting 10 left of x; y is ignored and the top is fixed at 32 -
      // eventQueue.
      g.setClip(x - (25 - 15), 32 - this.eventQueue, 20, 22);
      SpriteEntry entry = SpriteCache.lookupEntry((short)(this.itemIndex + 4200));
      if (entry != null && !entry.visible) {
         // Always frame 0, anchored HCENTER|TOP (the expression is 17).
         g.drawRegion(SpriteCache.lookupEntry((short)(this.itemIndex + (5176 - 976))).image, 902 - 902, 0, this.deferredQueue, this.eventQueue, 0, x, 32 - this.eventQueue, 632 - 290 ^ 327);
      }
   }

   @Override
   public final void update() {
      if (this.animMode != 921 - 920) {
         super.update();
      } else {
         // Example: frameCount 3 shows frames 0, 1, 2, each held for 4 ticks, then wraps to 0.
         if (Game.frameCounter % 4 == 0) {
            this.currentFrame = (byte)(this.currentFrame + (583 - 582));
         }

         if (this.currentFrame >= this.frameCount) {
            this.currentFrame = (byte)0;
         }
      }
   }

   @Override
   public final void setPosition(short x, short y) {
   }

   @Override
   public final boolean isVisible() {
      return true;
   }

   @Override
   public final int getKind() {
      return this.kind;
   }

   /**
    * Values 1 to 5 map to themselves, and anything else maps to 0.
    */
   private static int mapKind(int value) {
      switch (value) {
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
