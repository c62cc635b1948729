/*
 * Menu element that paints one fixed sprite chosen from a shared frame array.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class ImageButton extends Element {
   private final short[] frames;
   private final int frameIndex;

   public final void paint(Graphics g, int x, int y) {
      // The sprite id is frames[frameIndex] plus 1000, drawn through SpriteCache at the caller's
      // position. frameIndex is fixed at construction, so the button always shows the same frame.
      SpriteCache.drawSprite(g, (short)(this.frames[this.frameIndex] + 1000), x, y);
   }

   public ImageButton(GameWorld world, String name, Command2 action, short[] frames, int frameIndex) {
      super(name, action);
      this.frames = frames;
      this.frameIndex = frameIndex;
   }

   private static int lookupConstant(int in) {
      switch (in) {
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
