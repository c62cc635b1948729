/*
 * List element that paints one entry of a Board's entries, chosen by a fixed index: a Unit draws
 * itself, with a filled square behind it when flagged, and any other entry is cast to Position,
 * whose y selects a small sprite image from GameAssets.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class MenuItemView extends Element {
   private Board board;
   private final int index;

   public MenuItemView(Board board, String label, Command2 command, int index) {
      super(label, command);
      this.board = board;
      this.index = index;
   }

   public void paint(Graphics graphics, int x, int y) {
      if(this.board.entries.elementAt(this.index) instanceof Unit) {
         Unit u;
         if((u = (Unit)this.board.entries.elementAt(this.index)).flagged) {
            graphics.setColor(7706548 - 130 ^ 450);
            // 597 - 367 ^ 225 = 230 ^ 225 = 7 and 346 - 211 ^ 128 = 135 ^ 128 = 7, so the 14 x 14
            // square spans x-7..x+6 and y-7..y+6 around the drawing point.
            graphics.fillRect(x - (597 - 367 ^ 225), y - (346 - 211 ^ 128), 892 - 878, 871 - 857);
         }

         u.draw(graphics, x, y);
      } else {
         // Entries that are not Units must be Positions or the cast throws.
         GameAssets.drawSpriteSmall(graphics, GameAssets.findSpriteEntry(((Position)this.board.entries.elementAt(this.index)).y).image, x, y);
      }

   }

    private static int pickValue(int key) {
        switch (key) {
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
        }
        return 0;
    }
}
