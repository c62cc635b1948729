/*
 * Draws one frame of a vertical strip of frames from an image, and advances the frame every third
 * game tick, wrapping at frameCount.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 extends Entity {
   public Image image;
  public byte speed;
  public byte startFrame;
  public byte frameCount;
  private byte currentFrame;

  public AnimatedSprite2() {
    this.frameIndex2 = (byte)100;
  }

  public final void setPosition(short idX, short idY) {
    this.idX = idX;
    this.idY = idY;
  }

  public final void drawFrame(Graphics graphics) {
    if (this.image != null) {
      // Frames are stacked vertically, each eventQueue pixels tall. Anchor 33 is HCENTER|BOTTOM,
      // so the frame's bottom centre sits at (idX+8, idY+8).
      graphics.drawRegion(this.image, 0, this.currentFrame * this.eventQueue, this.image.getWidth(), this.eventQueue, 0, this.idX + 8, this.idY + 8, 33);
    }
  }

  public final void paintOverlay(Graphics graphics) {
  }

  public final void nextFrame() {
    if (Game.tick % 3 == 0) {
      // frameCount must be nonzero or the modulo throws; with frameCount 4 the frame runs
      // 0,1,2,3,0.
      this.currentFrame = (byte)((this.currentFrame + 1) % this.frameCount);
    }
  }
}
