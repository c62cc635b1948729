/*
 * A widget that draws a fixed image with a TextEditor painted over it, passing each tick and key
 * press straight to that editor.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedImage extends Widget4 {
   private final int offsetX;
   private final Image image;
   private final TextEditor animation;

   public final void update() {
      this.animation.tick();
   }

   public final void paint(Graphics g) {
      // HCENTER|TOP puts the image's top centre at (offsetX / 2, 30); for example, offsetX 240
      // centres it at x 120.
      g.drawImage(this.image, this.offsetX / 2, 30, Graphics.HCENTER | Graphics.TOP);
      this.animation.paint(g);
   }

   public final void handleInput(int key) {
      this.animation.handleKey(key);
   }

   /**
    * The screen argument is not stored; only the editor, image and offset are kept.
    */
   public AnimatedImage(GameScreen screen, TextEditor animation, Image image, int offsetX) {
      this.animation = animation;
      this.image = image;
      this.offsetX = offsetX;
   }

   private static int selectConstant(int value) {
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
