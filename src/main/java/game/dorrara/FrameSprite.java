/*
 * Draws one frame from a shared frame-id array as a UI element, looking the frame up each time it
 * paints.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class FrameSprite extends UiElement {
   private final short[] frames;
   private final int frameIndex;

   public FrameSprite(GameScene scene, String label, Action action, short[] frames, int frameIndex) {
      super(label, action);
      // Only the array reference is stored, so later edits to the array change what paint draws.
      this.frames = frames;
      this.frameIndex = frameIndex;
   }

   public final void paint(Graphics graphics, int x, int y) {
      // The stored id is shifted by 1000 and narrowed to short before drawing; e.g. an entry of 5
      // draws sprite 1005 at x, y.
      SpriteManager.drawSprite(graphics, (short)(this.frames[this.frameIndex] + (0x233 ^ 0x1db)), x, y);
   }

   private static int pickConstant(int index) {
      switch(index) {
      case 1:
         return 441 - 47 ^ 0x18b;
      case 2:
         return 0x1ef ^ 0x1ed;
      case 3:
         return 645 - 642;
      case 4:
         return 11 - 7;
      case 5:
         return 316 - 311;
      default:
         return 0x26d ^ 0x26d;
      }
   }
}
