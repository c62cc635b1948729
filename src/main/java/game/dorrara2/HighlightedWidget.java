/*
 * A list element that draws a Unit panel. When the panel's flagged field is set, it first fills a
 * highlight box, so the panel is drawn over the box.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class HighlightedWidget extends Element {
   private final Unit panel;

   public HighlightedWidget(Board board, String label, Command2 command, Unit panel) {
      super(label, command);
      this.panel = panel;
   }

   public final void paint(Graphics graphics, int x, int y) {
      if (this.panel.flagged) {
         // highlight box behind the panel
         graphics.setColor(0x7596F0);
         // Offsets of 8 with a size of 16 centre the 16 by 16 box on (x, y).
         graphics.fillRect(x - 8, y - 8, 16, 16);
      }

      this.panel.draw(graphics, x, y);
   }

   private static int boundedValue(int value) {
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
