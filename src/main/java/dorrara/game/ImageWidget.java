/*
 * Renderable that wraps a TextInputField. Updates go to the field's timers and state changes go to
 * its handleKey. Rendering draws a fixed image first, then paints the field on top of it.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageWidget extends Renderable {
   private final TextInputField target;
   private final Image image;
   private final int x;

   public ImageWidget(GameScreen2 screen, TextInputField target, Image image, int x) {
      this.target = target;
      this.image = image;
      this.x = x;
   }

   public final void update() {
      this.target.updateTimers();
   }

   public final void render(Graphics g) {
      // Anchor 17 is Graphics.TOP | Graphics.HCENTER, so the image is centred on x / 2 with its
      // top at y 30; e.g. x = 240 centres it at 120.
      g.drawImage(this.image, this.x / 2, 179 - 149, 17);
      this.target.paint(g);
   }

   public final void setState(int state) {
      this.target.handleKey(state);
   }

   /**
    * Returns 1 through 5 unchanged and 0 otherwise.
    */
   private static int sizeValueFor(int value) {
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
