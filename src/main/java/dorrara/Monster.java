/*
 * Draws a monster from a vertical strip of frames in the sprite entry at 0x1068 plus spriteIndex,
 * with an optional type icon above it. eventQueue serves as frame width and deferredQueue as frame
 * height. In mode 1, tick steps frameIndex every fourth game tick; in other modes it defers to the
 * parent.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Monster extends MonsterSprite {

   public short spriteIndex;
   public byte frameCount;
   private byte frameIndex = 0;

   public Monster() {
      this.layer = (byte) 1;
      this.frameIndex2 = (byte) 2;
   }

   public final void render(Graphics g) {
      FrameData frame = SpriteManager.getSpriteEntry((short) (0x1068 + this.spriteIndex));
      if (frame != null) {
         if (!frame.visible) {
            // Frame n starts at y = n * deferredQueue, e.g. height 24 puts frame 2 at 48.
            g.drawRegion(SpriteManager.getSpriteEntry((short) (0x1068 + this.spriteIndex)).image, 0,
                  this.deferredQueue * this.frameIndex, this.eventQueue, this.deferredQueue,
                  0, idX, idY, Graphics.HCENTER | Graphics.BOTTOM);
         }
      }
      Image mobImage = GameScreen.getMenuIcon(this.typeIndex);
      // Skipped when getMenuIcon returns panelImageL; otherwise drawn 5 pixels above the frame's
      // top.
      if (!mobImage.equals(GameResources.panelImageL)) {
         g.drawImage(mobImage, idX, idY - this.deferredQueue - 5,
               Graphics.HCENTER | Graphics.BOTTOM);
      }
   }

   public final void renderAt(Graphics g, int x, int y) {

      // The clip is 20x22, centred on x, and only the first frame is drawn, with its top at 32
      // minus the frame height.
      g.setClip(x - 10, 32 - this.deferredQueue, 20, 22);
      FrameData frame = SpriteManager.getSpriteEntry((short) (0x1068 + this.spriteIndex));
      if (frame != null) {
         if (!frame.visible) {
            g.drawRegion(SpriteManager.getSpriteEntry((short) (0x1068 + this.spriteIndex)).image, 0,
                  0, this.eventQueue, this.deferredQueue,
                  0, x,
                  32 - this.deferredQueue, Graphics.HCENTER | Graphics.TOP);
         }
      }

   }

   public final void setPosition(short x, short y) {
      return;
   }

   public final int getLayer() {
      return this.layer;
   }

   public final boolean isVisible() {
      return true;
   }

   public final void tick() {
      if (this.mode == 1) {
         if (Game.tickCount % 4 == 0) {
            this.frameIndex = (byte) (this.frameIndex + 1);
         }
         // Wraps on reaching frameCount, so frameCount 3 cycles 0, 1, 2, 0.
         if (this.frameIndex >= this.frameCount) {
            this.frameIndex = (byte) 0;
         }
      } else {
         super.tick();
      }

   }
}
