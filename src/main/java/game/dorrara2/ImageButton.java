/*
 * Widget that pairs a fixed icon with a text editor. update ticks the editor, and paint draws the
 * icon first, so the editor appears over it. Key presses go straight to the editor, and the screen
 * argument is not kept.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageButton extends Widget {
   private final TextEditor content;
   private final Image icon;
   private final int iconX;

   public ImageButton(GameScreen2 screen, TextEditor content, Image icon, int iconX) {
      this.content = content;
      this.icon = icon;
      this.iconX = iconX;
   }

   public final void update() {
      this.content.tick();
   }

   public final void paint(Graphics g) {
      // Anchor 17 is Graphics.HCENTER | TOP, so the icon's top centre lands at half of iconX and y
      // 30. For iconX 240 it is centred on x 120.
      g.drawImage(this.icon, this.iconX / (891 ^ 889), 164 - 134, 537 - 381 ^ 141);
      this.content.draw(g);
   }

   public final void keyPressed(int keyCode) {
      this.content.handleKey(keyCode);
   }

   private static int pickMask8(int value) {
      switch(value) {
      case 1:
         return 422 - 421;
      case 2:
         return 543 - 53 ^ 488;
      case 3:
         return 923 - 920;
      case 4:
         return 332 - 60 ^ 276;
      case 5:
         return 235 ^ 238;
      default:
         return 643 - 165 ^ 478;
      }
   }
}
