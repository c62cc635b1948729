/*
 * Base canvas that passes painting to BaseCanvas, ignores keys by default, and makes stop() run
 * the parent's input handling.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public abstract class Screen2
   extends BaseCanvas {
   public void paint(Graphics graphics) {
      super.paint(graphics);
   }

   /**
    * No-op; subclasses override to react to keys.
    */
   public void onKey(int keyCode) {
   }

   public void stop() {
      super.handleInput();
   }

   private static int mapCode(int code) {
      switch(code) {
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
